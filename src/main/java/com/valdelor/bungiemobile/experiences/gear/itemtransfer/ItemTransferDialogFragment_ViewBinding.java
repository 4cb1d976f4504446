/*
 * Binds the transfer dialog's progress bar, recycler view and two error text views, then clears
 * all four on unbind. Binding runs once per view, and unbind runs once per binding and throws if
 * repeated.
 */
package com.valdelor.bungiemobile.experiences.gear.itemtransfer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ItemTransferDialogFragment_ViewBinding implements Unbinder {
  private ItemTransferDialogFragment target;

  public ItemTransferDialogFragment_ViewBinding(ItemTransferDialogFragment target, View source) {
    this.target = target;

    // Shares its progress bar ID with the retrieve dialog's binding.
    target.m_progressBar = Utils.findRequiredViewAsType(source, R.id.FRAG_GEAR_ITEM_TRANSFER_DIALOG_progress_bar, "field 'm_progressBar'", ProgressBar.class);
    target.m_recyclerView = Utils.findRequiredViewAsType(source, R.id.FRAG_GEAR_ITEM_TRANSFER_DIALOG_recycler_view, "field 'm_recyclerView'", RecyclerView.class);
    // Both error fields must be TextView instances. A different view class under either ID makes
    // the lookup throw, naming the field.
    target.m_errorView = Utils.findRequiredViewAsType(source, R.id.FRAG_GEAR_ITEM_TRANSFER_DIALOG_error_view, "field 'm_errorView'", TextView.class);
    target.m_errorReasonView = Utils.findRequiredViewAsType(source, R.id.FRAG_GEAR_ITEM_TRANSFER_DIALOG_error_reason_view, "field 'm_errorReasonView'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemTransferDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound, and the dialog must not use them after this
    // point.
    target.m_progressBar = null;
    target.m_recyclerView = null;
    target.m_errorView = null;
    target.m_errorReasonView = null;
  }
}
