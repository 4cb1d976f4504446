/*
 * Ties a row of three views, an icon and two text views, to public final fields over a
 * LinearLayout root. bind looks up the three ids in order. It returns a binding only when all are
 * present and the root is a LinearLayout; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

/**
 * Instances come only from bind, and the three view references are fixed once constructed.
 */
public final class FactionProgressCardHeaderCoinBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoaderImageView FACTIONPROGRESSHEADERCOINIcon;

  @NonNull
  public final TextView FACTIONPROGRESSHEADERCOINRewards;

  @NonNull
  public final TextView FACTIONPROGRESSHEADERCOINTokens;

  private FactionProgressCardHeaderCoinBinding(@NonNull LinearLayout rootView,
      @NonNull LoaderImageView FACTIONPROGRESSHEADERCOINIcon,
      @NonNull TextView FACTIONPROGRESSHEADERCOINRewards,
      @NonNull TextView FACTIONPROGRESSHEADERCOINTokens) {
    this.rootView = rootView;
    this.FACTIONPROGRESSHEADERCOINIcon = FACTIONPROGRESSHEADERCOINIcon;
    this.FACTIONPROGRESSHEADERCOINRewards = FACTIONPROGRESSHEADERCOINRewards;
    this.FACTIONPROGRESSHEADERCOINTokens = FACTIONPROGRESSHEADERCOINTokens;
  }

  @NonNull
  public static FactionProgressCardHeaderCoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.FACTION_PROGRESS_HEADER_COIN_icon;
      LoaderImageView FACTIONPROGRESSHEADERCOINIcon = ViewBindings.findChildViewById(rootView, id);
      if (FACTIONPROGRESSHEADERCOINIcon == null) {
        break missingId;
      }

      id = R.id.FACTION_PROGRESS_HEADER_COIN_rewards;
      TextView FACTIONPROGRESSHEADERCOINRewards = ViewBindings.findChildViewById(rootView, id);
      if (FACTIONPROGRESSHEADERCOINRewards == null) {
        break missingId;
      }

      id = R.id.FACTION_PROGRESS_HEADER_COIN_tokens;
      TextView FACTIONPROGRESSHEADERCOINTokens = ViewBindings.findChildViewById(rootView, id);
      if (FACTIONPROGRESSHEADERCOINTokens == null) {
        break missingId;
      }

      // Unlike the other headers, this binding requires a LinearLayout root. A root of any other
      // type throws ClassCastException here.
      return new FactionProgressCardHeaderCoinBinding((LinearLayout) rootView,
          FACTIONPROGRESSHEADERCOINIcon, FACTIONPROGRESSHEADERCOINRewards,
          FACTIONPROGRESSHEADERCOINTokens);
    }
    // The id left from the failed lookup becomes a package:id/entry name. For example, a missing
    // tokens view yields a message ending in id/FACTION_PROGRESS_HEADER_COIN_tokens.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
