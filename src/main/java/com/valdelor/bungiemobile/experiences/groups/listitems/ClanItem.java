/*
 * Shows one clan as a child item of the sectioned adapter, with banner, avatar, name and motto
 * from a BnetGroupResponse. The item supplies its layout and builds the ViewHolder, whose
 * constructor uses m_banner and m_avatar right after super(view), so they must be bound by then.
 * onBindView loads both images through the item's ImageRequester and sets the texts. The holder
 * listens to both image loads and lays its container out again on each success.
 */
package com.valdelor.bungiemobile.experiences.groups.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.ImageViewLoadListener;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

public class ClanItem extends AdapterChildItem<BnetGroupResponse, ClanItem.ViewHolder> {

    public static class ViewHolder extends ItemViewHolder implements ImageViewLoadListener {

        @BindView(R.id.LIST_container)
        public ViewGroup m_container;
        @BindView(R.id.LIST_banner)
        public LoaderImageView m_banner;
        @BindView(R.id.LIST_avatar)
        public LoaderImageView m_avatar;
        @BindView(R.id.LIST_name)
        public TextView m_name;
        @BindView(R.id.LIST_motto)
        public TextView m_motto;

        public ViewHolder(View view) {
            super(view);
            // Both images report to this holder, so a success on either one triggers the relayout.
            m_banner.setImageLoadListener(this);
            m_avatar.setImageLoadListener(this);
        }

        /**
         * Starting a load needs no action; only success changes the layout.
         */
        @Override
        public void imageLoadBegan(LoaderImageView imageView) {

        }

        /**
         * imageView tells which image finished, but banner and avatar both relayout the same
         * container.
         */
        @Override
        public void imageLoadSuccessful(LoaderImageView imageView) {
            // A loaded image may change the item's size, so lay the container out again
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    m_container.requestLayout();
                    m_container.invalidate();
                }
            });
        }

        /**
         * A failed load leaves the layout as it was.
         */
        @Override
        public void imageLoadFailed(LoaderImageView imageView) {

        }
    }

    /**
     * Passed to every loadImage call this item makes.
     */
    private final ImageRequester m_imageRequester;

    public ClanItem(BnetGroupResponse data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_clan;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // With no detail nothing is written, so the views keep whatever they showed before.
        BnetGroup detail = m_data.detail;
        if (detail != null) {
            holder.m_banner.loadImage(m_imageRequester, m_data.detail.bannerPath);
            holder.m_banner.loadImage(m_imageRequester, m_data.detail.bannerPath);
            holder.m_avatar.loadImage(m_imageRequester, m_data.detail.avatarPath);
            holder.m_name.setText(m_data.detail.name);
            holder.m_motto.setText(m_data.detail.motto);
        }
    }

    /**
     * A span of 1.0f; how it maps to columns is decided by whatever reads colSpan.
     */
    @Override
    public float colSpan() {
        return 1.0f;
    }
}
