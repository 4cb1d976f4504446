/*
 * Paging model for the news list; a refresh needs no extra preparation.
 */
package com.valdelor.bungiemobile.experiences.news.newslist.fragments;

import com.valdelor.app.rx.components.paging.PagingLoaderModel;

public class NewsListModel extends PagingLoaderModel {

    public NewsListModel() {
    }

    @Override
    public void prepareForRefresh() {

    }

}
