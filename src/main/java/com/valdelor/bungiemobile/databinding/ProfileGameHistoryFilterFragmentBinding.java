/*
 * Binds the profile_game_history_filter_fragment layout, a FrameLayout root with seven required
 * views: two Spinner controls, three FrameLayout containers, a LinearLayout and a TextView.
 * inflate creates the tree and hands its root to bind, which resolves all seven IDs in order and
 * only then constructs the binding, so a returned instance never holds a null field. The binding
 * stores references only; it sets no adapters, selections or listeners on the spinners.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ProfileGameHistoryFilterFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner PROFILEGAMEHISTORYCharacters;

  @NonNull
  public final FrameLayout PROFILEGAMEHISTORYCharactersContainer;

  @NonNull
  public final FrameLayout PROFILEGAMEHISTORYContainer;

  @NonNull
  public final LinearLayout PROFILEGAMEHISTORYMainContainer;

  @NonNull
  public final Spinner PROFILEGAMEHISTORYMode;

  @NonNull
  public final FrameLayout PROFILEGAMEHISTORYModeContainer;

  @NonNull
  public final TextView PROFILEGAMEHISTORYNoCharacters;

  /**
   * Reached only from bind after every lookup has succeeded. Arguments are positional, and several
   * share the FrameLayout or Spinner types, so their order must match the call in bind exactly.
   */
  private ProfileGameHistoryFilterFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Spinner PROFILEGAMEHISTORYCharacters,
      @NonNull FrameLayout PROFILEGAMEHISTORYCharactersContainer,
      @NonNull FrameLayout PROFILEGAMEHISTORYContainer,
      @NonNull LinearLayout PROFILEGAMEHISTORYMainContainer,
      @NonNull Spinner PROFILEGAMEHISTORYMode,
      @NonNull FrameLayout PROFILEGAMEHISTORYModeContainer,
      @NonNull TextView PROFILEGAMEHISTORYNoCharacters) {
    this.rootView = rootView;
    this.PROFILEGAMEHISTORYCharacters = PROFILEGAMEHISTORYCharacters;
    this.PROFILEGAMEHISTORYCharactersContainer = PROFILEGAMEHISTORYCharactersContainer;
    this.PROFILEGAMEHISTORYContainer = PROFILEGAMEHISTORYContainer;
    this.PROFILEGAMEHISTORYMainContainer = PROFILEGAMEHISTORYMainContainer;
    this.PROFILEGAMEHISTORYMode = PROFILEGAMEHISTORYMode;
    this.PROFILEGAMEHISTORYModeContainer = PROFILEGAMEHISTORYModeContainer;
    this.PROFILEGAMEHISTORYNoCharacters = PROFILEGAMEHISTORYNoCharacters;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileGameHistoryFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params. The later addView runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_game_history_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileGameHistoryFilterFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in the listed order. For example, if the characters spinner is present but its
      // container is absent, id has already moved on and the message names
      // PROFILE_GAME_HISTORY_characters_container.
      id = R.id.PROFILE_GAME_HISTORY_characters;
      Spinner PROFILEGAMEHISTORYCharacters = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEGAMEHISTORYCharacters == null) {
        break missingId;
      }

      id = R.id.PROFILE_GAME_HISTORY_characters_container;
      // The declared type drives the generic lookup, so a view with this ID that is not a
      // FrameLayout throws ClassCastException here rather than being reported as missing.
      FrameLayout PROFILEGAMEHISTORYCharactersContainer = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEGAMEHISTORYCharactersContainer == null) {
        break missingId;
      }

      id = R.id.PROFILE_GAME_HISTORY_container;
      FrameLayout PROFILEGAMEHISTORYContainer = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEGAMEHISTORYContainer == null) {
        break missingId;
      }

      id = R.id.PROFILE_GAME_HISTORY_main_container;
      LinearLayout PROFILEGAMEHISTORYMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEGAMEHISTORYMainContainer == null) {
        break missingId;
      }

      id = R.id.PROFILE_GAME_HISTORY_mode;
      Spinner PROFILEGAMEHISTORYMode = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEGAMEHISTORYMode == null) {
        break missingId;
      }

      id = R.id.PROFILE_GAME_HISTORY_mode_container;
      FrameLayout PROFILEGAMEHISTORYModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEGAMEHISTORYModeContainer == null) {
        break missingId;
      }

      id = R.id.PROFILE_GAME_HISTORY_no_characters;
      TextView PROFILEGAMEHISTORYNoCharacters = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEGAMEHISTORYNoCharacters == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new ProfileGameHistoryFilterFragmentBinding((FrameLayout) rootView,
          PROFILEGAMEHISTORYCharacters, PROFILEGAMEHISTORYCharactersContainer,
          PROFILEGAMEHISTORYContainer, PROFILEGAMEHISTORYMainContainer, PROFILEGAMEHISTORYMode,
          PROFILEGAMEHISTORYModeContainer, PROFILEGAMEHISTORYNoCharacters);
    }
    // The name comes from the resources of the root's context, in package:type/entry form, and
    // identifies the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
