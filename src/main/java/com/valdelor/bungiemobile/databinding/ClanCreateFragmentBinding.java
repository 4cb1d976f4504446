/*
 * Inflates the clan creation screen, whose root is a FrameLayout, and binds eleven descendant
 * views to final fields: four text fields, three spinners, a create button, a loading view, a
 * scroll view and a LinearLayout. inflate inflates detached and optionally adds the root to
 * parent. bind does every lookup before it calls the constructor, so a caller gets either a fully
 * populated binding or an exception, never a binding with some fields unset.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;

public final class ClanCreateFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText CLANCREATECallsign;

  @NonNull
  public final Spinner CLANCREATEClanLanguage;

  @NonNull
  public final Button CLANCREATECreateClanButton;

  @NonNull
  public final Spinner CLANCREATEDestinyAccountSelector;

  @NonNull
  public final AutoHideProgressBarLoadingView CLANCREATELoadingView;

  @NonNull
  public final Spinner CLANCREATEMembershipOptions;

  @NonNull
  public final EditText CLANCREATEMissionStatement;

  @NonNull
  public final EditText CLANCREATEMotto;

  @NonNull
  public final EditText CLANCREATEName;

  @NonNull
  public final ScrollView CLANCREATEScrollView;

  @NonNull
  public final LinearLayout scrollviewContent;

  private ClanCreateFragmentBinding(@NonNull FrameLayout rootView, @NonNull EditText callsign,
      @NonNull Spinner clanLanguage, @NonNull Button createClanButton,
      @NonNull Spinner destinyAccountSelector, @NonNull AutoHideProgressBarLoadingView loadingView,
      @NonNull Spinner membershipOptions, @NonNull EditText missionStatement,
      @NonNull EditText motto, @NonNull EditText name, @NonNull ScrollView scrollView,
      @NonNull LinearLayout scrollviewContent) {
    this.rootView = rootView;
    this.CLANCREATECallsign = callsign;
    this.CLANCREATEClanLanguage = clanLanguage;
    this.CLANCREATECreateClanButton = createClanButton;
    this.CLANCREATEDestinyAccountSelector = destinyAccountSelector;
    this.CLANCREATELoadingView = loadingView;
    this.CLANCREATEMembershipOptions = membershipOptions;
    this.CLANCREATEMissionStatement = missionStatement;
    this.CLANCREATEMotto = motto;
    this.CLANCREATEName = name;
    this.CLANCREATEScrollView = scrollView;
    this.scrollviewContent = scrollviewContent;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This class has only the three-argument form. A caller with no container passes null and false.
   */
  @NonNull
  public static ClanCreateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachment is
    // left to the step below.
    View root = inflater.inflate(R.layout.clan_create_fragment, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanCreateFragmentBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so at a break it still holds the ID that came back
    // null, and the code after the block reports exactly that view.
    int id;
    missingId: {
      // The order of the lookups decides which ID is reported. If motto and name are both absent,
      // the block breaks at CLAN_CREATE_motto and never reaches name, so the message ends in
      // id/CLAN_CREATE_motto.
      id = R.id.CLAN_CREATE_callsign;
      EditText callsign = ViewBindings.findChildViewById(rootView, id);
      if (callsign == null) {
        break missingId;
      }

      id = R.id.CLAN_CREATE_clan_language;
      Spinner clanLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clanLanguage == null) {
        break missingId;
      }

      id = R.id.CLAN_CREATE_create_clan_button;
      Button createClanButton = ViewBindings.findChildViewById(rootView, id);
      if (createClanButton == null) {
        break missingId;
      }

      id = R.id.CLAN_CREATE_destiny_account_selector;
      Spinner destinyAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (destinyAccountSelector == null) {
        break missingId;
      }

      id = R.id.CLAN_CREATE_loading_view;
      // The lookup's return type is generic, so a view with this ID but of another class fails
      // with a ClassCastException at this assignment, not with the missing-view error.
      AutoHideProgressBarLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.CLAN_CREATE_membership_options;
      Spinner membershipOptions = ViewBindings.findChildViewById(rootView, id);
      if (membershipOptions == null) {
        break missingId;
      }

      id = R.id.CLAN_CREATE_mission_statement;
      EditText missionStatement = ViewBindings.findChildViewById(rootView, id);
      if (missionStatement == null) {
        break missingId;
      }

      id = R.id.CLAN_CREATE_motto;
      EditText motto = ViewBindings.findChildViewById(rootView, id);
      if (motto == null) {
        break missingId;
      }

      id = R.id.CLAN_CREATE_name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.CLAN_CREATE_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This is the only ID here without the CLAN_CREATE_ prefix; it is still required, just like
      // the others.
      id = R.id.scrollview_content;
      LinearLayout scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed. A root that is not a FrameLayout
      // fails here with a ClassCastException.
      return new ClanCreateFragmentBinding((FrameLayout) rootView, callsign, clanLanguage,
          createClanButton, destinyAccountSelector, loadingView, membershipOptions,
          missionStatement, motto, name, scrollView, scrollviewContent);
    }
    // Reached only through a break. The resource name of the last ID tried turns into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
