/*
 * Binds the expand-replies row of a forum post body: a LinearLayout root with an expand image, a
 * loading progress bar and a reply count text view. Callers pass an already inflated root to bind.
 * bind finds the three children in order and either throws a NullPointerException naming the first
 * missing id or builds the instance.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ForumPostBodyExpandRepliesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandImageview;

  @NonNull
  public final ProgressBar loadingProgressbar;

  @NonNull
  public final TextView replyCountTextview;

  private ForumPostBodyExpandRepliesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandImageview, @NonNull ProgressBar loadingProgressbar,
      @NonNull TextView replyCountTextview) {
    this.rootView = rootView;
    this.expandImageview = expandImageview;
    this.loadingProgressbar = loadingProgressbar;
    this.replyCountTextview = replyCountTextview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumPostBodyExpandRepliesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Because id is assigned before the lookup, a missing expand_imageview leaves this id in
      // place, and the message below names it.
      id = R.id.expand_imageview;
      ImageView expandImageview = ViewBindings.findChildViewById(rootView, id);
      if (expandImageview == null) {
        break missingId;
      }

      id = R.id.loading_progressbar;
      ProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      id = R.id.reply_count_textview;
      TextView replyCountTextview = ViewBindings.findChildViewById(rootView, id);
      if (replyCountTextview == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ForumPostBodyExpandRepliesBinding((LinearLayout) rootView, expandImageview,
          loadingProgressbar, replyCountTextview);
    }
    // Turns the numeric id into its resource name so the error shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
