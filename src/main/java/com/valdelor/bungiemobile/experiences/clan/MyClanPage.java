/*
 * Lists the four pages of the clan screen, each holding the string resource that getTitleText
 * falls back to for its title.
 */
package com.valdelor.bungiemobile.experiences.clan;

import androidx.annotation.StringRes;

import com.valdelor.bungiemobile.R;

enum MyClanPage {
    Home(R.string.CLAN_action_home),
    Roster(R.string.CLAN_action_roster),
    Chat(R.string.CLAN_action_chat),
    Search(R.string.CLANS_page_title_search);

    final int titleRes;

    MyClanPage(@StringRes int titleRes) {
        this.titleRes = titleRes;
    }
}
