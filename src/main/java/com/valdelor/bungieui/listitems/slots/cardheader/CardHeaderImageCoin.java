package com.valdelor.bungieui.listitems.slots.cardheader;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

/**
 * This is an image coin that represents the data as an image or an image resource.
 *
 * Usage
 * <p>
 * {@code
 *     new CardHeaderImageCoin(url, imageRequester);
 * }
 */

public class CardHeaderImageCoin extends CardHeaderCoin<CardHeaderImageCoin.Data> {

    /**
     * A data object that represents the data necessary to bind {@link CardHeaderImageCoin}.
     * If the url or the image requester is missing, the drawable identifier
     * is shown instead of loading the url.
     */
    public static class Data {

        /**
         * Used by the two-argument constructor and so by CardHeaderImageCoin(String,
         * ImageRequester).
         */
        private static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.FIT_START;

        /** The image url */
        private final String m_url;

        /** The image drawable identifier */
        private final int m_drawableId;

        /** An image requester for loading urls */
        private final ImageRequester m_imageRequester;

        /** The scale type for the image loader to use */
        private final ImageView.ScaleType m_scaleType;

        public Data(String url, ImageRequester imageRequester) {
            this(url, DEFAULT_SCALE_TYPE, imageRequester);
        }

        /**
         * Creates a Data object from an image url and a scaletype
         * @param url The url to the image
         * @param scaleType The scale type to use for the image
         * @param imageRequester The image requester to queue up this request
         */
        public Data(String url, ImageView.ScaleType scaleType, ImageRequester imageRequester) {
            m_url = url;
            // Neither constructor accepts a drawable, so the fallback in bindViews always receives
            // 0.
            m_drawableId = 0;
            m_scaleType = scaleType;
            m_imageRequester = imageRequester;
        }
    }

    private final Data m_data;

    public CardHeaderImageCoin(String url, ImageRequester imageRequester) {
        m_data = new Data(url, imageRequester);
    }

    @Override
    public Data getData() {
        return m_data;
    }

    @Override
    public int getLayout() {
        return R.layout.card_header_icon_slot_image;
    }

    @Override
    public ICoinViewHolder<Data> createSlotViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * This nested class reads the private fields of Data directly. Java allows this because both
     * are nested in the same outer class.
     */
    static class ViewHolder extends CoinViewHolder<Data> {
        /**
         * Filled in by the generated ViewHolder_ViewBinding. The layout must contain UI_SLOT_icon
         * as a LoaderImageView.
         */
        @BindView(R.id.UI_SLOT_icon) LoaderImageView m_imageView;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViews(Data data) {
            // The scale type is set before either branch, so it applies to a loaded url and to the
            // drawable alike.
            m_imageView.setScaleType(data.m_scaleType);

            // A url is loaded only when both the url and the requester are non-null. Otherwise the
            // drawable identifier is set, which is 0 for every Data built by the constructors
            // shown.
            if (data.m_url != null && data.m_imageRequester != null) {
                m_imageView.loadImage(data.m_imageRequester, data.m_url);
            } else {
                m_imageView.setImageResource(data.m_drawableId);
            }
        }
    }
}
