/*
 * Ties each possible action on a group to four Android string resources: a platform title format,
 * a plain title, a message and an action label. UI code passes a Context to format titles and
 * reads the message and action ids directly. None carries 0 for all four resources, and only
 * formatPlatformString checks for that value.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;

public enum  GroupPotentialAction {
    /**
     * Because every resource here is 0, getMessageRes and getActionRes return 0 for None, so
     * callers must test for 0 before loading them.
     */
    None(0, 0, 0,0),
    Join(
            R.string.GroupPotentialAction_JOIN_platform_format,
            R.string.GroupPotentialAction_JOIN_platform_simple,
            R.string.GroupPotentialAction_JOIN_message,
            R.string.GroupPotentialAction_JOIN_action
    ),
    AcceptInvitation(
            R.string.GroupPotentialAction_ACCEPT_INVITATION_platform_format,
            R.string.GroupPotentialAction_ACCEPT_INVITATION_platform_simple,
            R.string.GroupPotentialAction_ACCEPT_INVITATION_message,
            R.string.GroupPotentialAction_ACCEPT_INVITATION_action
    ),
    Apply
            (
                    R.string.GroupPotentialAction_APPLY_platform_format,
                    R.string.GroupPotentialAction_APPLY_platform_simple,
                    R.string.GroupPotentialAction_APPLY_message,
                    R.string.GroupPotentialAction_APPLY_action
            ),
    Leave(
            R.string.GroupPotentialAction_LEAVE_platform_format,
            R.string.GroupPotentialAction_LEAVE_platform_simple,
            R.string.GroupPotentialAction_LEAVE_message,
            R.string.GroupPotentialAction_LEAVE_action
    ),
    Close(
            R.string.GroupPotentialAction_CLOSE_platform_format,
            R.string.GroupPotentialAction_CLOSE_platform_simple,
            R.string.GroupPotentialAction_CLOSE_message,
            R.string.GroupPotentialAction_CLOSE_action
    ),
    RescindApplication(
            R.string.GroupPotentialAction_RESCIND_platform_format,
            R.string.GroupPotentialAction_RESCIND_platform_simple,
            R.string.GroupPotentialAction_RESCIND_message,
            R.string.GroupPotentialAction_RESCIND_action
    ),
    DeclineInvitation(
            R.string.GroupPotentialAction_DECLINE_platform_format,
            R.string.GroupPotentialAction_DECLINE_platform_simple,
            R.string.GroupPotentialAction_DECLINE_message,
            R.string.GroupPotentialAction_DECLINE_action
    ),;

    /**
     * These hold Android string resource ids for one action, fixed at construction.
     */
    private final int m_platformFormat;
    private final int m_platformSimpleTitle;
    private final int m_messageRes;
    private final int m_actionRes;

    GroupPotentialAction(int platformFormat, int platformSimpleTitle,  int messageRes, int actionRes) {
        m_platformFormat = platformFormat;
        m_platformSimpleTitle = platformSimpleTitle;
        m_messageRes = messageRes;
        m_actionRes = actionRes;
    }

    /**
     * Looks up the platform's name resource and returns null when either that id or the format id
     * is 0. Otherwise it loads the format and substitutes the platform name as its only argument.
     * For example, a format reading "Join on %s" with the name "PC" gives "Join on PC".
     */
    public String formatPlatformString(Context context, BnetTorrinoMembershipType platform) {
        final int nameRes = BnetTorrinoMembershipTypeUtilities.getNameResId(platform);
        if (nameRes != 0 && m_platformFormat != 0) {
            final String text = context.getString(nameRes);
            return String.format(context.getString(m_platformFormat), text);
        }
        return null;
    }

    /**
     * Unlike formatPlatformString, this has no zero check, so it loads whatever id the constant
     * holds, including 0 for None.
     */
    public String simplePlatformString(Context context) {
        return context.getString(m_platformSimpleTitle);
    }

    /**
     * Returns the raw resource id rather than the text, leaving loading to the caller.
     */
    public int getMessageRes() {
        return m_messageRes;
    }

    public int getActionRes() {
        return m_actionRes;
    }
}
