/*
 * Adapts one progress entry to a detailed list item. The constructor packs title, subtitle,
 * progress values, image url and detail text into a Data object. The overridden methods read that
 * object back to supply the title, subtitle, icon slot, progress detail slot and item size.
 */
package com.valdelor.bungiemobile.experiences.progress.viewmodel;

import android.widget.ImageView;

import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem;
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin;
import com.valdelor.bungieui.listitems.slots.detail.DetailProgressCoin;
import com.valdelor.bungieui.listitems.slots.detail.DetailProgressModel;
import com.valdelor.bungieui.listitems.slots.detail.rewardprogress.DetailRewardProgressCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconImageCoin;

public class DetailProgressItemViewModel extends UiDetailedItem.ViewModel {
    private final ItemSize m_size;

    public DetailProgressItemViewModel(Object data, String title, String subtitle, float percentComplete, String progressStart, String progressTarget, String imageUrl, String detailTop, String detailBottom, ItemSize size) {
        // The base view model stores the Data object, which every getter below casts back. The
        // icon and detail slot classes are passed alongside it, with null as the third argument.
        super(new Data(data, title, subtitle, percentComplete, progressStart, progressTarget, imageUrl, detailTop, detailBottom), IconImageCoin.class, null, DetailProgressCoin.class);

        m_size = size;
    }

    @Override
    public String getTitle() {
        return ((Data)m_data).m_title;
    }

    @Override
    public String getSubtitle() {
        return ((Data)m_data).m_description;
    }

    @Override
    public IconCoin createIconSlot() {
        if (((Data)m_data).m_url != null) {
            return new IconImageCoin(((Data)m_data).m_url, ImageView.ScaleType.FIT_CENTER);
        } else {
            return new IconImageCoin(((Data)m_data).m_drawableId, ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public DetailCoin createDetailSlot() { return new DetailRewardProgressCoin(((Data)m_data).m_progressModel); }

    @Override
    public ItemSize getSize() {
        return m_size;
    }

    public static class Data {
        private final String m_title;
        private final String m_description;
        private final String m_url;
        private final int m_drawableId;
        final DetailProgressModel m_progressModel;

        /**
         * Kept apart from the view model's own m_data, which holds this Data object.
         */
        public final Object m_data;  // raw data provided to ViewModel

        public Data(Object data, String title, String description, float percentComplete, String progressStart, String progressTarget, String url, String detailTop, String detailBottom) {
            m_data = data;
            m_title = title;
            m_description = description;
            m_drawableId = 0;
            m_url = url;
            m_progressModel = new DetailProgressModel(percentComplete, progressStart, progressTarget, detailTop, detailBottom);
        }
    }
}
