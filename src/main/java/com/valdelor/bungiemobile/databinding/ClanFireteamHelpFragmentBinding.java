/*
 * Gives typed access to the views of the clan_fireteam_help_fragment layout: inflate builds the
 * view tree and hands it to bind, bind looks up each required child by ID, and the private
 * constructor keeps the results in final fields. Either entry point fails with an exception naming
 * the first absent view, so a returned binding has every field filled. getRoot returns the
 * FrameLayout root for a caller to place on screen.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ClanFireteamHelpFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button CLANFIRETEAMHELPVIEWFeedbackButton;

  @NonNull
  public final Button CLANFIRETEAMHELPVIEWFireteamHelpButton;

  @NonNull
  public final LinearLayout CLANFIRETEAMHELPVIEWItemContainer;

  private ClanFireteamHelpFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Button CLANFIRETEAMHELPVIEWFeedbackButton,
      @NonNull Button CLANFIRETEAMHELPVIEWFireteamHelpButton,
      @NonNull LinearLayout CLANFIRETEAMHELPVIEWItemContainer) {
    this.rootView = rootView;
    this.CLANFIRETEAMHELPVIEWFeedbackButton = CLANFIRETEAMHELPVIEWFeedbackButton;
    this.CLANFIRETEAMHELPVIEWFireteamHelpButton = CLANFIRETEAMHELPVIEWFireteamHelpButton;
    this.CLANFIRETEAMHELPVIEWItemContainer = CLANFIRETEAMHELPVIEWItemContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanFireteamHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so it is added at most once,
    // below; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.clan_fireteam_help_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanFireteamHelpFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup, so breaking out of this labelled block
    // leaves id naming the view that was missing.
    missingId: {
      id = R.id.CLAN_FIRETEAM_HELP_VIEW_feedback_button;
      Button CLANFIRETEAMHELPVIEWFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (CLANFIRETEAMHELPVIEWFeedbackButton == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_HELP_VIEW_fireteam_help_button;
      Button CLANFIRETEAMHELPVIEWFireteamHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (CLANFIRETEAMHELPVIEWFireteamHelpButton == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_HELP_VIEW_item_container;
      LinearLayout CLANFIRETEAMHELPVIEWItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (CLANFIRETEAMHELPVIEWItemContainer == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; any other root type throws ClassCastException.
      return new ClanFireteamHelpFragmentBinding((FrameLayout) rootView,
          CLANFIRETEAMHELPVIEWFeedbackButton, CLANFIRETEAMHELPVIEWFireteamHelpButton,
          CLANFIRETEAMHELPVIEWItemContainer);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
