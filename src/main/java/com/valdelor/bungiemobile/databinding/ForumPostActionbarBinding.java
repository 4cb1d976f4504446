/*
 * Binds the action bar of a forum post: a LinearLayout root with like, more, quote and reply image
 * views and a like progress bar. There is no inflate, so callers inflate the layout themselves and
 * pass the root to bind. bind looks up the five children in order, throws a NullPointerException
 * naming the first one missing, and otherwise creates an instance whose fields are all non-null.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ForumPostActionbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView likeImageview;

  @NonNull
  public final ProgressBar likeProgress;

  @NonNull
  public final ImageView moreImageview;

  @NonNull
  public final ImageView quoteImageview;

  @NonNull
  public final ImageView replyImageview;

  private ForumPostActionbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView likeImageview, @NonNull ProgressBar likeProgress,
      @NonNull ImageView moreImageview, @NonNull ImageView quoteImageview,
      @NonNull ImageView replyImageview) {
    this.rootView = rootView;
    this.likeImageview = likeImageview;
    this.likeProgress = likeProgress;
    this.moreImageview = moreImageview;
    this.quoteImageview = quoteImageview;
    this.replyImageview = replyImageview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumPostActionbarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the failing view. If like_progress
      // is absent, like_imageview is found first, then id holds R.id.like_progress and the message
      // names it.
      id = R.id.like_imageview;
      ImageView likeImageview = ViewBindings.findChildViewById(rootView, id);
      if (likeImageview == null) {
        break missingId;
      }

      id = R.id.like_progress;
      ProgressBar likeProgress = ViewBindings.findChildViewById(rootView, id);
      if (likeProgress == null) {
        break missingId;
      }

      id = R.id.more_imageview;
      ImageView moreImageview = ViewBindings.findChildViewById(rootView, id);
      if (moreImageview == null) {
        break missingId;
      }

      id = R.id.quote_imageview;
      ImageView quoteImageview = ViewBindings.findChildViewById(rootView, id);
      if (quoteImageview == null) {
        break missingId;
      }

      id = R.id.reply_imageview;
      ImageView replyImageview = ViewBindings.findChildViewById(rootView, id);
      if (replyImageview == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ForumPostActionbarBinding((LinearLayout) rootView, likeImageview, likeProgress,
          moreImageview, quoteImageview, replyImageview);
    }
    // getResourceName gives the readable package:type/entry form of the missing id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
