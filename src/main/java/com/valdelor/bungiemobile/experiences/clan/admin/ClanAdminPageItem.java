/*
 * Lists the admin pages, each pairing a title and a subtitle string resource for its menu entry.
 * ClanAdminFragment chooses which constants to show, and ClanAdminActivity maps each constant to
 * the fragment it opens, passing the constant as a serializable extra when a page starts the
 * activity.
 */
package com.valdelor.bungiemobile.experiences.clan.admin;

import com.valdelor.bungiemobile.R;

/**
 * Pages that are available from the clan admin.
 */
public enum ClanAdminPageItem {
    General(R.string.CLAN_admin_page_general, R.string.CLAN_admin_page_general_subtitle),
    Details(R.string.CLAN_admin_page_details, R.string.CLAN_admin_page_details_subtitle),
    Pending(R.string.CLAN_admin_page_pending, R.string.CLAN_admin_page_pending_subtitle),
    Invitations(R.string.CLAN_admin_page_invitation, R.string.CLAN_admin_page_invitation_subtitle),
    Banned(R.string.CLAN_admin_page_banned, R.string.CLAN_admin_page_banned_subtitle),
    Chat(R.string.CLAN_admin_page_chat, R.string.CLAN_admin_page_chat_subtitle),
    Banner(R.string.CLAN_admin_page_banner, R.string.CLAN_admin_page_banner_subtitle);

    private final int m_titleResId;
    private final int m_subtitleResId;

    ClanAdminPageItem(final int titleResId, final int subtitleResId) {
        m_titleResId = titleResId;
        m_subtitleResId = subtitleResId;
    }

    public int getTitleResId() { return m_titleResId; }
    public int getSubtitleResId() { return m_subtitleResId; }
}
