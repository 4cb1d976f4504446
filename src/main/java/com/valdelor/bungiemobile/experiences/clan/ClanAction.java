/*
 * Lists the clan screen actions, each pairing a title string resource with a subtitle resource.
 * Home, Roster, Progression, Forums and Admin carry subtitles. Every other action passes 0 for the
 * subtitle.
 */
package com.valdelor.bungiemobile.experiences.clan;

import com.valdelor.bungiemobile.R;

public enum ClanAction {
    Home(R.string.CLAN_action_home, R.string.CLAN_action_homesubtitle),
    Roster(R.string.CLAN_action_roster, R.string.CLAN_action_rostersubtitle),
    Progression(R.string.CLAN_action_progression, R.string.CLAN_action_progressionsubtitle),
    Forums(R.string.CLAN_action_forums, R.string.CLAN_action_forumssubtitle),
    /**
     * Android resource ids are never 0, so a subTitleResId of 0 lets readers detect that no
     * subtitle exists.
     */
    Chat(R.string.CLAN_action_chat, 0),
    Admin(R.string.CLAN_action_admin, R.string.CLAN_action_adminssubtitle),
    Join(R.string.CLAN_action_join, 0),
    Apply(R.string.CLAN_action_apply, 0),
    InviteOnlyNotification(R.string.CLAN_action_invite_only_notification, 0),
    Accept(R.string.CLAN_action_accept, 0),
    Leave(R.string.CLAN_action_leave, 0),
    Rescind(R.string.CLAN_action_rescind, 0),
    Decline(R.string.CLAN_action_decline, 0),
    Report(R.string.CLAN_action_report, 0),
    Share(R.string.CLAN_action_share, 0),
    /**
     * Search reuses the clan search hint string instead of a dedicated action title.
     */
    Search(R.string.CLANS_search_hint, 0);

    public final int m_stringResId;
    public final int subTitleResId;

    ClanAction(int stringResId, int subTitleResId) {
        this.m_stringResId = stringResId;
        this.subTitleResId = subTitleResId;
    }
}
