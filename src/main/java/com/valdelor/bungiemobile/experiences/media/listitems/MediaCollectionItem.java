/*
 * Adapter list entry that shows one media item as a row with its title, a thumbnail loaded through
 * the image requester, and a colored banner. The adapter inflates item_media_collection, wraps it
 * with createViewHolder and then calls onBindView to fill it. The banner color cycles through the
 * supplied palette according to the child position given at construction, so neighbouring rows get
 * different colors.
 */
package com.valdelor.bungiemobile.experiences.media.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class MediaCollectionItem extends AdapterChildItem<MediaItem, MediaCollectionItem.ViewHolder> {
    public static class ViewHolder extends ItemViewHolder {
        @Bind(R.id.item_media_collection_thumbnail)
        public LoaderImageView m_thumbnailImageView;

        @Bind(R.id.item_media_collection_name)
        public TextView m_textView;

        @Bind(R.id.item_media_collection_banner)
        public View m_bannerView;

        public ViewHolder(View view) {
            super(view);
        }
    }

    private final ImageRequester m_imageRequester;
    private final int m_childPosition;
    /**
     * The palette must be non-empty, because its length is used as a modulus.
     */
    private final int[] m_bannerColors;

    public MediaCollectionItem(MediaItem item, int childPosition, int[] bannerColors, ImageRequester imageRequester) {
        super(item);
        m_imageRequester = imageRequester;
        m_childPosition = childPosition;
        m_bannerColors = bannerColors;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_media_collection;
    }

    @Override
    public MediaCollectionItem.ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindView(MediaCollectionItem.ViewHolder mediaViewHolder) {
        mediaViewHolder.m_textView.setText(m_data.m_title);
        mediaViewHolder.m_thumbnailImageView.loadImage(m_imageRequester, m_data.m_imagePath);
        // For example, with three colors, child position 4 gives index 4 % 3 = 1. An empty palette
        // makes this modulus throw ArithmeticException.
        int bannerColorId = m_childPosition % m_bannerColors.length;
        mediaViewHolder.m_bannerView.setBackgroundColor(m_bannerColors[bannerColorId]);
    }
}
