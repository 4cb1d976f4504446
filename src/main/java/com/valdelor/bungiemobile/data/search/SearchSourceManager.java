/*
 * Keeps one search source object per search section, built once in the constructor, and hands them
 * out by section; clear() resets every registered source but keeps the registrations, so the same
 * instances are reused afterwards.
 */
package com.valdelor.bungiemobile.data.search;

import com.valdelor.bungiemobile.experiences.search.model.SearchSection;
import com.valdelor.bungiemobile.experiences.search.sources.SearchSourceBase;
import com.valdelor.bungiemobile.experiences.search.sources.SearchSourceForumTopics;
import com.valdelor.bungiemobile.experiences.search.sources.SearchSourceGroups;
import com.valdelor.bungiemobile.experiences.search.sources.SearchSourceHelp;
import com.valdelor.bungiemobile.experiences.search.sources.SearchSourceNews;
import com.valdelor.bungiemobile.experiences.search.sources.SearchSourcePlayers;
import com.valdelor.bungiemobile.experiences.search.sources.SearchSourceUsers;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SearchSourceManager {
    /**
     * Raw map from SearchSection to SearchSourceBase; values are cast back on the way out, so only
     * SearchSourceBase instances may be stored here.
     */
    final private Map m_searchSources = new HashMap();

    public SearchSourceManager() {
        m_searchSources.put(SearchSection.Users, new SearchSourceUsers());
        m_searchSources.put(SearchSection.Players, new SearchSourcePlayers());
        m_searchSources.put(SearchSection.ForumTopics, new SearchSourceForumTopics());
        m_searchSources.put(SearchSection.Groups, new SearchSourceGroups());
        // News and Help get the same string argument, unlike the other four sources, which take
        // none.
        m_searchSources.put(SearchSection.News, new SearchSourceNews("MobileGlobal"));
        m_searchSources.put(SearchSection.Help, new SearchSourceHelp("MobileGlobal"));
    }
    /**
     * Returns null for any section not put in the constructor, since HashMap.get finds no entry
     * for it.
     */
    public SearchSourceBase getSearchSource(SearchSection section) {
        return (SearchSourceBase)m_searchSources.get(section);
    }
    public void clear() {
        // Iteration order over HashMap values is unspecified, so no source can rely on being
        // cleared before another.
        Collection sources = m_searchSources.values();
        for (Iterator i = sources.iterator(); i.hasNext();) {
            SearchSourceBase source = (SearchSourceBase)i.next();
            source.clear();
        }
    }
}
