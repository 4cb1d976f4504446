/*
 * Binds the join-fireteam dialog's layout: two LinearLayout containers, a character spinner and a
 * platform spinner, a microphone switch, two buttons and a loading view. inflate, which always
 * takes an explicit parent and attach flag, builds the tree and hands the root to bind. bind looks
 * up all eight views in a fixed order. It either builds the binding with every one of them or
 * throws a NullPointerException naming the first id that is missing. Both containers must be
 * present in the layout for bind to succeed, because each one is checked.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;

public final class ClanJoinFireteamDialogBinding {
  /**
   * bind casts the root to FrameLayout, so a layout with any other root class fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout CLANJOINFIRETEAMDIALOGCharacterSelectContainer;

  @NonNull
  public final Spinner CLANJOINFIRETEAMDIALOGCharacterSpinner;

  @NonNull
  public final AutoHideProgressBarLoadingView CLANJOINFIRETEAMDIALOGLoadingView;

  /**
   * This is android.widget.Switch. The view found under this id must be that class or a subclass,
   * or the assignment in bind fails.
   */
  @NonNull
  public final Switch CLANJOINFIRETEAMDIALOGMicrophoneSwitch;

  @NonNull
  public final Button CLANJOINFIRETEAMDIALOGNoCharactersCancelButton;

  @NonNull
  public final LinearLayout CLANJOINFIRETEAMDIALOGNoCharactersContainer;

  @NonNull
  public final Spinner CLANJOINFIRETEAMDIALOGPlatformSpinner;

  @NonNull
  public final Button CLANJOINFIRETEAMDIALOGSelectCharacterButton;

  /**
   * Private, so instances exist only after bind has found all eight views.
   */
  private ClanJoinFireteamDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout CLANJOINFIRETEAMDIALOGCharacterSelectContainer,
      @NonNull Spinner CLANJOINFIRETEAMDIALOGCharacterSpinner,
      @NonNull AutoHideProgressBarLoadingView CLANJOINFIRETEAMDIALOGLoadingView,
      @NonNull Switch CLANJOINFIRETEAMDIALOGMicrophoneSwitch,
      @NonNull Button CLANJOINFIRETEAMDIALOGNoCharactersCancelButton,
      @NonNull LinearLayout CLANJOINFIRETEAMDIALOGNoCharactersContainer,
      @NonNull Spinner CLANJOINFIRETEAMDIALOGPlatformSpinner,
      @NonNull Button CLANJOINFIRETEAMDIALOGSelectCharacterButton) {
    this.rootView = rootView;
    this.CLANJOINFIRETEAMDIALOGCharacterSelectContainer = CLANJOINFIRETEAMDIALOGCharacterSelectContainer;
    this.CLANJOINFIRETEAMDIALOGCharacterSpinner = CLANJOINFIRETEAMDIALOGCharacterSpinner;
    this.CLANJOINFIRETEAMDIALOGLoadingView = CLANJOINFIRETEAMDIALOGLoadingView;
    this.CLANJOINFIRETEAMDIALOGMicrophoneSwitch = CLANJOINFIRETEAMDIALOGMicrophoneSwitch;
    this.CLANJOINFIRETEAMDIALOGNoCharactersCancelButton = CLANJOINFIRETEAMDIALOGNoCharactersCancelButton;
    this.CLANJOINFIRETEAMDIALOGNoCharactersContainer = CLANJOINFIRETEAMDIALOGNoCharactersContainer;
    this.CLANJOINFIRETEAMDIALOGPlatformSpinner = CLANJOINFIRETEAMDIALOGPlatformSpinner;
    this.CLANJOINFIRETEAMDIALOGSelectCharacterButton = CLANJOINFIRETEAMDIALOGSelectCharacterButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanJoinFireteamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout parameters are derived from parent without attaching it. When
    // attachToParent is true, it is added below, and parent must not be null then.
    View root = inflater.inflate(R.layout.clan_join_fireteam_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanJoinFireteamDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Order of lookups: character select container, character spinner, loading view, microphone
    // switch, no-characters cancel button, no-characters container, platform spinner, select
    // character button. For example, if the microphone switch is absent, bind reports its id and
    // skips the last four lookups.
    missingId: {
      id = R.id.CLAN_JOIN_FIRETEAM_DIALOG_character_select_container;
      // The generic lookup returns whatever type the variable declares, and the cast happens at
      // this assignment. A view with this id but another class throws ClassCastException, not the
      // NullPointerException used for absent ids.
      LinearLayout CLANJOINFIRETEAMDIALOGCharacterSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (CLANJOINFIRETEAMDIALOGCharacterSelectContainer == null) {
        break missingId;
      }

      id = R.id.CLAN_JOIN_FIRETEAM_DIALOG_character_spinner;
      Spinner CLANJOINFIRETEAMDIALOGCharacterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (CLANJOINFIRETEAMDIALOGCharacterSpinner == null) {
        break missingId;
      }

      id = R.id.CLAN_JOIN_FIRETEAM_DIALOG_loading_view;
      AutoHideProgressBarLoadingView CLANJOINFIRETEAMDIALOGLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (CLANJOINFIRETEAMDIALOGLoadingView == null) {
        break missingId;
      }

      id = R.id.CLAN_JOIN_FIRETEAM_DIALOG_microphone_switch;
      Switch CLANJOINFIRETEAMDIALOGMicrophoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (CLANJOINFIRETEAMDIALOGMicrophoneSwitch == null) {
        break missingId;
      }

      id = R.id.CLAN_JOIN_FIRETEAM_DIALOG_no_characters_cancel_button;
      // This is the cancel button inside the no-characters container. It is required like every
      // other view, so a layout without it cannot be bound.
      Button CLANJOINFIRETEAMDIALOGNoCharactersCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (CLANJOINFIRETEAMDIALOGNoCharactersCancelButton == null) {
        break missingId;
      }

      id = R.id.CLAN_JOIN_FIRETEAM_DIALOG_no_characters_container;
      LinearLayout CLANJOINFIRETEAMDIALOGNoCharactersContainer = ViewBindings.findChildViewById(rootView, id);
      if (CLANJOINFIRETEAMDIALOGNoCharactersContainer == null) {
        break missingId;
      }

      id = R.id.CLAN_JOIN_FIRETEAM_DIALOG_platform_spinner;
      Spinner CLANJOINFIRETEAMDIALOGPlatformSpinner = ViewBindings.findChildViewById(rootView, id);
      if (CLANJOINFIRETEAMDIALOGPlatformSpinner == null) {
        break missingId;
      }

      id = R.id.CLAN_JOIN_FIRETEAM_DIALOG_select_character_button;
      Button CLANJOINFIRETEAMDIALOGSelectCharacterButton = ViewBindings.findChildViewById(rootView, id);
      if (CLANJOINFIRETEAMDIALOGSelectCharacterButton == null) {
        break missingId;
      }

      // All eight locals are non-null here, because each one was checked before control could
      // reach this line.
      return new ClanJoinFireteamDialogBinding((FrameLayout) rootView,
          CLANJOINFIRETEAMDIALOGCharacterSelectContainer, CLANJOINFIRETEAMDIALOGCharacterSpinner,
          CLANJOINFIRETEAMDIALOGLoadingView, CLANJOINFIRETEAMDIALOGMicrophoneSwitch,
          CLANJOINFIRETEAMDIALOGNoCharactersCancelButton,
          CLANJOINFIRETEAMDIALOGNoCharactersContainer, CLANJOINFIRETEAMDIALOGPlatformSpinner,
          CLANJOINFIRETEAMDIALOGSelectCharacterButton);
    }
    // The id left by the failed lookup is turned into its package:type/entry resource name so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
