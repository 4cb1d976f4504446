/*
 * Fetches the featured content item and moves it into the home model in two steps: the background
 * success callback wraps the raw contract as NewsData, and the other success callback copies that
 * result into the model.
 */
package com.valdelor.bungiemobile.experiences.home.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.home.NewsData;
import com.valdelor.bungiemobile.experiences.home.fragments.HomeModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderContent;

/**
 * Loads featured article from Torrino.net and updates model with the results
 */
public class FeatureArticleLoader extends BnetServiceLoaderContent.GetFeaturedArticle<HomeModel> {

    /**
     * Carries the wrapped article from the background callback to the model update, and stays null
     * until a non-null contract arrives.
     */
    public NewsData m_featuredArticle;

    public FeatureArticleLoader(Context context) {
        super(context);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetContentItemPublicContract data) {
        if (data !=
                null) {
            m_featuredArticle = new NewsData(data);
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, HomeModel data, BnetContentItemPublicContract rawData) {
        if (rawData != null) {
            // When rawData is null, the model keeps its earlier article rather than being cleared.
            data.m_featuredArticle = m_featuredArticle;
        }
    }
}
