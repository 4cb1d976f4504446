/*
 * Builds a one-line view model that has an image icon, a title and optional detail text, where the
 * image comes from a URL or a drawable resource id. Each constructor packs title, detail and image
 * source into an immutable Data holder and fixes the size. createIconSlot later turns the stored
 * source into the icon coin.
 */
package com.valdelor.bungieui.listitems.items.onelineitem.defaultviewmodels;

import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconImageCoin;

/**
 * getSlotTypes always holds exactly one entry, IconImageCoin, because every constructor passes
 * only that class.
 */
public class ImageTitleViewModel extends UiOneLineItem.ViewModel {
    private final ItemSize m_size;
    private final Data m_internalData;

    /**
     * Each constructor sets a single image source: either a URL with drawableId 0, or a drawable
     * id with a null URL. The two-argument forms also leave the detail null.
     */
    public static class Data {
        public Data(CharSequence title, String url) {
            m_title = title;
            m_drawableId = 0;
            m_url = url;
            m_detail = null;
        }
        public Data(CharSequence title, int drawableId) {
            m_title = title;
            m_drawableId = drawableId;
            m_url = null;
            m_detail = null;
        }
        public Data(CharSequence title, CharSequence detail, String url) {
            m_title = title;
            m_drawableId = 0;
            m_url = url;
            m_detail = detail;
        }
        public Data(CharSequence title, CharSequence detail, int drawableId) {
            m_title = title;
            m_drawableId = drawableId;
            m_url = null;
            m_detail = detail;
        }

        private final CharSequence m_title;
        private final int m_drawableId;
        private final String m_url;
        private final CharSequence m_detail;
    }

    /**
     * The detail stays null, so the bound row hides its detail view.
     */
    public ImageTitleViewModel(Object data, CharSequence title, String url, ItemSize size) {
        super(data, IconImageCoin.class);
        m_internalData = new Data(title, url);
        m_size = size;
    }

    public ImageTitleViewModel(Object data, CharSequence title, String url, ItemSize size, CharSequence detail) {
        super(data, IconImageCoin.class);
        m_internalData = new Data(title, detail, url);
        m_size = size;
    }

    public ImageTitleViewModel(Object data, CharSequence title, int drawableId, ItemSize size) {
        super(data, IconImageCoin.class);
        m_internalData = new Data(title, drawableId);
        m_size = size;
    }

    public ImageTitleViewModel(Object data, CharSequence title, int drawableId, ItemSize size, CharSequence detail) {
        super(data, IconImageCoin.class);
        m_internalData = new Data(title, detail, drawableId);
        m_size = size;
    }

    @Override
    public CharSequence getTitle() {
        return m_internalData.m_title;
    }

    @Override
    public CharSequence getDetailText() {
        return m_internalData.m_detail;
    }

    @Override
    public IconCoin createIconSlot() {
        if (m_internalData.m_url != null) {
            return new IconImageCoin(m_internalData.m_url);
        } else {
            return new IconImageCoin(m_internalData.m_drawableId);
        }
    }

    @Override
    public ItemSize getSize() {
        return m_size;
    }
}
