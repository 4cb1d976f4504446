/*
 * Binds the fireteam form layout, a LinearLayout, to fourteen final fields: five spinners, four
 * switches, date and time buttons, a grouping layout, and a Material text input layout with its
 * edit text. The class has no inflate, so it works only on a view that is already inflated;
 * ClanCreateFireteamFragmentBinding passes it its form_view child. Every lookup must succeed
 * before the constructor runs, so the fields are set once, all together, and never looked up
 * again.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ClanFireteamFormViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner CLANFIRETEAMFORMVIEWActivitySpinner;

  @NonNull
  public final Spinner CLANFIRETEAMFORMVIEWCharacterSpinner;

  @NonNull
  public final Switch CLANFIRETEAMFORMVIEWCrossplaySwitch;

  @NonNull
  public final Button CLANFIRETEAMFORMVIEWDateButton;

  @NonNull
  public final Spinner CLANFIRETEAMFORMVIEWLocaleSpinner;

  @NonNull
  public final Switch CLANFIRETEAMFORMVIEWMicrophoneSwitch;

  @NonNull
  public final Spinner CLANFIRETEAMFORMVIEWPlatformSpinner;

  @NonNull
  public final Spinner CLANFIRETEAMFORMVIEWPlayerSlotsSpinner;

  @NonNull
  public final Switch CLANFIRETEAMFORMVIEWPublicSwitch;

  /**
   * Bound as a container in its own right, separate from the scheduled switch; both IDs must be
   * present for bind to succeed.
   */
  @NonNull
  public final LinearLayout CLANFIRETEAMFORMVIEWScheduledGroup;

  @NonNull
  public final Switch CLANFIRETEAMFORMVIEWScheduledSwitch;

  @NonNull
  public final Button CLANFIRETEAMFORMVIEWTimeButton;

  /**
   * The layout and the edit text have separate IDs and are both required. findChildViewById
   * searches all descendants of the root, so the edit text is found whether or not it sits inside
   * the layout.
   */
  @NonNull
  public final TextInputLayout CLANFIRETEAMFORMVIEWTitleLayout;

  @NonNull
  public final TextInputEditText CLANFIRETEAMFORMVIEWTitleTextEdit;

  private ClanFireteamFormViewBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner activitySpinner, @NonNull Spinner characterSpinner,
      @NonNull Switch crossplaySwitch, @NonNull Button dateButton, @NonNull Spinner localeSpinner,
      @NonNull Switch microphoneSwitch, @NonNull Spinner platformSpinner,
      @NonNull Spinner playerSlotsSpinner, @NonNull Switch publicSwitch,
      @NonNull LinearLayout scheduledGroup, @NonNull Switch scheduledSwitch,
      @NonNull Button timeButton, @NonNull TextInputLayout titleLayout,
      @NonNull TextInputEditText titleTextEdit) {
    this.rootView = rootView;
    this.CLANFIRETEAMFORMVIEWActivitySpinner = activitySpinner;
    this.CLANFIRETEAMFORMVIEWCharacterSpinner = characterSpinner;
    this.CLANFIRETEAMFORMVIEWCrossplaySwitch = crossplaySwitch;
    this.CLANFIRETEAMFORMVIEWDateButton = dateButton;
    this.CLANFIRETEAMFORMVIEWLocaleSpinner = localeSpinner;
    this.CLANFIRETEAMFORMVIEWMicrophoneSwitch = microphoneSwitch;
    this.CLANFIRETEAMFORMVIEWPlatformSpinner = platformSpinner;
    this.CLANFIRETEAMFORMVIEWPlayerSlotsSpinner = playerSlotsSpinner;
    this.CLANFIRETEAMFORMVIEWPublicSwitch = publicSwitch;
    this.CLANFIRETEAMFORMVIEWScheduledGroup = scheduledGroup;
    this.CLANFIRETEAMFORMVIEWScheduledSwitch = scheduledSwitch;
    this.CLANFIRETEAMFORMVIEWTimeButton = timeButton;
    this.CLANFIRETEAMFORMVIEWTitleLayout = titleLayout;
    this.CLANFIRETEAMFORMVIEWTitleTextEdit = titleTextEdit;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, which for the creation screen is the
    // view it found under its form_view ID.
    return rootView;
  }

  @NonNull
  public static ClanFireteamFormViewBinding bind(@NonNull View rootView) {
    // id keeps the ID of the current lookup, so a break leaves it naming the first view in lookup
    // order that could not be found.
    int id;
    missingId: {
      // The lookups follow the alphabetical order of the IDs, not the screen order. If the date
      // button and the title edit are both missing, the date button is found missing first, so the
      // message names CLAN_FIRETEAM_FORM_VIEW_date_button.
      id = R.id.CLAN_FIRETEAM_FORM_VIEW_activity_spinner;
      Spinner activitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (activitySpinner == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_FORM_VIEW_character_spinner;
      Spinner characterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (characterSpinner == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_FORM_VIEW_crossplay_switch;
      // Each lookup result is cast to its declared type at assignment. A view with this ID that is
      // not a Switch throws a ClassCastException here, not the missing-view error.
      Switch crossplaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (crossplaySwitch == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_FORM_VIEW_date_button;
      Button dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_FORM_VIEW_locale_spinner;
      Spinner localeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (localeSpinner == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_FORM_VIEW_microphone_switch;
      Switch microphoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (microphoneSwitch == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_FORM_VIEW_platform_spinner;
      Spinner platformSpinner = ViewBindings.findChildViewById(rootView, id);
      if (platformSpinner == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_FORM_VIEW_player_slots_spinner;
      Spinner playerSlotsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (playerSlotsSpinner == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_FORM_VIEW_public_switch;
      Switch publicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (publicSwitch == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_FORM_VIEW_scheduled_group;
      LinearLayout scheduledGroup = ViewBindings.findChildViewById(rootView, id);
      if (scheduledGroup == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_FORM_VIEW_scheduled_switch;
      Switch scheduledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scheduledSwitch == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_FORM_VIEW_time_button;
      Button timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_FORM_VIEW_title_layout;
      TextInputLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // This is the last lookup, so its absence is reported only when all thirteen other views
      // exist.
      id = R.id.CLAN_FIRETEAM_FORM_VIEW_title_text_edit;
      TextInputEditText titleTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleTextEdit == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all fourteen views are found. When called from
      // the fireteam creation screen, it is the form_view child that must be a LinearLayout.
      return new ClanFireteamFormViewBinding((LinearLayout) rootView, activitySpinner,
          characterSpinner, crossplaySwitch, dateButton, localeSpinner, microphoneSwitch,
          platformSpinner, playerSlotsSpinner, publicSwitch, scheduledGroup, scheduledSwitch,
          timeButton, titleLayout, titleTextEdit);
    }
    // This NullPointerException carries the full resource name of the missing ID. A caller binding
    // a nested form sees this message, not one naming the outer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
