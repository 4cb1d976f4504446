/*
 * Binds a game stat item whose root FrameLayout doubles as the container field, plus three
 * required TextViews found under it. Here each lookup throws on its own rather than breaking to
 * one shared throw, but the message form is the same.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class PgcrGameStatItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout PGCRGAMESTATContainer;

  @NonNull
  public final TextView PGCRGAMESTATFocusText;

  @NonNull
  public final TextView PGCRGAMESTATOptionalValueText;

  @NonNull
  public final TextView PGCRGAMESTATSubtitleText;

  private PgcrGameStatItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout PGCRGAMESTATContainer,
      @NonNull TextView PGCRGAMESTATFocusText,
      @NonNull TextView PGCRGAMESTATOptionalValueText,
      @NonNull TextView PGCRGAMESTATSubtitleText) {
    this.rootView = rootView;
    this.PGCRGAMESTATContainer = PGCRGAMESTATContainer;
    this.PGCRGAMESTATFocusText = PGCRGAMESTATFocusText;
    this.PGCRGAMESTATOptionalValueText = PGCRGAMESTATOptionalValueText;
    this.PGCRGAMESTATSubtitleText = PGCRGAMESTATSubtitleText;
  }

  @NonNull
  public static PgcrGameStatItemBinding bind(@NonNull View rootView) {
    // The container is the root itself, not a child, so it needs no lookup or null check, and
    // PGCRGAMESTATContainer and rootView end up as the same object. A root that is not a
    // FrameLayout throws ClassCastException here, before any child is checked.
    FrameLayout PGCRGAMESTATContainer = (FrameLayout) rootView;

    TextView PGCRGAMESTATFocusText = (TextView) ViewBindings.findChildViewById(rootView, R.id.PGCR_GAME_STAT_focus_text);
    if (PGCRGAMESTATFocusText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.PGCR_GAME_STAT_focus_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This view is required like the others: a layout without it fails binding rather than leaving
    // the field null.
    TextView PGCRGAMESTATOptionalValueText = (TextView) ViewBindings.findChildViewById(rootView, R.id.PGCR_GAME_STAT_optional_value_text);
    if (PGCRGAMESTATOptionalValueText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.PGCR_GAME_STAT_optional_value_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView PGCRGAMESTATSubtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.PGCR_GAME_STAT_subtitle_text);
    if (PGCRGAMESTATSubtitleText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.PGCR_GAME_STAT_subtitle_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast repeats the one at the top on the same object, so it cannot fail once that one
    // passed.
    return new PgcrGameStatItemBinding((FrameLayout) rootView, PGCRGAMESTATContainer,
        PGCRGAMESTATFocusText, PGCRGAMESTATOptionalValueText, PGCRGAMESTATSubtitleText);
  }
}
