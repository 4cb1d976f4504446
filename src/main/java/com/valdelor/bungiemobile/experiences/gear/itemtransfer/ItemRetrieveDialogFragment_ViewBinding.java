/*
 * Binds the retrieve dialog's progress bar from its view and nulls it on unbind.
 */
package com.valdelor.bungiemobile.experiences.gear.itemtransfer;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ItemRetrieveDialogFragment_ViewBinding implements Unbinder {
  private ItemRetrieveDialogFragment target;

  public ItemRetrieveDialogFragment_ViewBinding(ItemRetrieveDialogFragment target, View source) {
    this.target = target;

    // Uses the same ID as the transfer dialog's progress bar. The retrieve dialog's layout must
    // therefore contain a ProgressBar under that ID, or binding throws.
    target.m_progressBar = Utils.findRequiredViewAsType(source, R.id.FRAG_GEAR_ITEM_TRANSFER_DIALOG_progress_bar, "field 'm_progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ItemRetrieveDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_progressBar = null;
  }
}
