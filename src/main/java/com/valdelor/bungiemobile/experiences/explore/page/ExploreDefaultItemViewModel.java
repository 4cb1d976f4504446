package com.valdelor.bungiemobile.experiences.explore.page;

import com.valdelor.app.R;
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel;
import com.valdelor.core.imageloader.ImageRequester;

/**
 * Same as its superclass, except the row background is forced transparent.
 */
public class ExploreDefaultItemViewModel<D> extends ImageTitleSubtitleViewModel<D> {
    public ExploreDefaultItemViewModel(D clickData, String imageUrl, String title, String subtitle, ImageRequester imageRequester) {
        super(clickData, imageUrl, title, subtitle, imageRequester);
    }

    @Override
    public int createBackgroundColorOverride() {
        // This is a color resource id, not a resolved color value.
        return R.color.transparent;
    }
}
