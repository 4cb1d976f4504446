/*
 * Binds the messages_add_recipient_dialog layout under a LinearLayout root: a cancel icon, a query
 * field, a preview list, an empty-result text and a progress bar. inflate feeds a fresh tree to
 * bind, which resolves the five children by id in sequence and throws on the first one missing, so
 * each field of a returned binding refers to a found view.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

/**
 * A view binding for messages_add_recipient_dialog.xml
 */
public final class MessagesAddRecipientDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelImageview;

  @NonNull
  public final TextView noUsersTextview;

  @NonNull
  public final ListView recipientPreviewListview;

  @NonNull
  public final EditText recipientQueryEdittext;

  @NonNull
  public final ProgressBar showLoading;

  private MessagesAddRecipientDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelImageview, @NonNull TextView noUsersTextview,
      @NonNull ListView recipientPreviewListview, @NonNull EditText recipientQueryEdittext,
      @NonNull ProgressBar showLoading) {
    this.rootView = rootView;
    this.cancelImageview = cancelImageview;
    this.noUsersTextview = noUsersTextview;
    this.recipientPreviewListview = recipientPreviewListview;
    this.recipientQueryEdittext = recipientQueryEdittext;
    this.showLoading = showLoading;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesAddRecipientDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding keeps a single path into bind, while passing parent still
    // supplies its layout parameters; a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.messages_add_recipient_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesAddRecipientDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run cancel icon, no-users text, preview list, query field, loading bar; if both the
      // list and the query field are missing, only recipient_preview_listview is reported, since
      // the search stops at the first gap.
      id = R.id.cancel_imageview;
      ImageView cancelImageview = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageview == null) {
        break missingId;
      }

      id = R.id.no_users_textview;
      TextView noUsersTextview = ViewBindings.findChildViewById(rootView, id);
      if (noUsersTextview == null) {
        break missingId;
      }

      id = R.id.recipient_preview_listview;
      ListView recipientPreviewListview = ViewBindings.findChildViewById(rootView, id);
      if (recipientPreviewListview == null) {
        break missingId;
      }

      id = R.id.recipient_query_edittext;
      EditText recipientQueryEdittext = ViewBindings.findChildViewById(rootView, id);
      if (recipientQueryEdittext == null) {
        break missingId;
      }

      id = R.id.show_loading;
      ProgressBar showLoading = ViewBindings.findChildViewById(rootView, id);
      if (showLoading == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since the unchecked cast throws ClassCastException
      // otherwise.
      return new MessagesAddRecipientDialogBinding((LinearLayout) rootView, cancelImageview,
          noUsersTextview, recipientPreviewListview, recipientQueryEdittext, showLoading);
    }
    // The message names the child whose lookup failed, because id was not changed after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
