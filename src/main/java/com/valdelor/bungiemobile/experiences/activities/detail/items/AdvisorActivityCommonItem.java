/*
 * Base class for advisor detail rows that show an icon, a title and a subtitle. It fixes the
 * layout, the default full column span and the ViewHolder type, and keeps the ImageRequester that
 * subclasses pass to loadImage. Subclasses only supply the data type and onBindView, and may
 * override colSpan.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import com.valdelor.bungiemobile.R;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

/**
 * D is the row's data model; AdapterChildItem keeps it as m_data, which subclasses read in
 * onBindView.
 */
public abstract class AdvisorActivityCommonItem<D> extends AdapterChildItem<D, AdvisorActivityCommonItem.ViewHolder> {

    /**
     * Public so each subclass's onBindView can hand it to LoaderImageView.loadImage.
     */
    public final ImageRequester m_imageRequester;

    public AdvisorActivityCommonItem(D data, ImageRequester imageRequester) {
        super(data);

        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        // Every subclass inflates this layout, so it must contain the three IDs that ViewHolder
        // binds.
        return R.layout.advisor_activity_common_item;
    }

    @Override
    public float colSpan() {
        return 1f;
    }

    @Override
    public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    public class ViewHolder extends ItemViewHolder {
        @BindView(R.id.AdvisorActivityCommonItem_iconImageView) public LoaderImageView m_iconImageView;
        @BindView(R.id.AdvisorActivityCommonItem_titleTextView) public TextView m_titleTextView;
        @BindView(R.id.AdvisorActivityCommonItem_subtitleTextView) public TextView m_subtitleTextView;

        public ViewHolder(View root) {
            super(root);
        }
    }
}
