/*
 * Declares the data-binding contract for one lore page: content and title TextViews, a plain
 * divider View, and a protected LorePageViewModel slot filled through the abstract setVm. The
 * library inflates lore_page_fragment, builds the concrete binding and passes the three views up
 * through the protected constructor.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.records.lore.LorePageViewModel;

public abstract class LorePageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView LOREPAGEContent;

  @NonNull
  public final View LOREPAGEDivider;

  @NonNull
  public final TextView LOREPAGETitle;

  protected LorePageViewModel mVm;

  protected LorePageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView LOREPAGEContent, View LOREPAGEDivider, TextView LOREPAGETitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LOREPAGEContent = LOREPAGEContent;
    this.LOREPAGEDivider = LOREPAGEDivider;
    this.LOREPAGETitle = LOREPAGETitle;
  }

  public abstract void setVm(@Nullable LorePageViewModel vm);

  @NonNull
  public static LorePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // Always passes a null component, so this form never forwards a custom binding component.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static LorePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The library inflates lore_page_fragment and returns the binding matched to it; the type
    // argument casts that result to this class.
    return ViewDataBinding.<LorePageFragmentBinding>inflateInternal(inflater, R.layout.lore_page_fragment, parent, attachToParent, component);
  }
}
