/*
 * Gives typed access to the player report dialog layout: a LinearLayout with a character
 * nameplate, a display-name text view, two spinners for reason and subreason, and a submit button.
 * inflate creates the layout, optionally adds it to a parent, then delegates to bind. bind locates
 * all five children and constructs the binding only when every one exists; otherwise it throws a
 * NullPointerException naming the first missing resource.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.character.CharacterNameplateView;

public final class PlayerReportDialogFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CharacterNameplateView PLAYERREPORTCharacter;

  @NonNull
  public final TextView PLAYERREPORTDisplayName;

  @NonNull
  public final Spinner PLAYERREPORTReason;

  @NonNull
  public final Button PLAYERREPORTSubmit;

  @NonNull
  public final Spinner PLAYERREPORTSubreason;

  private PlayerReportDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CharacterNameplateView PLAYERREPORTCharacter,
      @NonNull TextView PLAYERREPORTDisplayName, @NonNull Spinner PLAYERREPORTReason,
      @NonNull Button PLAYERREPORTSubmit, @NonNull Spinner PLAYERREPORTSubreason) {
    this.rootView = rootView;
    this.PLAYERREPORTCharacter = PLAYERREPORTCharacter;
    this.PLAYERREPORTDisplayName = PLAYERREPORTDisplayName;
    this.PLAYERREPORTReason = PLAYERREPORTReason;
    this.PLAYERREPORTSubmit = PLAYERREPORTSubmit;
    this.PLAYERREPORTSubreason = PLAYERREPORTSubreason;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerReportDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for its layout params. Attachment happens in the
    // next step when asked, so the returned root is the inflated LinearLayout rather than the
    // parent.
    View root = inflater.inflate(R.layout.player_report_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerReportDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block acting as a shared failure path: each failed lookup stores its ID and breaks
    // here, skipping the constructor. Control then falls through to build the error message below.
    missingId: {
      CharacterNameplateView PLAYERREPORTCharacter = ViewBindings.findChildViewById(rootView,
          R.id.PLAYER_REPORT_character);
      if (PLAYERREPORTCharacter == null) {
        id = R.id.PLAYER_REPORT_character;
        break missingId;
      }

      TextView PLAYERREPORTDisplayName = ViewBindings.findChildViewById(rootView,
          R.id.PLAYER_REPORT_display_name);
      if (PLAYERREPORTDisplayName == null) {
        id = R.id.PLAYER_REPORT_display_name;
        break missingId;
      }

      Spinner PLAYERREPORTReason = ViewBindings.findChildViewById(rootView,
          R.id.PLAYER_REPORT_reason);
      if (PLAYERREPORTReason == null) {
        id = R.id.PLAYER_REPORT_reason;
        break missingId;
      }

      Button PLAYERREPORTSubmit = ViewBindings.findChildViewById(rootView,
          R.id.PLAYER_REPORT_submit);
      if (PLAYERREPORTSubmit == null) {
        id = R.id.PLAYER_REPORT_submit;
        break missingId;
      }

      Spinner PLAYERREPORTSubreason = ViewBindings.findChildViewById(rootView,
          R.id.PLAYER_REPORT_subreason);
      if (PLAYERREPORTSubreason == null) {
        id = R.id.PLAYER_REPORT_subreason;
        break missingId;
      }

      // Reached only when all five lookups succeeded; rootView must be a LinearLayout or the cast
      // throws.
      return new PlayerReportDialogFragmentBinding((LinearLayout) rootView, PLAYERREPORTCharacter,
          PLAYERREPORTDisplayName, PLAYERREPORTReason, PLAYERREPORTSubmit, PLAYERREPORTSubreason);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
