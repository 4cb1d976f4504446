/*
 * Plain container for the data loaded for the home screen, all held in public fields. The four
 * list fields are final and created empty, so their instances stay fixed while their contents can
 * be filled or cleared. The featured article and the front-page content response are plain
 * references that start as null until assigned.
 */
package com.valdelor.bungiemobile.experiences.home.fragments;

import com.valdelor.bungiemobile.experiences.home.NewsData;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetFrontPageContentResponseV2;
import com.valdelor.bungiemobile.platform.codegen.contracts.core.BnetGlobalAlert;

import java.util.ArrayList;
import java.util.List;

/**
 * A model to contain all the loaded data for the home screen
 */

public class HomeModel extends TorrinoLoaderModel {
    /**
     * Starts as null, so readers must allow for no featured article having been loaded yet.
     */
    public NewsData m_featuredArticle;
    public final ArrayList<NewsData> m_recentNews = new ArrayList<>();
    public final ArrayList<NewsData> m_recentPatchNotes = new ArrayList<>();
    public final List<BnetGlobalAlert> m_globalAlerts = new ArrayList<>();
    public final List<BnetGlobalAlert> m_streamingAlerts = new ArrayList<>();
    public BnetFrontPageContentResponseV2 m_homepageContent;
}
