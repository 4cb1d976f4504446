/*
 * Concrete lore book binding. A static table assigns each tagged view id a slot, mapBindings fills
 * a seven-slot array by walking the view tree, and the constructor casts those slots into the
 * typed fields. All state lives in mDirtyFlags, guarded by this object's lock: invalidateAll sets
 * it, hasPendingBindings reads it, and executeBindings clears it without writing to any view.
 * setVm stores the view model, but nothing in this class reads it.
 */
package com.valdelor.bungiemobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valdelor.bungiemobile.BR;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.records.lore.LoreBookViewModel;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class LoreBookFragmentBindingImpl extends LoreBookFragmentBinding {

  /**
   * Slot 0 is left for the root; ids mapped to 1 through 6 make mapBindings put each child at a
   * fixed index, for example LORE_BOOK_pager at slot 6.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.LORE_BOOK_tab_layout, 1);
    sViewsWithIds.put(R.id.COMMON_ADAPTER_app_bar, 2);
    sViewsWithIds.put(R.id.LORE_BOOK_header_container, 3);
    sViewsWithIds.put(R.id.LORE_BOOK_header_background, 4);
    sViewsWithIds.put(R.id.LORE_BOOK_header_icon, 5);
    sViewsWithIds.put(R.id.LORE_BOOK_pager, 6);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public LoreBookFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots cover the root plus the six mapped children; this count must grow if the map
    // grows.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  @SuppressWarnings("unchecked")
  private LoreBookFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to match the parent constructor, so the app bar from slot 2 is passed
    // first and the tab layout from slot 1 is passed last. The zero means no observable fields.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[2]
        , (LoaderImageView) bindings[4]
        , (ConstraintLayout) bindings[3]
        , (LoaderImageView) bindings[5]
        , (ViewPager2) bindings[6]
        , (TabLayout) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set every dirty bit, narrowing the flags to 0x2 and
    // requesting the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than BR.vm returns false. A value for vm that is not a LoreBookViewModel throws
    // ClassCastException.
    if (BR.vm == variableId) {
      setVm((LoreBookViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable LoreBookViewModel Vm) {
    // Only stores the reference; it sets no dirty bit and requests no rebind.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always reports no change, matching the zero observable fields passed to the parent.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flags under the lock so hasPendingBindings returns false; no view is updated.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
