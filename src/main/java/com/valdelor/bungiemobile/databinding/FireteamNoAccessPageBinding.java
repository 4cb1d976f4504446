/*
 * Holds direct references to the views of the fireteam_no_access_page layout, whose root is a
 * ConstraintLayout. inflate creates the layout, optionally adds it to a parent, and passes its
 * root to bind. bind looks up each of the eight children by ID in a fixed order and only then
 * constructs the binding, so a returned instance has every field set. If any child is missing, a
 * NullPointerException naming the first missing ID is thrown instead.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class FireteamNoAccessPageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by findChildViewById, which searches beneath the root, so this is a separate
   * ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout fireteamsNoAccess;

  @NonNull
  public final ImageView ftfLogoNoAccess;

  @NonNull
  public final Button noAccessActionButton;

  @NonNull
  public final Button noAccessHelpButton;

  @NonNull
  public final TextView noAccessLandingSubtitle;

  @NonNull
  public final TextView noAccessLandingTitle;

  @NonNull
  public final LinearLayout noAccessLayout;

  @NonNull
  public final ConstraintLayout noAccessTitleWrapper;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private FireteamNoAccessPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fireteamsNoAccess, @NonNull ImageView ftfLogoNoAccess,
      @NonNull Button noAccessActionButton, @NonNull Button noAccessHelpButton,
      @NonNull TextView noAccessLandingSubtitle, @NonNull TextView noAccessLandingTitle,
      @NonNull LinearLayout noAccessLayout, @NonNull ConstraintLayout noAccessTitleWrapper) {
    this.rootView = rootView;
    this.fireteamsNoAccess = fireteamsNoAccess;
    this.ftfLogoNoAccess = ftfLogoNoAccess;
    this.noAccessActionButton = noAccessActionButton;
    this.noAccessHelpButton = noAccessHelpButton;
    this.noAccessLandingSubtitle = noAccessLandingSubtitle;
    this.noAccessLandingTitle = noAccessLandingTitle;
    this.noAccessLayout = noAccessLayout;
    this.noAccessTitleWrapper = noAccessTitleWrapper;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here, so callers must always state a parent, which may be null, and
   * whether to attach.
   */
  @NonNull
  public static FireteamNoAccessPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent;
    // attaching is done by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fireteam_no_access_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FireteamNoAccessPageBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks to the throw after this block, with id holding the ID that failed,
    // so with several children missing only the first in this order is named.
    missingId: {
      id = R.id.fireteams_no_access;
      ConstraintLayout fireteamsNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (fireteamsNoAccess == null) {
        break missingId;
      }

      id = R.id.ftf_logo_no_access;
      ImageView ftfLogoNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (ftfLogoNoAccess == null) {
        break missingId;
      }

      id = R.id.no_access_action_button;
      Button noAccessActionButton = ViewBindings.findChildViewById(rootView, id);
      if (noAccessActionButton == null) {
        break missingId;
      }

      id = R.id.no_access_help_button;
      Button noAccessHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (noAccessHelpButton == null) {
        break missingId;
      }

      id = R.id.no_access_landing_subtitle;
      TextView noAccessLandingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noAccessLandingSubtitle == null) {
        break missingId;
      }

      id = R.id.no_access_landing_title;
      TextView noAccessLandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (noAccessLandingTitle == null) {
        break missingId;
      }

      id = R.id.no_access_layout;
      LinearLayout noAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAccessLayout == null) {
        break missingId;
      }

      id = R.id.no_access_title_wrapper;
      ConstraintLayout noAccessTitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (noAccessTitleWrapper == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout, or a
      // ClassCastException is thrown.
      return new FireteamNoAccessPageBinding((ConstraintLayout) rootView, fireteamsNoAccess,
          ftfLogoNoAccess, noAccessActionButton, noAccessHelpButton, noAccessLandingSubtitle,
          noAccessLandingTitle, noAccessLayout, noAccessTitleWrapper);
    }
    // For example, if only the help button is absent, id is R.id.no_access_help_button here and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
