package com.valdelor.bungieui.listitems.slots.flair;

import android.view.View;

import butterknife.BindView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

/**
 * A flair coin that shows an image loaded from a url, or a drawable
 * resource when the url or the image requester is missing.
 */

public class FlairImageCoin extends FlairCoin<FlairImageCoin.Data> {

    /**
     * The fields are private and set only by the constructor. Only the nested ViewHolder reads
     * them, through Java's access between nested classes.
     */
    public static class Data {
        /** The image url */
        private String m_url;

        /** The image drawable identifier */
        private int m_drawableId;

        /** An image requester for loading urls */
        private ImageRequester m_imageRequester;

        public Data(String url, int drawableId, ImageRequester imageRequester) {
            m_url = url;
            m_drawableId = drawableId;
            m_imageRequester = imageRequester;
        }
    }

    private Data m_data;

    public FlairImageCoin(Data data) {
        m_data = data;
    }

    @Override
    public Data getData() {
        return m_data;
    }

    @Override
    public int getLayout() {
        return R.layout.flair_slot_image;
    }

    @Override
    public ICoinViewHolder<Data> createSlotViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends CoinViewHolder<Data> {
        /**
         * Filled in by the generated binding from UI_SLOT_flair in flair_slot_image.
         */
        @BindView(R.id.UI_SLOT_flair) LoaderImageView m_imageView;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViews(Data data) {

            // Same rule as CardHeaderImageCoin. A url loads only when both it and the requester
            // are non-null, and otherwise the drawable identifier is set. Unlike the card header
            // coin, no scale type is set here, so the view keeps whatever it already has.
            if (data.m_url != null && data.m_imageRequester != null) {
                m_imageView.loadImage(data.m_imageRequester, data.m_url);
            } else {
                m_imageView.setImageResource(data.m_drawableId);
            }
        }
    }
}
