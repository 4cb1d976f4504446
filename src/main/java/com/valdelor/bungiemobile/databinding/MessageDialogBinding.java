/*
 * Holds the views of the message_dialog layout under a LinearLayout root: two buttons, the title
 * and subtitle texts, and a top bar. inflate creates the tree and passes it to bind, which looks
 * up each child by id in a fixed order and throws if one is absent, so a returned binding always
 * has all five views.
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

/**
 * A view binding for message_dialog.xml
 */
public final class MessageDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button MESSAGEDIALOGOptionalButton;

  @NonNull
  public final Button MESSAGEDIALOGPrimaryButton;

  @NonNull
  public final TextView MESSAGEDIALOGSubtitleTextView;

  @NonNull
  public final TextView MESSAGEDIALOGTitleTextView;

  /**
   * The top bar is held as a plain View, so any view type with that id satisfies bind.
   */
  @NonNull
  public final View MESSAGEDIALOGTopBar;

  private MessageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button MESSAGEDIALOGOptionalButton, @NonNull Button MESSAGEDIALOGPrimaryButton,
      @NonNull TextView MESSAGEDIALOGSubtitleTextView,
      @NonNull TextView MESSAGEDIALOGTitleTextView, @NonNull View MESSAGEDIALOGTopBar) {
    this.rootView = rootView;
    this.MESSAGEDIALOGOptionalButton = MESSAGEDIALOGOptionalButton;
    this.MESSAGEDIALOGPrimaryButton = MESSAGEDIALOGPrimaryButton;
    this.MESSAGEDIALOGSubtitleTextView = MESSAGEDIALOGSubtitleTextView;
    this.MESSAGEDIALOGTitleTextView = MESSAGEDIALOGTitleTextView;
    this.MESSAGEDIALOGTopBar = MESSAGEDIALOGTopBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the root is added explicitly below, so bind
    // always receives the standalone root.
    View root = inflater.inflate(R.layout.message_dialog, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run optional button, primary button, subtitle, title, top bar; id is reassigned
    // before each one, so the break reports the exact child that is missing, even the optional
    // button.
    missingId: {
      id = R.id.MESSAGE_DIALOG_optional_button;
      Button MESSAGEDIALOGOptionalButton = ViewBindings.findChildViewById(rootView, id);
      if (MESSAGEDIALOGOptionalButton == null) {
        break missingId;
      }

      id = R.id.MESSAGE_DIALOG_primary_button;
      Button MESSAGEDIALOGPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (MESSAGEDIALOGPrimaryButton == null) {
        break missingId;
      }

      id = R.id.MESSAGE_DIALOG_subtitle_text_view;
      TextView MESSAGEDIALOGSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (MESSAGEDIALOGSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.MESSAGE_DIALOG_title_text_view;
      TextView MESSAGEDIALOGTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (MESSAGEDIALOGTitleTextView == null) {
        break missingId;
      }

      id = R.id.MESSAGE_DIALOG_top_bar;
      View MESSAGEDIALOGTopBar = ViewBindings.findChildViewById(rootView, id);
      if (MESSAGEDIALOGTopBar == null) {
        break missingId;
      }

      return new MessageDialogBinding((LinearLayout) rootView, MESSAGEDIALOGOptionalButton,
          MESSAGEDIALOGPrimaryButton, MESSAGEDIALOGSubtitleTextView, MESSAGEDIALOGTitleTextView,
          MESSAGEDIALOGTopBar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
