/*
 * Binds the tile layout's icon holders, icon row and two text views under a ConstraintLayout root.
 * The static bind method finds each view by id in the order written and builds the binding only
 * when all of them are present. Otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class JourneySealsTileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three holders are separate fields of the same type, so callers pick each one by field name
   * rather than by index.
   */
  @NonNull
  public final RelativeLayout sealIconHolder1;

  @NonNull
  public final RelativeLayout sealIconHolder2;

  @NonNull
  public final RelativeLayout sealIconHolder3;

  @NonNull
  public final LinearLayout sealIcons;

  @NonNull
  public final TextView sealsActiveTitlesText;

  @NonNull
  public final TextView sealsLegacyTitlesText;

  private JourneySealsTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout sealIconHolder1, @NonNull RelativeLayout sealIconHolder2,
      @NonNull RelativeLayout sealIconHolder3, @NonNull LinearLayout sealIcons,
      @NonNull TextView sealsActiveTitlesText, @NonNull TextView sealsLegacyTitlesText) {
    this.rootView = rootView;
    this.sealIconHolder1 = sealIconHolder1;
    this.sealIconHolder2 = sealIconHolder2;
    this.sealIconHolder3 = sealIconHolder3;
    this.sealIcons = sealIcons;
    this.sealsActiveTitlesText = sealsActiveTitlesText;
    this.sealsLegacyTitlesText = sealsLegacyTitlesText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneySealsTileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The lookups search below the root only. A view whose id appears elsewhere in the window
      // but not under this root counts as missing.
      id = R.id.seal_icon_holder_1;
      RelativeLayout sealIconHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (sealIconHolder1 == null) {
        break missingId;
      }

      id = R.id.seal_icon_holder_2;
      RelativeLayout sealIconHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (sealIconHolder2 == null) {
        break missingId;
      }

      id = R.id.seal_icon_holder_3;
      RelativeLayout sealIconHolder3 = ViewBindings.findChildViewById(rootView, id);
      if (sealIconHolder3 == null) {
        break missingId;
      }

      id = R.id.seal_icons;
      LinearLayout sealIcons = ViewBindings.findChildViewById(rootView, id);
      if (sealIcons == null) {
        break missingId;
      }

      id = R.id.seals_active_titles_text;
      TextView sealsActiveTitlesText = ViewBindings.findChildViewById(rootView, id);
      if (sealsActiveTitlesText == null) {
        break missingId;
      }

      id = R.id.seals_legacy_titles_text;
      TextView sealsLegacyTitlesText = ViewBindings.findChildViewById(rootView, id);
      if (sealsLegacyTitlesText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found, so a wrong
      // root type fails here, not before the lookups.
      return new JourneySealsTileBinding((ConstraintLayout) rootView, sealIconHolder1,
          sealIconHolder2, sealIconHolder3, sealIcons, sealsActiveTitlesText,
          sealsLegacyTitlesText);
    }
    // id still holds the value from the lookup that broke out of the block, so this names the
    // first missing view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
