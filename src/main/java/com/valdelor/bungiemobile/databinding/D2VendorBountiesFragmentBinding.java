/*
 * Binds the vendor bounties layout, a FrameLayout root holding a list, a loading view, a
 * pull-to-refresh layout, a FlexboxLayout for currencies, and a RadioGroup with grid and list
 * RadioButtons. inflate builds R.layout.d2_vendor_bounties_fragment and passes it to bind. bind
 * resolves all seven children by id before constructing the holder. The holder only exposes the
 * views: reading or reacting to the radio selection is left to the caller through the public
 * fields.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;
import com.google.android.flexbox.FlexboxLayout;

public final class D2VendorBountiesFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  /**
   * The grid and list buttons are kept as separate fields so callers can check or query either one
   * directly, without going through the group.
   */
  @NonNull
  public final RadioButton VENDORDisplayGrid;

  @NonNull
  public final RadioButton VENDORDisplayList;

  /**
   * Found by id like the other views, independently of the two buttons; the holder does not
   * confirm that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup VENDORDisplayOption;

  @NonNull
  public final FlexboxLayout d2VendorCurrenciesFlexboxLayout;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private D2VendorBountiesFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull RadioButton VENDORDisplayGrid, @NonNull RadioButton VENDORDisplayList,
      @NonNull RadioGroup VENDORDisplayOption,
      @NonNull FlexboxLayout d2VendorCurrenciesFlexboxLayout,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.VENDORDisplayGrid = VENDORDisplayGrid;
    this.VENDORDisplayList = VENDORDisplayList;
    this.VENDORDisplayOption = VENDORDisplayOption;
    this.d2VendorCurrenciesFlexboxLayout = d2VendorCurrenciesFlexboxLayout;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2VendorBountiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind can cast; the
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.d2_vendor_bounties_fragment, parent, false);
    // A true attachToParent with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2VendorBountiesFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still naming that child, which the throw below reports.
    missingId: {
      id = R.id.COMMON_LIST_FRAGMENT_list_view;
      ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTListView == null) {
        break missingId;
      }

      id = R.id.COMMON_LIST_FRAGMENT_loading_view;
      AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTLoadingView == null) {
        break missingId;
      }

      // Each radio button is searched for under the root, not under the group, so they are found
      // wherever they sit in the tree.
      id = R.id.VENDOR_display_grid;
      RadioButton VENDORDisplayGrid = ViewBindings.findChildViewById(rootView, id);
      if (VENDORDisplayGrid == null) {
        break missingId;
      }

      id = R.id.VENDOR_display_list;
      RadioButton VENDORDisplayList = ViewBindings.findChildViewById(rootView, id);
      if (VENDORDisplayList == null) {
        break missingId;
      }

      id = R.id.VENDOR_display_option;
      RadioGroup VENDORDisplayOption = ViewBindings.findChildViewById(rootView, id);
      if (VENDORDisplayOption == null) {
        break missingId;
      }

      // This id uses lowercase naming unlike its neighbours, but the lookup and the failure report
      // work the same way.
      id = R.id.d2_vendor_currencies_flexbox_layout;
      FlexboxLayout d2VendorCurrenciesFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (d2VendorCurrenciesFlexboxLayout == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all seven
      // children were found.
      return new D2VendorBountiesFragmentBinding((FrameLayout) rootView, COMMONLISTFRAGMENTListView,
          COMMONLISTFRAGMENTLoadingView, VENDORDisplayGrid, VENDORDisplayList, VENDORDisplayOption,
          d2VendorCurrenciesFlexboxLayout, ptrLayout);
    }
    // For example, if only the currencies flexbox is absent, the first five checks pass, and the
    // message ends with the resource name of R.id.d2_vendor_currencies_flexbox_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
