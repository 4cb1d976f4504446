/*
 * Base for Rx component fragments shown as dialogs: onCreate turns on dialog mode, action bar
 * titles go to the dialog, and onCreateDialog applies the fragment's title resource, the no-title
 * window feature and resize-on-keyboard input mode.
 */
package com.valdelor.app.rx;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.valdelor.app.rx.components.base.RxComponentFragment;
import com.valdelor.app.rx.components.base.RxFragmentAutoModel;

/**
 * Base dialog fragment that runs with rx magic.
 */
public abstract class RxDialogFragment<M extends RxFragmentAutoModel> extends RxComponentFragment<M> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(true);
    }

    @Override
    public ActionBar getActionBar() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The host activity must be an AppCompatActivity, or this cast throws.
            return ((AppCompatActivity) activity).getSupportActionBar();
        }
        return null;
    }

    @Override
    public void setActionBarTitle(String title, String subtitle) {
        // A null title leaves the dialog unchanged, and the subtitle is ignored because a dialog
        // has only one title.
        if (title != null) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setTitle(title);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A title resource of 0 means no title is set.
        if (getTitle() != 0) {
            dialog.setTitle(getTitle());
        }

        final Window window = dialog.getWindow();
        if (showWindowTitle()) {
            // requestFeature has to run before the window content is set, which is why it happens
            // here while the dialog is being built.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    /**
     * When {@code true}, the dialog window is requested with {@link Window#FEATURE_NO_TITLE}.
     *
     * @return {@code true} to request the no-title feature, {@code false} otherwise.
     */
    public boolean showWindowTitle() {
        return true;
    }

}
