/*
 * Shows an image slot that comes either from a drawable resource or from a URL, with a scale type,
 * padding and an optional multiply colour filter. Each coin constructor forwards to the matching
 * Data constructor. The ViewHolder finds the image view in its constructor. bindViews applies
 * bounds, scale, padding and filter in turn, then loads the image.
 */
package com.valdelor.bungieui.listitems.slots.icon;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class IconImageCoin extends IconCoin {

    public static class Data {
        /**
         * This is the scale type used by every constructor that does not take one.
         */
        private static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.FIT_CENTER;
        /**
         * Unlike the other settings, this one is public and mutable, so callers can change it
         * after construction.
         */
        public boolean m_adjustViewBounds = true;
        private final ImageView.ScaleType m_scaleType;
        /**
         * Only one source is filled in. Drawable constructors set the URL to null, and URL
         * constructors set this to 0.
         */
        private final int m_drawableId;
        private final String m_url;
        /**
         * This value is applied as the same padding on all four sides, in pixels.
         */
        private Integer m_padding = 0;
        /**
         * A value of 0 means no filter, so colour 0 itself can never be used as a filter.
         */
        private int m_colorFilterOverride = 0;

        public Data(int drawableId, ImageView.ScaleType scaleType) {
            m_drawableId = drawableId;
            m_url = null;
            m_scaleType = scaleType;
        }

        public Data(int drawableId) {
            this(drawableId, DEFAULT_SCALE_TYPE);
        }

        public Data(String url, ImageView.ScaleType scaleType) {
            m_drawableId = 0;
            m_url = url;
            m_scaleType = scaleType;
        }

        public Data(String url) {
            this(url, DEFAULT_SCALE_TYPE);
        }

        public Data(String url, Integer padding) {
            this(url, DEFAULT_SCALE_TYPE);
            m_padding = padding;
        }

        /**
         * The argument order (Integer, String) is what tells this apart from the (String, Integer)
         * padding constructor.
         */
        public Data(Integer colorFilterOverride, String url) {
            this(url, DEFAULT_SCALE_TYPE);
            m_colorFilterOverride = colorFilterOverride;
        }
    }

    private final Data m_data;

    public IconImageCoin(int drawableId) {
        m_data = new Data(drawableId);
    }

    public IconImageCoin(int drawableId, ImageView.ScaleType scaleType) {
        m_data = new Data(drawableId, scaleType);
    }

    public IconImageCoin(String url, ImageView.ScaleType scaleType) {
        m_data = new Data(url, scaleType);
    }

    public IconImageCoin(String url) { m_data = new Data(url); }

    /**
     * The int is boxed to Integer, which selects the colour-filter Data constructor rather than
     * the padding one.
     */
    public IconImageCoin(int colorFilterOverride, String url) { m_data = new Data(colorFilterOverride, url); }

    public IconImageCoin(String url, Integer padding) { m_data = new Data(url, padding); }

    @Override
    public Data getData() {
        return m_data;
    }

    @Override
    public int getLayout() {
        return R.layout.icon_slot_image;
    }

    @Override
    public ICoinViewHolder createSlotViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends CoinViewHolder {
        LoaderImageView m_imageView;

        ViewHolder(View view) {
            super(view);
            m_imageView = view.findViewById(R.id.UI_SLOT_icon);
        }

        @Override
        public void findViews(View view) {

        }

        @Override
        public void bindViews(Object dataObj) {
            Data data = (Data)dataObj;
            bindViews(data);
        }

        public void bindViews(Data data) {
            m_imageView.setAdjustViewBounds(data.m_adjustViewBounds);
            m_imageView.setScaleType(data.m_scaleType);
            m_imageView.setPadding(data.m_padding, data.m_padding, data.m_padding, data.m_padding);
            // The filter is cleared when none is set, so a filter from an earlier bind on the same
            // view does not carry over.
            if (data.m_colorFilterOverride != 0) {
                m_imageView.setColorFilter(data.m_colorFilterOverride, PorterDuff.Mode.MULTIPLY);
            } else {
                m_imageView.clearColorFilter();
            }
            // A URL takes priority. Without one, the drawable id is used, and that id is 0 for
            // data built from a URL.
            if (data.m_url != null) {
                m_imageView.loadImage(data.m_url);
            } else {
                m_imageView.setImageResource(data.m_drawableId);
            }
        }
    }
}
