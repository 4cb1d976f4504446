package com.valdelor.bungiemobile.common.dialogs.message;

import android.os.Bundle;

/**
 * Callbacks from a message dialog. Only the primary button must be handled; the other two do
 * nothing unless overridden.
 */
public interface MessageDialogListener {
    /**
     * The primary button was pushed
     */
    void onMessageDialogPrimary(final int requestCode, final Bundle extras);

    /**
     * The optional button was pushed
     */
    default void onMessageDialogOptional(final int requestCode, final Bundle extras) {}

    /**
     * The dialog was closed without a button push.
     */
    default void onMessageDialogDismiss(final int requestCode, final Bundle extras) {}
}
