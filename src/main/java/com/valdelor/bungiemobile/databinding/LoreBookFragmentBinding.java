/*
 * Declares the data-binding contract for the lore book screen: six header, tab and pager views as
 * public final fields, plus a protected slot for a LoreBookViewModel. The class is abstract.
 * inflate hands layout creation to the data binding library, which builds the concrete binding for
 * lore_book_fragment and passes the found views up through the protected constructor. The view
 * model is assigned through setVm, which the concrete class implements.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.records.lore.LoreBookViewModel;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class LoreBookFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout COMMONADAPTERAppBar;

  @NonNull
  public final LoaderImageView LOREBOOKHeaderBackground;

  @NonNull
  public final ConstraintLayout LOREBOOKHeaderContainer;

  @NonNull
  public final LoaderImageView LOREBOOKHeaderIcon;

  @NonNull
  public final ViewPager2 LOREBOOKPager;

  @NonNull
  public final TabLayout LOREBOOKTabLayout;

  protected LoreBookViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks; the
   * concrete subclass passes zero.
   */
  protected LoreBookFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout COMMONADAPTERAppBar, LoaderImageView LOREBOOKHeaderBackground,
      ConstraintLayout LOREBOOKHeaderContainer, LoaderImageView LOREBOOKHeaderIcon,
      ViewPager2 LOREBOOKPager, TabLayout LOREBOOKTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.COMMONADAPTERAppBar = COMMONADAPTERAppBar;
    this.LOREBOOKHeaderBackground = LOREBOOKHeaderBackground;
    this.LOREBOOKHeaderContainer = LOREBOOKHeaderContainer;
    this.LOREBOOKHeaderIcon = LOREBOOKHeaderIcon;
    this.LOREBOOKPager = LOREBOOKPager;
    this.LOREBOOKTabLayout = LOREBOOKTabLayout;
  }

  public abstract void setVm(@Nullable LoreBookViewModel vm);

  @NonNull
  public static LoreBookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // This form always supplies a null component, so no custom binding component reaches the
    // layout through it.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static LoreBookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Delegates to the library, which inflates lore_book_fragment and returns the binding matched
    // to that layout. The type argument casts the result to this class.
    return ViewDataBinding.<LoreBookFragmentBinding>inflateInternal(inflater, R.layout.lore_book_fragment, parent, attachToParent, component);
  }
}
