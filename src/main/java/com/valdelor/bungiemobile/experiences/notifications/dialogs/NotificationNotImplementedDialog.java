/*
 * Shows a dialog telling the user that a notification type is not handled in the app yet, with a
 * link that opens the notifications web page. newInstance stores the type as a serializable
 * argument under NOTIFICATION_TYPE, and the injector classes fill m_notificationType from it and
 * bind the two views that onViewCreated then uses. The type picks a label that is placed into the
 * title. Clicking the link builds the final URL and fires a view intent for whatever app handles
 * it.
 */
package com.valdelor.bungiemobile.experiences.notifications.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.dialogs.TorrinoInjectedDialogFragment;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationType;
import com.f2prateek.dart.InjectExtra;

import org.jetbrains.annotations.Nullable;

/**
 * Dialog to show when a user selects a notification that has not yet been implemented in the app.
 */
public class NotificationNotImplementedDialog extends TorrinoInjectedDialogFragment {
    /**
     * Must match the key the extra injector reads, or injection throws for a missing extra.
     */
    private static final String ARG_NOTIFICATION_TYPE = "NOTIFICATION_TYPE";

    @InjectView(R.id.NOTIFICATION_NOT_IMPLEMENTED_DIALOG_title) TextView m_title;
    @InjectView(R.id.NOTIFICATION_NOT_IMPLEMENTED_DIALOG_link) TextView m_link;

    @InjectExtra(ARG_NOTIFICATION_TYPE) BnetNotificationType m_notificationType;

    /**
     * Puts the type into the arguments bundle, which is where the extra injector later reads it.
     */
    public static NotificationNotImplementedDialog newInstance(BnetNotificationType notificationType) {
        final Bundle args = new Bundle();
        args.putSerializable(ARG_NOTIFICATION_TYPE, notificationType);

        final NotificationNotImplementedDialog dialog = new NotificationNotImplementedDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.notification_not_implemented_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Zero means no label, so any type not listed below leaves the title as the layout set it.
        int typeLabelResId = 0;
        switch (m_notificationType) {
            case MESSAGE:
                typeLabelResId = R.string.NOTIFICATIONS_type_message;
                break;
            case FORUM_REPLY:
            case FORUM_LIKE:
                typeLabelResId = R.string.NOTIFICATIONS_type_forum;
                break;
            case GRIMOIRE_UNOBSERVED_CARDS:
                typeLabelResId = R.string.NOTIFICATIONS_type_grimoire;
                break;
            // Every group and alliance event shares the single group label.
            case GROUP_JOIN_REQUEST:
            case GROUP_OPEN_JOIN:
            case GROUP_ACCEPTANCE:
            case GROUP_DENIAL:
            case GROUP_ALLIANCE_JOIN_REQUESTED:
            case GROUP_ALLIANCE_JOIN_REJECTED:
            case GROUP_ALLIANCE_JOIN_APPROVED:
            case GROUP_ALLIANCE_INVITE_REQUESTED:
            case GROUP_ALLIANCE_INVITE_REJECTED:
            case GROUP_ALLIANCE_INVITE_APPROVED:
            case GROUP_ALLIANCE_BROKEN:
            case GROUP_BANNED:
            case GROUP_FOLLOWED_BY_GROUP:
                typeLabelResId = R.string.NOTIFICATIONS_type_group;
                break;
            case FOLLOWED:
                typeLabelResId = R.string.NOTIFICATIONS_type_followed;
                break;
        }

        if (typeLabelResId != 0) {
            final String typeLabel = getString(typeLabelResId);

            // The label fills the format string; a MESSAGE type, for example, puts the message
            // label into the title format.
            final String titleText = getActivity().getString(R.string.NOTIFICATIONS_not_implemented_title_format, typeLabel);
            m_title.setText(titleText);
        }

        m_link.setText("www.torrino.net");
    }

    @OnClick(R.id.NOTIFICATION_NOT_IMPLEMENTED_DIALOG_link) void onClickLink(View ignored) {
        final String notificationString = getString(R.string.TorrinoNetNotifications);
        // The string resource is turned into a full URL by TorrinoNetSettings using the activity.
        final String notificationUrlString = TorrinoNetSettings.getFinalUrl(notificationString, getActivity());
        final Uri uri = Uri.parse(notificationUrlString);
        if (uri != null) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
