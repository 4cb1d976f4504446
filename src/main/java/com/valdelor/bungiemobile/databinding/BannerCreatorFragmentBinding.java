/*
 * Gives typed access to the banner_creator_fragment layout: a canvas image, several
 * ConfigRecyclerView selectors and LineColorPicker pickers, two floating buttons, four ScrollView
 * tab pages and the TabHost with its tab strip and content frame. inflate creates the view tree
 * and optionally adds it to a parent, then bind finds all eighteen views by id, in a fixed order,
 * before the private constructor stores them. Because bind throws on the first missing view, a
 * caller never gets an instance with some fields unset. The binding only holds references; it does
 * not set up the TabHost or connect any listener.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import uz.shift.colorpicker.LineColorPicker;

/**
 * ViewBinding for {@code banner_creator_fragment.xml}. Contains references to the views marked
 * with an {@code android:id} attribute.
 */
public final class BannerCreatorFragmentBinding {
  /**
   * The top view passed to bind, cast to FrameLayout; every other field is a descendant of it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConfigRecyclerView BANNERCREATORBannerSelector;

  @NonNull
  public final ImageView BANNERCREATORCanvas;

  @NonNull
  public final LineColorPicker BANNERCREATORDecalBackgroundPicker;

  @NonNull
  public final LineColorPicker BANNERCREATORDecalPicker;

  @NonNull
  public final ConfigRecyclerView BANNERCREATORDecalSelector;

  @NonNull
  public final LineColorPicker BANNERCREATORGonfalonColorPicker;

  @NonNull
  public final LineColorPicker BANNERCREATORGonfalonDetailColorPicker;

  @NonNull
  public final ConfigRecyclerView BANNERCREATORGonfalonDetailSelector;

  @NonNull
  public final FloatingActionButton BANNERCREATORRandomButton;

  @NonNull
  public final FloatingActionButton BANNERCREATORSaveButton;

  @NonNull
  public final ConfigRecyclerView BANNERCREATORStandardSelector;

  /**
   * First of four ScrollView pages. The binding holds them but never adds them to tabHost, so that
   * setup is up to the caller.
   */
  @NonNull
  public final ScrollView BANNERCREATORTab1;

  @NonNull
  public final ScrollView BANNERCREATORTab2;

  @NonNull
  public final ScrollView BANNERCREATORTab3;

  @NonNull
  public final ScrollView BANNERCREATORTab4;

  /**
   * Found by the app's own tab_host id, unlike tabs and tabcontent, which use framework ids.
   */
  @NonNull
  public final TabHost tabHost;

  /**
   * Looked up with android.R.id.tabcontent, the id TabHost uses to find the frame that holds the
   * page views.
   */
  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Looked up with android.R.id.tabs, the id TabHost uses to find its tab strip.
   */
  @NonNull
  public final TabWidget tabs;

  /**
   * Takes the eighteen views in the order bind finds them. It is private, so bind is the only way
   * to obtain an instance.
   */
  private BannerCreatorFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ConfigRecyclerView BANNERCREATORBannerSelector, @NonNull ImageView BANNERCREATORCanvas,
      @NonNull LineColorPicker BANNERCREATORDecalBackgroundPicker,
      @NonNull LineColorPicker BANNERCREATORDecalPicker,
      @NonNull ConfigRecyclerView BANNERCREATORDecalSelector,
      @NonNull LineColorPicker BANNERCREATORGonfalonColorPicker,
      @NonNull LineColorPicker BANNERCREATORGonfalonDetailColorPicker,
      @NonNull ConfigRecyclerView BANNERCREATORGonfalonDetailSelector,
      @NonNull FloatingActionButton BANNERCREATORRandomButton,
      @NonNull FloatingActionButton BANNERCREATORSaveButton,
      @NonNull ConfigRecyclerView BANNERCREATORStandardSelector,
      @NonNull ScrollView BANNERCREATORTab1, @NonNull ScrollView BANNERCREATORTab2,
      @NonNull ScrollView BANNERCREATORTab3, @NonNull ScrollView BANNERCREATORTab4,
      @NonNull TabHost tabHost, @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.BANNERCREATORBannerSelector = BANNERCREATORBannerSelector;
    this.BANNERCREATORCanvas = BANNERCREATORCanvas;
    this.BANNERCREATORDecalBackgroundPicker = BANNERCREATORDecalBackgroundPicker;
    this.BANNERCREATORDecalPicker = BANNERCREATORDecalPicker;
    this.BANNERCREATORDecalSelector = BANNERCREATORDecalSelector;
    this.BANNERCREATORGonfalonColorPicker = BANNERCREATORGonfalonColorPicker;
    this.BANNERCREATORGonfalonDetailColorPicker = BANNERCREATORGonfalonDetailColorPicker;
    this.BANNERCREATORGonfalonDetailSelector = BANNERCREATORGonfalonDetailSelector;
    this.BANNERCREATORRandomButton = BANNERCREATORRandomButton;
    this.BANNERCREATORSaveButton = BANNERCREATORSaveButton;
    this.BANNERCREATORStandardSelector = BANNERCREATORStandardSelector;
    this.BANNERCREATORTab1 = BANNERCREATORTab1;
    this.BANNERCREATORTab2 = BANNERCREATORTab2;
    this.BANNERCREATORTab3 = BANNERCREATORTab3;
    this.BANNERCREATORTab4 = BANNERCREATORTab4;
    this.tabHost = tabHost;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
  }

  /**
   * Returns the top view given to bind, for use when the whole layout is needed.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerCreatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the inflated layout itself. Attaching to
    // parent, when asked, happens separately below.
    View root = inflater.inflate(R.layout.banner_creator_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws while the tree is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static BannerCreatorFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step writes id before searching, so a break leaves id holding the first missing view.
    // For example, if both the canvas and tab3 are missing, the break happens at the canvas step
    // and only BANNER_CREATOR_canvas is reported; tab3 shows up only after the canvas is restored.
    missingId: {
      id = R.id.BANNER_CREATOR_banner_selector;
      // The lookup's return type comes from the variable it is assigned to. A view that has this
      // id but a different class therefore throws ClassCastException here instead of returning
      // null.
      ConfigRecyclerView BANNERCREATORBannerSelector = ViewBindings.findChildViewById(rootView, id);
      if (BANNERCREATORBannerSelector == null) {
        break missingId;
      }

      id = R.id.BANNER_CREATOR_canvas;
      ImageView BANNERCREATORCanvas = ViewBindings.findChildViewById(rootView, id);
      if (BANNERCREATORCanvas == null) {
        break missingId;
      }

      id = R.id.BANNER_CREATOR_decal_background_picker;
      LineColorPicker BANNERCREATORDecalBackgroundPicker = ViewBindings.findChildViewById(rootView, id);
      if (BANNERCREATORDecalBackgroundPicker == null) {
        break missingId;
      }

      id = R.id.BANNER_CREATOR_decal_picker;
      LineColorPicker BANNERCREATORDecalPicker = ViewBindings.findChildViewById(rootView, id);
      if (BANNERCREATORDecalPicker == null) {
        break missingId;
      }

      id = R.id.BANNER_CREATOR_decal_selector;
      ConfigRecyclerView BANNERCREATORDecalSelector = ViewBindings.findChildViewById(rootView, id);
      if (BANNERCREATORDecalSelector == null) {
        break missingId;
      }

      id = R.id.BANNER_CREATOR_gonfalon_color_picker;
      LineColorPicker BANNERCREATORGonfalonColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (BANNERCREATORGonfalonColorPicker == null) {
        break missingId;
      }

      id = R.id.BANNER_CREATOR_gonfalon_detail_color_picker;
      LineColorPicker BANNERCREATORGonfalonDetailColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (BANNERCREATORGonfalonDetailColorPicker == null) {
        break missingId;
      }

      id = R.id.BANNER_CREATOR_gonfalon_detail_selector;
      ConfigRecyclerView BANNERCREATORGonfalonDetailSelector = ViewBindings.findChildViewById(rootView, id);
      if (BANNERCREATORGonfalonDetailSelector == null) {
        break missingId;
      }

      id = R.id.BANNER_CREATOR_random_button;
      FloatingActionButton BANNERCREATORRandomButton = ViewBindings.findChildViewById(rootView, id);
      if (BANNERCREATORRandomButton == null) {
        break missingId;
      }

      id = R.id.BANNER_CREATOR_save_button;
      FloatingActionButton BANNERCREATORSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (BANNERCREATORSaveButton == null) {
        break missingId;
      }

      id = R.id.BANNER_CREATOR_standard_selector;
      ConfigRecyclerView BANNERCREATORStandardSelector = ViewBindings.findChildViewById(rootView, id);
      if (BANNERCREATORStandardSelector == null) {
        break missingId;
      }

      // The four tab pages are found anywhere under the root. The lookup does not check that they
      // sit inside tabcontent.
      id = R.id.BANNER_CREATOR_tab1;
      ScrollView BANNERCREATORTab1 = ViewBindings.findChildViewById(rootView, id);
      if (BANNERCREATORTab1 == null) {
        break missingId;
      }

      id = R.id.BANNER_CREATOR_tab2;
      ScrollView BANNERCREATORTab2 = ViewBindings.findChildViewById(rootView, id);
      if (BANNERCREATORTab2 == null) {
        break missingId;
      }

      id = R.id.BANNER_CREATOR_tab3;
      ScrollView BANNERCREATORTab3 = ViewBindings.findChildViewById(rootView, id);
      if (BANNERCREATORTab3 == null) {
        break missingId;
      }

      id = R.id.BANNER_CREATOR_tab4;
      ScrollView BANNERCREATORTab4 = ViewBindings.findChildViewById(rootView, id);
      if (BANNERCREATORTab4 == null) {
        break missingId;
      }

      // tab_host comes from the app's R class, so it is checked like any other app view.
      id = R.id.tab_host;
      TabHost tabHost = ViewBindings.findChildViewById(rootView, id);
      if (tabHost == null) {
        break missingId;
      }

      // This id comes from android.R, not the app's R class, so if this view is missing the
      // reported name is android:id/tabcontent.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // Also a framework id; a layout that renames the tab strip to an app id fails here even if a
      // TabWidget is present.
      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout happens only after all eighteen lookups succeed, and
      // it throws ClassCastException if the layout's top view has another type.
      return new BannerCreatorFragmentBinding((FrameLayout) rootView, BANNERCREATORBannerSelector,
          BANNERCREATORCanvas, BANNERCREATORDecalBackgroundPicker, BANNERCREATORDecalPicker,
          BANNERCREATORDecalSelector, BANNERCREATORGonfalonColorPicker,
          BANNERCREATORGonfalonDetailColorPicker, BANNERCREATORGonfalonDetailSelector,
          BANNERCREATORRandomButton, BANNERCREATORSaveButton, BANNERCREATORStandardSelector,
          BANNERCREATORTab1, BANNERCREATORTab2, BANNERCREATORTab3, BANNERCREATORTab4, tabHost,
          tabcontent, tabs);
    }
    // getResourceName turns the id left by the failed step into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
