/*
 * Binds the item_transfer_dialog_fragment layout, a LinearLayout root with a list, two text views
 * and a progress bar. inflate builds the tree and calls bind, which finds the four children in a
 * fixed order, casts the root and stores every view in a final field; the first absent id ends the
 * walk with a NullPointerException naming it. The list id is the COMMON_LIST_FRAGMENT one that the
 * other list bindings here also look up.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class ItemTransferDialogFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final TextView ITEMTRANSFERErrorMessage;

  @NonNull
  public final TextView ITEMTRANSFERErrorReason;

  @NonNull
  public final ProgressBar ITEMTRANSFERProgress;

  /**
   * The two TextView parameters are positional, message before reason; swapping them compiles but
   * points each field at the other view.
   */
  private ItemTransferDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull TextView ITEMTRANSFERErrorMessage, @NonNull TextView ITEMTRANSFERErrorReason,
      @NonNull ProgressBar ITEMTRANSFERProgress) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.ITEMTRANSFERErrorMessage = ITEMTRANSFERErrorMessage;
    this.ITEMTRANSFERErrorReason = ITEMTRANSFERErrorReason;
    this.ITEMTRANSFERProgress = ITEMTRANSFERProgress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root rather than parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_transfer_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.COMMON_LIST_FRAGMENT_list_view;
      ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTListView == null) {
        break missingId;
      }

      id = R.id.ITEM_TRANSFER_error_message;
      TextView ITEMTRANSFERErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (ITEMTRANSFERErrorMessage == null) {
        break missingId;
      }

      id = R.id.ITEM_TRANSFER_error_reason;
      TextView ITEMTRANSFERErrorReason = ViewBindings.findChildViewById(rootView, id);
      if (ITEMTRANSFERErrorReason == null) {
        break missingId;
      }

      id = R.id.ITEM_TRANSFER_progress;
      ProgressBar ITEMTRANSFERProgress = ViewBindings.findChildViewById(rootView, id);
      if (ITEMTRANSFERProgress == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ItemTransferDialogFragmentBinding((LinearLayout) rootView, COMMONLISTFRAGMENTListView,
          ITEMTRANSFERErrorMessage, ITEMTRANSFERErrorReason, ITEMTRANSFERProgress);
    }
    // id names the first failing lookup; e.g. if both text views were absent it still holds
    // R.id.ITEM_TRANSFER_error_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
