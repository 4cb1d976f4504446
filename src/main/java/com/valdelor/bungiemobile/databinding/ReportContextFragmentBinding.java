/*
 * Binds report_context_fragment, a ConstraintLayout root with nine required children: six
 * TextViews, two Buttons and one LoaderImageView. inflate inflates the layout detached, optionally
 * adds it to a parent and calls bind, and bind can also be called directly on an existing view.
 * bind looks up the nine ids one by one in field order, and any lookup that returns null ends the
 * search with a NullPointerException naming that id. All fields are final, so a returned binding
 * always points at the same views.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class ReportContextFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView REPORTCONTEXTBanMessageTextView;

  @NonNull
  public final Button REPORTCONTEXTCodeButton;

  @NonNull
  public final TextView REPORTCONTEXTCreatedDateTextView;

  @NonNull
  public final Button REPORTCONTEXTHelpButton;

  @NonNull
  public final LoaderImageView REPORTCONTEXTImageView;

  @NonNull
  public final TextView REPORTCONTEXTMessageTextView;

  @NonNull
  public final TextView REPORTCONTEXTNameTextView;

  @NonNull
  public final TextView REPORTCONTEXTPostTitleTextView;

  @NonNull
  public final TextView REPORTCONTEXTTagsTextView;

  /**
   * Private, so only bind creates instances, and it calls this only after every lookup returned a
   * non-null view.
   */
  private ReportContextFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView REPORTCONTEXTBanMessageTextView, @NonNull Button REPORTCONTEXTCodeButton,
      @NonNull TextView REPORTCONTEXTCreatedDateTextView, @NonNull Button REPORTCONTEXTHelpButton,
      @NonNull LoaderImageView REPORTCONTEXTImageView, @NonNull TextView REPORTCONTEXTMessageTextView,
      @NonNull TextView REPORTCONTEXTNameTextView, @NonNull TextView REPORTCONTEXTPostTitleTextView,
      @NonNull TextView REPORTCONTEXTTagsTextView) {
    this.rootView = rootView;
    this.REPORTCONTEXTBanMessageTextView = REPORTCONTEXTBanMessageTextView;
    this.REPORTCONTEXTCodeButton = REPORTCONTEXTCodeButton;
    this.REPORTCONTEXTCreatedDateTextView = REPORTCONTEXTCreatedDateTextView;
    this.REPORTCONTEXTHelpButton = REPORTCONTEXTHelpButton;
    this.REPORTCONTEXTImageView = REPORTCONTEXTImageView;
    this.REPORTCONTEXTMessageTextView = REPORTCONTEXTMessageTextView;
    this.REPORTCONTEXTNameTextView = REPORTCONTEXTNameTextView;
    this.REPORTCONTEXTPostTitleTextView = REPORTCONTEXTPostTitleTextView;
    this.REPORTCONTEXTTagsTextView = REPORTCONTEXTTagsTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportContextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the layout's root view, which bind needs, while the
    // non-null parent case still gives that root the parent's LayoutParams.
    View root = inflater.inflate(R.layout.report_context_fragment, parent, false);
    // attachToParent true with a null parent fails here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportContextFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves the missing id in it. For example,
    // if ban_message_text_view is found but code_button is not, id holds
    // R.id.REPORT_CONTEXT_code_button and the seven later lookups are skipped.
    missingId: {
      id = R.id.REPORT_CONTEXT_ban_message_text_view;
      TextView REPORTCONTEXTBanMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (REPORTCONTEXTBanMessageTextView == null) {
        break missingId;
      }

      id = R.id.REPORT_CONTEXT_code_button;
      Button REPORTCONTEXTCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (REPORTCONTEXTCodeButton == null) {
        break missingId;
      }

      id = R.id.REPORT_CONTEXT_created_date_text_view;
      TextView REPORTCONTEXTCreatedDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (REPORTCONTEXTCreatedDateTextView == null) {
        break missingId;
      }

      id = R.id.REPORT_CONTEXT_help_button;
      Button REPORTCONTEXTHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (REPORTCONTEXTHelpButton == null) {
        break missingId;
      }

      // findChildViewById is generic, so the value is cast to LoaderImageView on assignment; a
      // view with this id but of a plain ImageView class throws ClassCastException here rather
      // than taking the missing-id path.
      id = R.id.REPORT_CONTEXT_image_view;
      LoaderImageView REPORTCONTEXTImageView = ViewBindings.findChildViewById(rootView, id);
      if (REPORTCONTEXTImageView == null) {
        break missingId;
      }

      id = R.id.REPORT_CONTEXT_message_text_view;
      TextView REPORTCONTEXTMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (REPORTCONTEXTMessageTextView == null) {
        break missingId;
      }

      id = R.id.REPORT_CONTEXT_name_text_view;
      TextView REPORTCONTEXTNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (REPORTCONTEXTNameTextView == null) {
        break missingId;
      }

      id = R.id.REPORT_CONTEXT_post_title_text_view;
      TextView REPORTCONTEXTPostTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (REPORTCONTEXTPostTitleTextView == null) {
        break missingId;
      }

      id = R.id.REPORT_CONTEXT_tags_text_view;
      TextView REPORTCONTEXTTagsTextView = ViewBindings.findChildViewById(rootView, id);
      if (REPORTCONTEXTTagsTextView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ReportContextFragmentBinding((ConstraintLayout) rootView,
          REPORTCONTEXTBanMessageTextView, REPORTCONTEXTCodeButton, REPORTCONTEXTCreatedDateTextView,
          REPORTCONTEXTHelpButton, REPORTCONTEXTImageView, REPORTCONTEXTMessageTextView,
          REPORTCONTEXTNameTextView, REPORTCONTEXTPostTitleTextView, REPORTCONTEXTTagsTextView);
    }
    // getResourceName gives the full package:type/entry name of the id stored at the break, so the
    // message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
