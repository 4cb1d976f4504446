/*
 * Binds the conversation notification settings dialog, a LinearLayout root holding a single
 * CheckBox. inflate creates the view tree from the layout resource and passes it to bind. bind
 * finds the checkbox by ID and returns the binding, or throws naming that ID when it is absent.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ConversationNotificationSettignsDialogBinding {

    @NonNull
    public final CheckBox CONVERSATIONNOTIFICATIONSETTINGSNotificationsCheckbox;

    @NonNull
    private final LinearLayout rootView;

    private ConversationNotificationSettignsDialogBinding(@NonNull final LinearLayout rootView,
            @NonNull final CheckBox CONVERSATIONNOTIFICATIONSETTINGSNotificationsCheckbox) {
        this.rootView = rootView;
        this.CONVERSATIONNOTIFICATIONSETTINGSNotificationsCheckbox = CONVERSATIONNOTIFICATIONSETTINGSNotificationsCheckbox;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversationNotificationSettignsDialogBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating unattached returns the layout root itself for bind. attachToParent true
        // requires a non-null parent.
        final View root = inflater.inflate(R.layout.conversation_notification_settigns_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversationNotificationSettignsDialogBinding bind(@NonNull final View rootView) {
        int id;
        // With one lookup, id can only hold the checkbox ID when the block is left by break.
        missingId: {
            id = R.id.CONVERSATION_NOTIFICATION_SETTINGS_notifications_checkbox;
            final CheckBox CONVERSATIONNOTIFICATIONSETTINGSNotificationsCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (CONVERSATIONNOTIFICATIONSETTINGSNotificationsCheckbox == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout, or ClassCastException is thrown after the
            // checkbox was found.
            return new ConversationNotificationSettignsDialogBinding((LinearLayout) rootView,
                    CONVERSATIONNOTIFICATIONSETTINGSNotificationsCheckbox);
        }
        // The resource name makes the error readable, for example ending in
        // id/CONVERSATION_NOTIFICATION_SETTINGS_notifications_checkbox.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
