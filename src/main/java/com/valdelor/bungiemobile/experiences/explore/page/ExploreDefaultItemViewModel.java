/*
 * Explore-page list item that hands the click data, title, subtitle and image URL to
 * ImageTitleSubtitleViewModel and sets the row background to transparent.
 */
package com.valdelor.bungiemobile.experiences.explore.page;

import com.valdelor.app.R;
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel;
import com.valdelor.core.imageloader.ImageRequester;

public class ExploreDefaultItemViewModel<D> extends ImageTitleSubtitleViewModel {
    public ExploreDefaultItemViewModel(D clickData, String title, String subtitle, String imageUrl, ImageRequester imageRequester) {
        super(clickData, title, subtitle, imageUrl);
    }

    @Override
    public int createBackgroundColorOverride() {
        return R.color.transparent;
    }
}
