/*
 * Looks up every view the popup fragment uses in the source and assigns each to the fragment's
 * fields. It also wires the transfer and cancel buttons to their handlers through debouncing click
 * listeners. The constructor does all of this in one pass. unbind reverses it by nulling the same
 * fields and detaching both listeners, and the target reference doubles as the flag that bindings
 * are still live.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.itemtransferpopup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class ItemTransferPopupFragment_ViewBinding<T extends ItemTransferPopupFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listeners after the matching typed fields on the
     * target have been nulled.
     */
    private View transferButtonView;
    private View cancelButtonView;

    public ItemTransferPopupFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // A required lookup fails with the given description when the id is absent, so a layout
        // missing any of these ids fails at bind time rather than on first use.
        target.m_stepTwoContainer = finder.findRequiredView(source, R.id.item_transfer_popup_step_two_container, "field 'm_stepTwoContainer'");
        target.m_quantityView = finder.findRequiredView(source, R.id.item_transfer_popup_quantity_container, "field 'm_quantityView'");
        target.m_seekBar = finder.findRequiredViewAsType(source, R.id.item_transfer_popup_quantity_seek_bar, "field 'm_seekBar'", SeekBar.class);
        target.m_quantityTextView = finder.findRequiredViewAsType(source, R.id.item_transfer_popup_quantity_quantity_text, "field 'm_quantityTextView'", TextView.class);
        // The transfer button is found once as a plain View for the listener and then cast to
        // Button for the field, so a single lookup serves both.
        view = finder.findRequiredView(source, R.id.item_transfer_popup_quantity_transfer_button, "field 'm_transferButton' and method 'onTransferButtonClicked'");
        target.m_transferButton = finder.castView(view, R.id.item_transfer_popup_quantity_transfer_button, "field 'm_transferButton'", Button.class);
        transferButtonView = view;
        // The debouncing listener ignores rapid repeat clicks, which keeps a double tap from
        // starting the transfer loader twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onTransferButtonClicked(view);
            }
        });
        target.m_characterList = finder.findRequiredViewAsType(source, R.id.item_transfer_popup_character_list, "field 'm_characterList'", RecyclerView.class);
        target.m_transferView = finder.findRequiredView(source, R.id.item_transfer_popup_transfer_container, "field 'm_transferView'");
        view = finder.findRequiredView(source, R.id.item_transfer_popup_cancel_button, "field 'm_cancelButton' and method 'onCancelButtonClicked'");
        target.m_cancelButton = finder.castView(view, R.id.item_transfer_popup_cancel_button, "field 'm_cancelButton'", Button.class);
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onCancelButtonClicked(view);
            }
        });
        target.m_transferSuccessTextView = finder.findRequiredViewAsType(source, R.id.item_transfer_popup_transfer_success_text, "field 'm_transferSuccessTextView'", TextView.class);
        target.m_transferInProgressView = finder.findRequiredView(source, R.id.item_transfer_popup_transfer_in_progress_container, "field 'm_transferInProgressView'");
        target.m_progressBar = finder.findRequiredViewAsType(source, R.id.item_transfer_popup_transfer_progress_bar, "field 'm_progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        final T target = this.target;
        // A second unbind throws, because the first one cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.m_stepTwoContainer = null;
        target.m_quantityView = null;
        target.m_seekBar = null;
        target.m_quantityTextView = null;
        target.m_transferButton = null;
        target.m_characterList = null;
        target.m_transferView = null;
        target.m_cancelButton = null;
        target.m_transferSuccessTextView = null;
        target.m_transferInProgressView = null;
        target.m_progressBar = null;

        // Detaching the listeners drops the anonymous listeners' hold on the fragment through
        // target.
        transferButtonView.setOnClickListener(null);
        transferButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;

        this.target = null;
    }
}
