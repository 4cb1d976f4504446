/*
 * Fixed set of search categories. Each one pairs a string resource for its section title with a
 * drawable resource for its icon. The section header item reads both when it binds, and every
 * SearchResult factory tags its result with one of these constants.
 */
package com.valdelor.bungiemobile.experiences.search.model;

import com.valdelor.bungiemobile.R;

public enum SearchSection {

    Users(R.string.SEARCH_section_title_users, R.drawable.ic_search_users),
    ForumTopics(R.string.SEARCH_section_title_forum_topics, R.drawable.ic_search_forum_topics),
    News(R.string.SEARCH_section_title_news, R.drawable.ic_search_news),
    Help(R.string.SEARCH_section_title_help, R.drawable.ic_search_help),
    Groups(R.string.SEARCH_section_title_groups, R.drawable.ic_search_groups),
    Players(R.string.SEARCH_section_title_players, R.drawable.ic_search_players),
    ;

    // Data
    //

    private final int                   m_titleResId;
    /**
     * Drawn as the header's left compound drawable, so it must be a valid drawable resource id.
     */
    private final int                   m_iconResId;

    // Constructors
    //

    SearchSection(int titleResId, int iconResId) {
        m_titleResId = titleResId;
        m_iconResId = iconResId;
    }

    // Getters
    //

    public int getTitleResId() {
        return m_titleResId;
    }

    public int getIconResId() {
        return m_iconResId;
    }
}
