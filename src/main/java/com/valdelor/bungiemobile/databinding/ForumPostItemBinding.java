/*
 * Holds direct references to the views of the forum post item layout, so callers avoid repeated
 * lookups. inflate builds R.layout.forum_post_item, adds it to a parent if asked, and hands the
 * new root to bind. bind resolves twenty IDs under that root in a fixed order. It wraps the three
 * included sub-layouts in their own binding classes and passes everything to the private
 * constructor. If any ID cannot be found, binding stops with a NullPointerException that names
 * that ID, so an instance exists only when all twenty views were found.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.text.AutoResizeTextView;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.wefika.flowlayout.FlowLayout;

public final class ForumPostItemBinding {
  /**
   * Root of the inflated item. It is exposed only through getRoot, and it is always a LinearLayout
   * because bind casts the root before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View authorDivider;

  @NonNull
  public final LoaderImageView avatarRemoteimageview;

  @NonNull
  public final ImageView avatarTypeImageview;

  @NonNull
  public final TextView badgeTextview;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final TextView editedTextview;

  @NonNull
  public final LinearLayout extrasLayout;

  @NonNull
  public final TextView forumPostLanguageTextView;

  @NonNull
  public final TextView groupTextview;

  @NonNull
  public final ConstraintLayout identityViewholder;

  /**
   * Holds the nested binding for the included action bar sub-layout rather than its raw view, so
   * that sub-layout's children are reached through this object.
   */
  @NonNull
  public final ForumPostActionbarBinding postActionbar;

  @NonNull
  public final FrameLayout postFooter;

  /**
   * Holds the nested binding built from the reply_header view, not the view itself.
   */
  @NonNull
  public final ForumPostBodyExpandRepliesBinding replyHeader;

  @NonNull
  public final TextView selectedAnswerTextview;

  /**
   * Holds the nested binding built from the show_entire_topic view, not the view itself.
   */
  @NonNull
  public final ForumPostBodyShowEntireTopicBinding showEntireTopic;

  @NonNull
  public final TextView statusTextview;

  @NonNull
  public final FlowLayout tagsLayout;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final AutoResizeTextView usernameTextview;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. It
   * only stores references and does no lookup.
   */
  private ForumPostItemBinding(@NonNull LinearLayout rootView, @NonNull View authorDivider,
      @NonNull LoaderImageView avatarRemoteimageview, @NonNull ImageView avatarTypeImageview,
      @NonNull TextView badgeTextview, @NonNull LinearLayout bodyLayout,
      @NonNull TextView dateTextview, @NonNull TextView editedTextview,
      @NonNull LinearLayout extrasLayout, @NonNull TextView forumPostLanguageTextView,
      @NonNull TextView groupTextview, @NonNull ConstraintLayout identityViewholder,
      @NonNull ForumPostActionbarBinding postActionbar, @NonNull FrameLayout postFooter,
      @NonNull ForumPostBodyExpandRepliesBinding replyHeader,
      @NonNull TextView selectedAnswerTextview,
      @NonNull ForumPostBodyShowEntireTopicBinding showEntireTopic,
      @NonNull TextView statusTextview, @NonNull FlowLayout tagsLayout,
      @NonNull TextView titleTextview, @NonNull AutoResizeTextView usernameTextview) {
    this.rootView = rootView;
    this.authorDivider = authorDivider;
    this.avatarRemoteimageview = avatarRemoteimageview;
    this.avatarTypeImageview = avatarTypeImageview;
    this.badgeTextview = badgeTextview;
    this.bodyLayout = bodyLayout;
    this.dateTextview = dateTextview;
    this.editedTextview = editedTextview;
    this.extrasLayout = extrasLayout;
    this.forumPostLanguageTextView = forumPostLanguageTextView;
    this.groupTextview = groupTextview;
    this.identityViewholder = identityViewholder;
    this.postActionbar = postActionbar;
    this.postFooter = postFooter;
    this.replyHeader = replyHeader;
    this.selectedAnswerTextview = selectedAnswerTextview;
    this.showEntireTopic = showEntireTopic;
    this.statusTextview = statusTextview;
    this.tagsLayout = tagsLayout;
    this.titleTextview = titleTextview;
    this.usernameTextview = usernameTextview;
  }

  /**
   * Returns the same LinearLayout that was passed to bind. This is the view to place in a
   * container.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attaching. The inflater still uses parent to build
   * layout params, but it returns the item root rather than parent, and the root is then added by
   * hand. If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ForumPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a forum_post_item layout and must be a LinearLayout. Otherwise a
   * lookup throws, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ForumPostItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup breaks out of the block, id still identifies the
    // view that was absent.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the constructor call and falls
    // through to the error after it. Lookups run in a fixed order, so only the first absent view
    // is reported. For example, if body_layout is absent, the four earlier lookups succeed, id
    // equals R.id.body_layout at the break, and the fifteen later lookups never run.
    missingId: {
      id = R.id.author_divider;
      View authorDivider = ViewBindings.findChildViewById(rootView, id);
      if (authorDivider == null) {
        break missingId;
      }

      id = R.id.avatar_remoteimageview;
      LoaderImageView avatarRemoteimageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarRemoteimageview == null) {
        break missingId;
      }

      id = R.id.avatar_type_imageview;
      ImageView avatarTypeImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarTypeImageview == null) {
        break missingId;
      }

      id = R.id.badge_textview;
      TextView badgeTextview = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextview == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = R.id.edited_textview;
      TextView editedTextview = ViewBindings.findChildViewById(rootView, id);
      if (editedTextview == null) {
        break missingId;
      }

      id = R.id.extras_layout;
      LinearLayout extrasLayout = ViewBindings.findChildViewById(rootView, id);
      if (extrasLayout == null) {
        break missingId;
      }

      id = R.id.forum_post_language_text_view;
      TextView forumPostLanguageTextView = ViewBindings.findChildViewById(rootView, id);
      if (forumPostLanguageTextView == null) {
        break missingId;
      }

      id = R.id.group_textview;
      TextView groupTextview = ViewBindings.findChildViewById(rootView, id);
      if (groupTextview == null) {
        break missingId;
      }

      id = R.id.identity_viewholder;
      ConstraintLayout identityViewholder = ViewBindings.findChildViewById(rootView, id);
      if (identityViewholder == null) {
        break missingId;
      }

      id = R.id.post_actionbar;
      View postActionbar = ViewBindings.findChildViewById(rootView, id);
      if (postActionbar == null) {
        break missingId;
      }
      // The action bar view is null-checked first and then handed to its own binding's bind. The
      // constructor therefore receives that binding object instead of the raw view.
      ForumPostActionbarBinding binding_postActionbar = ForumPostActionbarBinding.bind(postActionbar);

      id = R.id.post_footer;
      FrameLayout postFooter = ViewBindings.findChildViewById(rootView, id);
      if (postFooter == null) {
        break missingId;
      }

      id = R.id.reply_header;
      View replyHeader = ViewBindings.findChildViewById(rootView, id);
      if (replyHeader == null) {
        break missingId;
      }
      // Same pattern as the action bar: the found view is replaced by its nested binding before
      // construction.
      ForumPostBodyExpandRepliesBinding binding_replyHeader = ForumPostBodyExpandRepliesBinding.bind(replyHeader);

      id = R.id.selected_answer_textview;
      TextView selectedAnswerTextview = ViewBindings.findChildViewById(rootView, id);
      if (selectedAnswerTextview == null) {
        break missingId;
      }

      id = R.id.show_entire_topic;
      View showEntireTopic = ViewBindings.findChildViewById(rootView, id);
      if (showEntireTopic == null) {
        break missingId;
      }
      // Same pattern again. The constructor takes the nested binding for show_entire_topic.
      ForumPostBodyShowEntireTopicBinding binding_showEntireTopic = ForumPostBodyShowEntireTopicBinding.bind(showEntireTopic);

      id = R.id.status_textview;
      TextView statusTextview = ViewBindings.findChildViewById(rootView, id);
      if (statusTextview == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      FlowLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = R.id.username_textview;
      AutoResizeTextView usernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextview == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views. The cast requires the root to be a
      // LinearLayout.
      return new ForumPostItemBinding((LinearLayout) rootView, authorDivider,
          avatarRemoteimageview, avatarTypeImageview, badgeTextview, bodyLayout, dateTextview,
          editedTextview, extrasLayout, forumPostLanguageTextView, groupTextview,
          identityViewholder, binding_postActionbar, postFooter, binding_replyHeader,
          selectedAnswerTextview, binding_showEntireTopic, statusTextview, tagsLayout, titleTextview,
          usernameTextview);
    }
    // getResourceName turns the numeric ID into its package-qualified name, so the message names
    // the view by its resource entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked exception, so callers need not declare it. The views
    // found so far are discarded with the local variables.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
