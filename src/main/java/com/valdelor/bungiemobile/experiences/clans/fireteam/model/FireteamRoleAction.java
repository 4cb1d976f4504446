/*
 * Lists the fireteam actions that depend on the player's role, each tied to the string resource ID
 * of its label, which is read through getTextRes.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.model;

import com.valdelor.bungiemobile.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The various actions a player can take that are role dependent
 */
public enum FireteamRoleAction {
    SendInvites(R.string.FireteamRoleAction_send_invites),
    Close(R.string.FireteamRoleAction_close),
    Leave(R.string.FireteamRoleAction_Leave),
    JoinAsMember(R.string.FireteamRoleAction_join_as_member),
    JoinAsAlternate(R.string.FireteamRoleAction_join_as_alternate);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The label resource is fixed per constant when the enum class is initialised.
     */
    FireteamRoleAction(int textRes) {
        this.textRes = textRes;
    }

    public final int getTextRes() {
        return textRes;
    }

    private final int textRes;
}
