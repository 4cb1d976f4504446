/*
 * Describes a two-line list row that shows only text, with no icon. The title and subtitle strings
 * are wrapped in an immutable Data object, and getters return them with the given size and column
 * span. No icon class is passed to the base, and createIconSlot returns null.
 */
package com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels;

import androidx.annotation.NonNull;

import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;

public class TitleSubtitleViewModel extends UiTwoLineItem.ViewModel {

    private final Data m_internalData;
    private final ItemSize m_itemSize;
    private final float m_colSpan;

    public TitleSubtitleViewModel(@NonNull Object key,
                                     @NonNull String title,
                                     @NonNull String subtitle) {
        // Defaults the size to Medium and the column span to 0.
        this(key, title, subtitle, ItemSize.Medium, 0);
    }

    public TitleSubtitleViewModel(@NonNull Object key,
                                     @NonNull String title,
                                     @NonNull String subtitle,
                                     ItemSize itemSize,
                                     float colSpan) {
        this(key, new Data(title, subtitle), itemSize, colSpan);
    }

    /**
     * All public constructors go through here. Null is passed as the icon class, which matches the
     * null icon slot below.
     */
    private TitleSubtitleViewModel(@NonNull Object key, @NonNull Data data, ItemSize itemSize, float colSpan) {
        super(key, null);
        m_internalData = data;
        m_itemSize = itemSize;
        m_colSpan = colSpan;
    }

    @Override
    public String getTitle() {
        return m_internalData.m_title;
    }

    @Override
    public String getSubtitle() {
        return m_internalData.m_subtitle;
    }

    @Override
    public ItemSize getSize() {
        return m_itemSize;
    }

    @Override
    public float getColSpan() {
        return m_colSpan;
    }

    /**
     * No icon slot is created for this row.
     */
    @Override
    public IconCoin createIconSlot() {
        return null;
    }

    @SuppressWarnings("unused")
    public static class Data {
        private final String m_title;
        private final String m_subtitle;

        public Data(@NonNull String title, @NonNull String subtitle) {
            m_title = title;
            m_subtitle = subtitle;
        }
    }
}
