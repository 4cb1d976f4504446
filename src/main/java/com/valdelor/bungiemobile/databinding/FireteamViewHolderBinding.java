/*
 * Holds typed references to the twenty-two named child views of a fireteam card, plus the card
 * itself, so code filling in an item can set text, icons and visibility without searching the tree
 * each time. inflate builds the tree from the fireteam_view_holder layout, optionally adds it to a
 * parent, and hands the root to bind; bind can also be called directly on an existing tree. bind
 * checks children in a fixed order and stops at the first missing one, so it reports only the
 * earliest of several missing ids. The root has to be a CardView, since both bind's cast and
 * getRoot rely on that type.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Instances never change after construction: every field is final and is set once in the private
 * constructor.
 */
public final class FireteamViewHolderBinding {
  /**
   * Exposed only through getRoot; it is the same object that was passed to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView fireteamActivity;

  @NonNull
  public final ConstraintLayout fireteamActivityContainer;

  @NonNull
  public final TextView fireteamCreateDate;

  @NonNull
  public final ConstraintLayout fireteamCreateDateLayout;

  /**
   * Typed as a plain View, so only View methods are available without a cast; the same holds for
   * fireteamLeadPadding and fireteamScheduledDivider.
   */
  @NonNull
  public final View fireteamLeadEmblemColor;

  @NonNull
  public final TextView fireteamLeadGr;

  /**
   * The assignment in bind casts the found view to this type, so a layout element of a different
   * class fails there with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final LoaderImageView fireteamLeadIcon;

  @NonNull
  public final ConstraintLayout fireteamLeadLayout;

  @NonNull
  public final TextView fireteamLeadName;

  @NonNull
  public final View fireteamLeadPadding;

  @NonNull
  public final TextView fireteamLeadPower;

  @NonNull
  public final ImageView fireteamLockIcon;

  @NonNull
  public final ImageView fireteamMicIcon;

  @NonNull
  public final TextView fireteamPersons;

  @NonNull
  public final TextView fireteamRequiresInGame;

  @NonNull
  public final ImageView fireteamScheduledCalendarIcon;

  @NonNull
  public final View fireteamScheduledDivider;

  @NonNull
  public final TextView fireteamScheduledTime;

  @NonNull
  public final ConstraintLayout fireteamScheduledTimeLayout;

  /**
   * A FlexboxLayout, which wraps its children onto new lines when a row runs out of space.
   */
  @NonNull
  public final FlexboxLayout fireteamTagsWrapper;

  @NonNull
  public final TextView fireteamTitle;

  @NonNull
  public final RelativeLayout tagsBackground;

  private FireteamViewHolderBinding(@NonNull CardView rootView,
      @NonNull TextView fireteamActivity,
      @NonNull ConstraintLayout fireteamActivityContainer, @NonNull TextView fireteamCreateDate,
      @NonNull ConstraintLayout fireteamCreateDateLayout, @NonNull View fireteamLeadEmblemColor,
      @NonNull TextView fireteamLeadGr, @NonNull LoaderImageView fireteamLeadIcon,
      @NonNull ConstraintLayout fireteamLeadLayout, @NonNull TextView fireteamLeadName,
      @NonNull View fireteamLeadPadding, @NonNull TextView fireteamLeadPower,
      @NonNull ImageView fireteamLockIcon, @NonNull ImageView fireteamMicIcon,
      @NonNull TextView fireteamPersons, @NonNull TextView fireteamRequiresInGame,
      @NonNull ImageView fireteamScheduledCalendarIcon, @NonNull View fireteamScheduledDivider,
      @NonNull TextView fireteamScheduledTime,
      @NonNull ConstraintLayout fireteamScheduledTimeLayout,
      @NonNull FlexboxLayout fireteamTagsWrapper, @NonNull TextView fireteamTitle,
      @NonNull RelativeLayout tagsBackground) {
    this.rootView = rootView;
    this.fireteamActivity = fireteamActivity;
    this.fireteamActivityContainer = fireteamActivityContainer;
    this.fireteamCreateDate = fireteamCreateDate;
    this.fireteamCreateDateLayout = fireteamCreateDateLayout;
    this.fireteamLeadEmblemColor = fireteamLeadEmblemColor;
    this.fireteamLeadGr = fireteamLeadGr;
    this.fireteamLeadIcon = fireteamLeadIcon;
    this.fireteamLeadLayout = fireteamLeadLayout;
    this.fireteamLeadName = fireteamLeadName;
    this.fireteamLeadPadding = fireteamLeadPadding;
    this.fireteamLeadPower = fireteamLeadPower;
    this.fireteamLockIcon = fireteamLockIcon;
    this.fireteamMicIcon = fireteamMicIcon;
    this.fireteamPersons = fireteamPersons;
    this.fireteamRequiresInGame = fireteamRequiresInGame;
    this.fireteamScheduledCalendarIcon = fireteamScheduledCalendarIcon;
    this.fireteamScheduledDivider = fireteamScheduledDivider;
    this.fireteamScheduledTime = fireteamScheduledTime;
    this.fireteamScheduledTimeLayout = fireteamScheduledTimeLayout;
    this.fireteamTagsWrapper = fireteamTagsWrapper;
    this.fireteamTitle = fireteamTitle;
    this.tagsBackground = tagsBackground;
  }

  @NonNull
  public CardView getRoot() {
    // Returns the card that was passed to bind, for placing in a parent or handing to a container
    // as the item view.
    return rootView;
  }

  @NonNull
  public static FireteamViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the layout root that bind
    // needs, not the parent. The parent is still passed so that the root's layout params are built
    // for it.
    View root = inflater.inflate(R.layout.fireteam_view_holder, parent, false);
    // When attachToParent is true, parent must be non-null despite its @Nullable annotation, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing child throws only after the root has already
    // been attached to the parent.
    return bind(root);
  }

  @NonNull
  public static FireteamViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return, leaving id set to the id that
    // was not found, for the error path below.
    missingId: {
      // Lookups go in alphabetical id order. For example, if both fireteam_lead_icon and
      // fireteam_title are absent, the message names fireteam_lead_icon, because it is checked
      // first.
      id = R.id.fireteam_activity;
      TextView fireteamActivity = ViewBindings.findChildViewById(rootView, id);
      if (fireteamActivity == null) {
        break missingId;
      }

      id = R.id.fireteam_activity_container;
      ConstraintLayout fireteamActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (fireteamActivityContainer == null) {
        break missingId;
      }

      id = R.id.fireteam_create_date;
      TextView fireteamCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (fireteamCreateDate == null) {
        break missingId;
      }

      id = R.id.fireteam_create_date_layout;
      ConstraintLayout fireteamCreateDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (fireteamCreateDateLayout == null) {
        break missingId;
      }

      id = R.id.fireteam_lead_emblem_color;
      View fireteamLeadEmblemColor = ViewBindings.findChildViewById(rootView, id);
      if (fireteamLeadEmblemColor == null) {
        break missingId;
      }

      id = R.id.fireteam_lead_gr;
      TextView fireteamLeadGr = ViewBindings.findChildViewById(rootView, id);
      if (fireteamLeadGr == null) {
        break missingId;
      }

      id = R.id.fireteam_lead_icon;
      LoaderImageView fireteamLeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (fireteamLeadIcon == null) {
        break missingId;
      }

      id = R.id.fireteam_lead_layout;
      ConstraintLayout fireteamLeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (fireteamLeadLayout == null) {
        break missingId;
      }

      id = R.id.fireteam_lead_name;
      TextView fireteamLeadName = ViewBindings.findChildViewById(rootView, id);
      if (fireteamLeadName == null) {
        break missingId;
      }

      id = R.id.fireteam_lead_padding;
      View fireteamLeadPadding = ViewBindings.findChildViewById(rootView, id);
      if (fireteamLeadPadding == null) {
        break missingId;
      }

      id = R.id.fireteam_lead_power;
      TextView fireteamLeadPower = ViewBindings.findChildViewById(rootView, id);
      if (fireteamLeadPower == null) {
        break missingId;
      }

      id = R.id.fireteam_lock_icon;
      ImageView fireteamLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (fireteamLockIcon == null) {
        break missingId;
      }

      id = R.id.fireteam_mic_icon;
      ImageView fireteamMicIcon = ViewBindings.findChildViewById(rootView, id);
      if (fireteamMicIcon == null) {
        break missingId;
      }

      id = R.id.fireteam_persons;
      TextView fireteamPersons = ViewBindings.findChildViewById(rootView, id);
      if (fireteamPersons == null) {
        break missingId;
      }

      id = R.id.fireteam_requires_in_game;
      TextView fireteamRequiresInGame = ViewBindings.findChildViewById(rootView, id);
      if (fireteamRequiresInGame == null) {
        break missingId;
      }

      id = R.id.fireteam_scheduled_calendar_icon;
      ImageView fireteamScheduledCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (fireteamScheduledCalendarIcon == null) {
        break missingId;
      }

      id = R.id.fireteam_scheduled_divider;
      View fireteamScheduledDivider = ViewBindings.findChildViewById(rootView, id);
      if (fireteamScheduledDivider == null) {
        break missingId;
      }

      id = R.id.fireteam_scheduled_time;
      TextView fireteamScheduledTime = ViewBindings.findChildViewById(rootView, id);
      if (fireteamScheduledTime == null) {
        break missingId;
      }

      id = R.id.fireteam_scheduled_time_layout;
      ConstraintLayout fireteamScheduledTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fireteamScheduledTimeLayout == null) {
        break missingId;
      }

      id = R.id.fireteam_tags_wrapper;
      FlexboxLayout fireteamTagsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fireteamTagsWrapper == null) {
        break missingId;
      }

      id = R.id.fireteam_title;
      TextView fireteamTitle = ViewBindings.findChildViewById(rootView, id);
      if (fireteamTitle == null) {
        break missingId;
      }

      id = R.id.tags_background;
      RelativeLayout tagsBackground = ViewBindings.findChildViewById(rootView, id);
      if (tagsBackground == null) {
        break missingId;
      }

      // The CardView cast comes after all twenty-two children are found, so a root of another type
      // fails with ClassCastException instead of the missing-view message.
      return new FireteamViewHolderBinding((CardView) rootView, fireteamActivity,
          fireteamActivityContainer, fireteamCreateDate, fireteamCreateDateLayout,
          fireteamLeadEmblemColor, fireteamLeadGr, fireteamLeadIcon, fireteamLeadLayout,
          fireteamLeadName, fireteamLeadPadding, fireteamLeadPower, fireteamLockIcon,
          fireteamMicIcon, fireteamPersons, fireteamRequiresInGame, fireteamScheduledCalendarIcon,
          fireteamScheduledDivider, fireteamScheduledTime, fireteamScheduledTimeLayout,
          fireteamTagsWrapper, fireteamTitle, tagsBackground);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.valdelor.bungiemobile:id/fireteam_title", so the message names the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause, and no binding is returned
    // when any view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
