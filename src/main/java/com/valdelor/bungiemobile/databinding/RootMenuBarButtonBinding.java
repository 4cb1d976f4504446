/*
 * Binds root_menu_bar_button, a LinearLayout root holding a TextBadgeView, an icon ImageView and a
 * label TextView. inflate builds the view tree without attaching it, adds it to parent when
 * attachToParent is true, then calls bind. bind finds the three children in the order badge, icon,
 * text and throws for the first one missing. The binding it returns gives typed access to all
 * three views and, through getRoot, to the root.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.badges.TextBadgeView;

public final class RootMenuBarButtonBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextBadgeView ROOTMENUBARBUTTONBadgedView;

  @NonNull
  public final ImageView ROOTMENUBARBUTTONIcon;

  @NonNull
  public final TextView ROOTMENUBARBUTTONTextView;

  private RootMenuBarButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextBadgeView ROOTMENUBARBUTTONBadgedView, @NonNull ImageView ROOTMENUBARBUTTONIcon,
      @NonNull TextView ROOTMENUBARBUTTONTextView) {
    this.rootView = rootView;
    this.ROOTMENUBARBUTTONBadgedView = ROOTMENUBARBUTTONBadgedView;
    this.ROOTMENUBARBUTTONIcon = ROOTMENUBARBUTTONIcon;
    this.ROOTMENUBARBUTTONTextView = ROOTMENUBARBUTTONTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootMenuBarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the button's own root for bind; parent, if given, still provides
    // LayoutParams, and it must be non-null when attachToParent is true because of the addView
    // call.
    View root = inflater.inflate(R.layout.root_menu_bar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootMenuBarButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go badge, icon, text; if the icon and the text view are both missing, the exception
    // names only ROOT_MENU_BAR_BUTTON_icon.
    missingId: {
      id = R.id.ROOT_MENU_BAR_BUTTON_badged_view;
      TextBadgeView ROOTMENUBARBUTTONBadgedView = ViewBindings.findChildViewById(rootView, id);
      if (ROOTMENUBARBUTTONBadgedView == null) {
        break missingId;
      }

      id = R.id.ROOT_MENU_BAR_BUTTON_icon;
      ImageView ROOTMENUBARBUTTONIcon = ViewBindings.findChildViewById(rootView, id);
      if (ROOTMENUBARBUTTONIcon == null) {
        break missingId;
      }

      id = R.id.ROOT_MENU_BAR_BUTTON_text_view;
      TextView ROOTMENUBARBUTTONTextView = ViewBindings.findChildViewById(rootView, id);
      if (ROOTMENUBARBUTTONTextView == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout.
      return new RootMenuBarButtonBinding((LinearLayout) rootView, ROOTMENUBARBUTTONBadgedView,
          ROOTMENUBARBUTTONIcon, ROOTMENUBARBUTTONTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
