/*
 * Binds a topic list item whose root is a ForegroundRelativeLayout, collecting thirteen
 * descendants: a LoaderImageView, two ImageViews, a FlowLayout, a RelativeLayout and eight
 * TextViews. bind looks each one up by id in field order and throws on the first that is absent,
 * so no instance exists with a view left unset. Several fields use specific classes such as
 * LoaderImageView and com.wefika.flowlayout.FlowLayout. The view under each id must therefore be
 * of that class or a subclass, or the assignment in bind throws ClassCastException.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.ForegroundRelativeLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.wefika.flowlayout.FlowLayout;

public final class ForumTopicItemBinding {
  @NonNull
  private final ForegroundRelativeLayout rootView;

  /**
   * Typed as LoaderImageView from com.valdelor.core.imageloader.views rather than as a plain
   * ImageView, unlike avatarTypeImageview and forumTopicTypeImageview.
   */
  @NonNull
  public final LoaderImageView avatarImageview;

  @NonNull
  public final ImageView avatarTypeImageview;

  @NonNull
  public final TextView dateTextview;

  /**
   * The only FlowLayout child; its lookup is assigned to a FlowLayout variable, so a different
   * container class under forum_topic_description_container fails with ClassCastException rather
   * than a missing-id error.
   */
  @NonNull
  public final FlowLayout forumTopicDescriptionContainer;

  @NonNull
  public final RelativeLayout forumTopicTitleContainer;

  @NonNull
  public final ImageView forumTopicTypeImageview;

  @NonNull
  public final TextView groupSpacerTextview;

  @NonNull
  public final TextView groupTextview;

  @NonNull
  public final TextView postCountTextview;

  @NonNull
  public final TextView postLikeCountTextview;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final TextView topicBadgeTextview;

  @NonNull
  public final TextView usernameTextview;

  private ForumTopicItemBinding(@NonNull ForegroundRelativeLayout rootView,
      @NonNull LoaderImageView avatarImageview, @NonNull ImageView avatarTypeImageview,
      @NonNull TextView dateTextview, @NonNull FlowLayout forumTopicDescriptionContainer,
      @NonNull RelativeLayout forumTopicTitleContainer, @NonNull ImageView forumTopicTypeImageview,
      @NonNull TextView groupSpacerTextview, @NonNull TextView groupTextview,
      @NonNull TextView postCountTextview, @NonNull TextView postLikeCountTextview,
      @NonNull TextView titleTextview, @NonNull TextView topicBadgeTextview,
      @NonNull TextView usernameTextview) {
    this.rootView = rootView;
    this.avatarImageview = avatarImageview;
    this.avatarTypeImageview = avatarTypeImageview;
    this.dateTextview = dateTextview;
    this.forumTopicDescriptionContainer = forumTopicDescriptionContainer;
    this.forumTopicTitleContainer = forumTopicTitleContainer;
    this.forumTopicTypeImageview = forumTopicTypeImageview;
    this.groupSpacerTextview = groupSpacerTextview;
    this.groupTextview = groupTextview;
    this.postCountTextview = postCountTextview;
    this.postLikeCountTextview = postLikeCountTextview;
    this.titleTextview = titleTextview;
    this.topicBadgeTextview = topicBadgeTextview;
    this.usernameTextview = usernameTextview;
  }

  @NonNull
  public static ForumTopicItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if avatar_imageview and avatar_type_imageview are found but date_textview is not,
      // the third lookup breaks out and the exception names date_textview, even if later views are
      // missing too.
      id = R.id.avatar_imageview;
      LoaderImageView avatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageview == null) {
        break missingId;
      }

      id = R.id.avatar_type_imageview;
      ImageView avatarTypeImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarTypeImageview == null) {
        break missingId;
      }

      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = R.id.forum_topic_description_container;
      FlowLayout forumTopicDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (forumTopicDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.forum_topic_title_container;
      RelativeLayout forumTopicTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (forumTopicTitleContainer == null) {
        break missingId;
      }

      id = R.id.forum_topic_type_imageview;
      ImageView forumTopicTypeImageview = ViewBindings.findChildViewById(rootView, id);
      if (forumTopicTypeImageview == null) {
        break missingId;
      }

      id = R.id.group_spacer_textview;
      TextView groupSpacerTextview = ViewBindings.findChildViewById(rootView, id);
      if (groupSpacerTextview == null) {
        break missingId;
      }

      id = R.id.group_textview;
      TextView groupTextview = ViewBindings.findChildViewById(rootView, id);
      if (groupTextview == null) {
        break missingId;
      }

      id = R.id.post_count_textview;
      TextView postCountTextview = ViewBindings.findChildViewById(rootView, id);
      if (postCountTextview == null) {
        break missingId;
      }

      id = R.id.post_like_count_textview;
      TextView postLikeCountTextview = ViewBindings.findChildViewById(rootView, id);
      if (postLikeCountTextview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = R.id.topic_badge_textview;
      TextView topicBadgeTextview = ViewBindings.findChildViewById(rootView, id);
      if (topicBadgeTextview == null) {
        break missingId;
      }

      id = R.id.username_textview;
      TextView usernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextview == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong class shows up as ClassCastException only
      // once all thirteen children were found.
      return new ForumTopicItemBinding((ForegroundRelativeLayout) rootView, avatarImageview,
          avatarTypeImageview, dateTextview, forumTopicDescriptionContainer,
          forumTopicTitleContainer, forumTopicTypeImageview, groupSpacerTextview, groupTextview,
          postCountTextview, postLikeCountTextview, titleTextview, topicBadgeTextview,
          usernameTextview);
    }
    // Reached only by a break; id still holds the failed lookup's id, and getResourceName renders
    // it as package:id/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
