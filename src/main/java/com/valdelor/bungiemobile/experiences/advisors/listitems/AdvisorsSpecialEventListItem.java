package com.valdelor.bungiemobile.experiences.advisors.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.weeklyresetadvisors.data.DataSpecialEvent;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition;

/**
 * List row for a special event showing its mobile background image, title and subtitle.
 */
public class AdvisorsSpecialEventListItem extends AdapterChildItem<DataSpecialEvent, AdvisorsSpecialEventListItem.ViewHolder> {
    private final ImageRequester m_imageRequester;

    public AdvisorsSpecialEventListItem(DataSpecialEvent data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    /**
     * Returns its id directly; unlike the other two items, this holder has no
     * getDefaultLayoutResId.
     */
    @Override
    public int getLayoutId() {
        return 2130903386;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        // Reads m_data directly and writes straight into the holder's views.
        final BnetDestinySpecialEventDefinition eventDef = m_data.getEventDefinition();
        viewHolder.m_bannerView.loadImage(m_imageRequester, eventDef.backgroundImageMobile);
        viewHolder.m_titleView.setText(eventDef.title);
        viewHolder.m_subtitleView.setText(eventDef.subtitle);
    }

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        /**
         * No populate method here; the outer item sets these views itself.
         */
        @BindView(2131690501)
        public LoaderImageView m_bannerView;
        @BindView(2131690502)
        public TextView m_titleView;
        @BindView(2131690503)
        public TextView m_subtitleView;
    }
}
