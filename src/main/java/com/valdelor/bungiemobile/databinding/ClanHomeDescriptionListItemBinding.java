/*
 * Binds an already inflated description row holding two text views: bind looks them up by ID,
 * about first and then motto, and returns a binding with both plus the LinearLayout root. If
 * either is absent it throws, naming the first one missing. The class offers only bind, so the row
 * must be inflated elsewhere.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ClanHomeDescriptionListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView CLANHOMEDESCRIPTIONAbout;

  @NonNull
  public final TextView CLANHOMEDESCRIPTIONMotto;

  private ClanHomeDescriptionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView CLANHOMEDESCRIPTIONAbout, @NonNull TextView CLANHOMEDESCRIPTIONMotto) {
    this.rootView = rootView;
    this.CLANHOMEDESCRIPTIONAbout = CLANHOMEDESCRIPTIONAbout;
    this.CLANHOMEDESCRIPTIONMotto = CLANHOMEDESCRIPTIONMotto;
  }

  @NonNull
  public static ClanHomeDescriptionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CLAN_HOME_DESCRIPTION_about;
      TextView CLANHOMEDESCRIPTIONAbout = ViewBindings.findChildViewById(rootView, id);
      if (CLANHOMEDESCRIPTIONAbout == null) {
        break missingId;
      }

      // Reached only after about was found; a failure here leaves id as the motto ID, so the
      // message names the motto view.
      id = R.id.CLAN_HOME_DESCRIPTION_motto;
      TextView CLANHOMEDESCRIPTIONMotto = ViewBindings.findChildViewById(rootView, id);
      if (CLANHOMEDESCRIPTIONMotto == null) {
        break missingId;
      }

      return new ClanHomeDescriptionListItemBinding((LinearLayout) rootView,
          CLANHOMEDESCRIPTIONAbout, CLANHOMEDESCRIPTIONMotto);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
