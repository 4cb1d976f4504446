/*
 * Binds the move-post dialog's two category spinners and its confirm button to
 * MovePostDialogFragment, and routes confirm clicks to onConfirm. The confirm button serves both
 * as a field and as a click source. unbind nulls the fields, detaches the listener, and throws if
 * it is called twice.
 */
package com.valdelor.bungiemobile.experiences.forums.move;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class MovePostDialogFragment_ViewBinding implements Unbinder {
  private MovePostDialogFragment target;

  private View m_confirmClickView;

  @UiThread
  public MovePostDialogFragment_ViewBinding(final MovePostDialogFragment target, View source) {
    this.target = target;

    target.m_categorySpinner = Utils.findRequiredViewAsType(source, R.id.forum_move_post_top_category, "field 'm_categorySpinner'", Spinner.class);
    target.m_subCategorySpinner = Utils.findRequiredViewAsType(source, R.id.forum_move_post_sub_category, "field 'm_subCategorySpinner'", Spinner.class);
    // One lookup serves both uses, so its error text names the field and the method. castView then
    // throws if the view is not a Button.
    target.m_confirmButton = Utils.castView(Utils.findRequiredView(source, R.id.forum_move_post_confirm, "field 'm_confirmButton' and method 'onConfirm'"), R.id.forum_move_post_confirm, "field 'm_confirmButton'", Button.class);
    // Kept as a separate reference because unbind nulls m_confirmButton on the fragment before it
    // removes the listener.
    m_confirmClickView = target.m_confirmButton;
    m_confirmClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    MovePostDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_categorySpinner = null;
    target.m_subCategorySpinner = null;
    target.m_confirmButton = null;

    m_confirmClickView.setOnClickListener(null);
    m_confirmClickView = null;
  }
}
