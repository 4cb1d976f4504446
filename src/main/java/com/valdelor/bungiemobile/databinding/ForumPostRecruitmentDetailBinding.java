/*
 * Binds the recruitment detail layout's conversation button and its details and status text views.
 * inflate builds R.layout.forum_post_recruitment_detail and passes the root to bind. bind looks up
 * the button, details and status views in that order and fails with a NullPointerException naming
 * the first ID it cannot find.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ForumPostRecruitmentDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button RECRUITMENTDETAILConversationButton;

  @NonNull
  public final TextView RECRUITMENTDETAILDetails;

  @NonNull
  public final TextView RECRUITMENTDETAILStatus;

  private ForumPostRecruitmentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button RECRUITMENTDETAILConversationButton,
      @NonNull TextView RECRUITMENTDETAILDetails, @NonNull TextView RECRUITMENTDETAILStatus) {
    this.rootView = rootView;
    this.RECRUITMENTDETAILConversationButton = RECRUITMENTDETAILConversationButton;
    this.RECRUITMENTDETAILDetails = RECRUITMENTDETAILDetails;
    this.RECRUITMENTDETAILStatus = RECRUITMENTDETAILStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params during inflation. The root is added to parent manually only when
   * attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static ForumPostRecruitmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_post_recruitment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumPostRecruitmentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this block skips the constructor and reaches the error path with id still set
    // to the absent view's ID. For example, if only the details view is absent, the button lookup
    // succeeds and the message names RECRUITMENT_DETAIL_details.
    missingId: {
      id = R.id.RECRUITMENT_DETAIL_conversation_button;
      Button RECRUITMENTDETAILConversationButton = ViewBindings.findChildViewById(rootView, id);
      if (RECRUITMENTDETAILConversationButton == null) {
        break missingId;
      }

      id = R.id.RECRUITMENT_DETAIL_details;
      TextView RECRUITMENTDETAILDetails = ViewBindings.findChildViewById(rootView, id);
      if (RECRUITMENTDETAILDetails == null) {
        break missingId;
      }

      id = R.id.RECRUITMENT_DETAIL_status;
      TextView RECRUITMENTDETAILStatus = ViewBindings.findChildViewById(rootView, id);
      if (RECRUITMENTDETAILStatus == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root is cast to LinearLayout, so binding
      // a root of any other type throws ClassCastException.
      return new ForumPostRecruitmentDetailBinding((LinearLayout) rootView,
          RECRUITMENTDETAILConversationButton, RECRUITMENTDETAILDetails, RECRUITMENTDETAILStatus);
    }
    // Converts the failing ID into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
