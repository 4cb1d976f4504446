package com.valdelor.bungiemobile.experiences.home.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.home.NewsData;
import com.valdelor.bungiemobile.experiences.home.fragments.HomeModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderContent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Loads news from Torrino.net and updates the model with the results
 */
public class NewsLoader extends BnetServiceLoaderContent.GetNews<HomeModel> {

    /**
     * These are compared to m_newsType ignoring case. Only "all" and "updates" fill a list; any
     * other type leaves the model's news lists untouched.
     */
    public static final String NEWS_TYPE_ALL = "all", NEWS_TYPE_UPDATES = "updates",
                               NEWS_TYPE_COMMUNITY = "community", NEWS_TYPE_DESTINY = "destiny", NEWS_TYPE_TORRINO = "torrino";

    private final int m_numToKeep;
    private final String m_typeToFilterOut;

    /**
     * Built in the background step and copied into the model in onLoadWithDataSuccess. Each list
     * is only touched for its own news type.
     */
    private final List<NewsData> recentNews = new ArrayList<>(); //< "all" news list
    private final List<NewsData> recentPatchNotes = new ArrayList<>(); //< Patch notes specific list

    /**
     * Default constructor - no filter type and no item count
     */
    public NewsLoader(Context context, String newsType, String currentlocale, Integer itemsperpage, Integer currentpage) {
        super(context, newsType, currentlocale, itemsperpage, currentpage);
        m_typeToFilterOut = null;
        // -1 marks that no item count was given.
        m_numToKeep = -1;
    }

    /**
     * Constructor that also stores a news type to filter out and a number of items to keep
     * @param typeToFilterOut news type to filter out
     * @param numToKeep number of news items to keep from the feed
     */
    public NewsLoader(Context context, String newsType, String currentlocale, Integer itemsperpage, Integer currentpage, String typeToFilterOut, int numToKeep) {
        super(context, newsType, currentlocale, itemsperpage, currentpage);
        m_typeToFilterOut = typeToFilterOut;
        m_numToKeep = numToKeep;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetSearchResultContentItemPublicContract data) {
        // A null response or null results keeps the lists from the previous load, and
        // onLoadWithDataSuccess copies those into the model again.
        if (data != null && data.results != null) {
            if (NEWS_TYPE_ALL.equalsIgnoreCase(m_newsType)) {
                recentNews.clear();

                for (BnetContentItemPublicContract item : data.results) {
                    // An item tagged with the type to filter out is left out, and the list stops
                    // at the number of items to keep, when one was given.
                    if (m_numToKeep >= 0 && recentNews.size() >= m_numToKeep) {
                        break;
                    }
                    if (m_typeToFilterOut != null && item.tags != null && StringUtils.equalsAnyIgnoreCase(m_typeToFilterOut, item.tags.toArray(new String[0]))) {
                        continue;
                    }
                    recentNews.add(new NewsData(item));
                }
            } else if (NEWS_TYPE_UPDATES.equalsIgnoreCase(m_newsType)) {
                recentPatchNotes.clear();

                for (BnetContentItemPublicContract item : data.results) {
                    recentPatchNotes.add(new NewsData(item));
                }
            }
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, HomeModel data, BnetSearchResultContentItemPublicContract rawData) {
        // The model list is replaced rather than appended to, so repeated loads never duplicate
        // items.
        if (NEWS_TYPE_ALL.equalsIgnoreCase(m_newsType)) {
            data.m_recentNews.clear();
            data.m_recentNews.addAll(recentNews);
        } else if (NEWS_TYPE_UPDATES.equalsIgnoreCase(m_newsType)) {
            data.m_recentPatchNotes.clear();
            data.m_recentPatchNotes.addAll(recentPatchNotes);
        }
    }
}
