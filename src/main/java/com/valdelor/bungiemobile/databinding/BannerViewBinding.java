/*
 * Gives typed access to the banner_view layout, where a FrameLayout root holds two
 * ConstraintLayout containers, an icon, a title, a message and an action button. inflate builds
 * the tree and optionally adds it to a parent before calling bind. bind finds each id-tagged view
 * in a fixed order and creates an instance only when all six exist.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

/**
 * ViewBinding for {@code banner_view.xml}. Contains references to the views marked with an
 * {@code android:id} attribute.
 */
public final class BannerViewBinding {
  /**
   * The FrameLayout that bind received; it is a different view from the BANNERVIEWRootView field
   * below.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton BANNERVIEWActionButton;

  @NonNull
  public final ConstraintLayout BANNERVIEWContentView;

  @NonNull
  public final ImageView BANNERVIEWIcon;

  @NonNull
  public final TextView BANNERVIEWMessage;

  /**
   * A ConstraintLayout found by id beneath the FrameLayout root. It cannot be the root itself,
   * because the lookup searches only the root's descendants.
   */
  @NonNull
  public final ConstraintLayout BANNERVIEWRootView;

  @NonNull
  public final TextView BANNERVIEWTitle;

  private BannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton BANNERVIEWActionButton,
      @NonNull ConstraintLayout BANNERVIEWContentView, @NonNull ImageView BANNERVIEWIcon,
      @NonNull TextView BANNERVIEWMessage, @NonNull ConstraintLayout BANNERVIEWRootView,
      @NonNull TextView BANNERVIEWTitle) {
    this.rootView = rootView;
    this.BANNERVIEWActionButton = BANNERVIEWActionButton;
    this.BANNERVIEWContentView = BANNERVIEWContentView;
    this.BANNERVIEWIcon = BANNERVIEWIcon;
    this.BANNERVIEWMessage = BANNERVIEWMessage;
    this.BANNERVIEWRootView = BANNERVIEWRootView;
    this.BANNERVIEWTitle = BANNERVIEWTitle;
  }

  @NonNull
  public static BannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout's own top view and parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.banner_view, parent, false);
    // Attaching needs a non-null parent; with a null parent and true, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is updated before each lookup, so after a break it names the first view not found, in the
    // order action button, content view, icon, message, root view, title.
    missingId: {
      id = R.id.BANNER_VIEW_action_button;
      ImageButton BANNERVIEWActionButton = ViewBindings.findChildViewById(rootView, id);
      if (BANNERVIEWActionButton == null) {
        break missingId;
      }

      id = R.id.BANNER_VIEW_content_view;
      ConstraintLayout BANNERVIEWContentView = ViewBindings.findChildViewById(rootView, id);
      if (BANNERVIEWContentView == null) {
        break missingId;
      }

      id = R.id.BANNER_VIEW_icon;
      ImageView BANNERVIEWIcon = ViewBindings.findChildViewById(rootView, id);
      if (BANNERVIEWIcon == null) {
        break missingId;
      }

      id = R.id.BANNER_VIEW_message;
      TextView BANNERVIEWMessage = ViewBindings.findChildViewById(rootView, id);
      if (BANNERVIEWMessage == null) {
        break missingId;
      }

      // Even though it is named as a root, this view goes through the same descendant search and
      // null check as the others.
      id = R.id.BANNER_VIEW_root_view;
      ConstraintLayout BANNERVIEWRootView = ViewBindings.findChildViewById(rootView, id);
      if (BANNERVIEWRootView == null) {
        break missingId;
      }

      id = R.id.BANNER_VIEW_title;
      TextView BANNERVIEWTitle = ViewBindings.findChildViewById(rootView, id);
      if (BANNERVIEWTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // layout's top view is not a FrameLayout.
      return new BannerViewBinding((FrameLayout) rootView, BANNERVIEWActionButton,
          BANNERVIEWContentView, BANNERVIEWIcon, BANNERVIEWMessage, BANNERVIEWRootView,
          BANNERVIEWTitle);
    }
    // Turns the remaining id into its full resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
