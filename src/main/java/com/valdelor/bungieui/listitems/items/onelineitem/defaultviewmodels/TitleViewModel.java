/*
 * Builds a text-only one-line view model: there are no icon or flair slots, the detail is always
 * null, and title, size and column span are fixed at construction.
 */
package com.valdelor.bungieui.listitems.items.onelineitem.defaultviewmodels;

import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem;

public class TitleViewModel extends UiOneLineItem.ViewModel {
    private final ItemSize m_size;
    private final String m_detail;
    private final String m_internalData;
    private final float m_colSpan;

    public TitleViewModel(Object data, String title, ItemSize size, float colSpan) {
        // Passing null for both slot classes leaves getSlotTypes empty, and the default slot
        // factories return null.
        super(data, null, null);
        m_internalData = title;
        m_size = size;
        m_colSpan = colSpan;
        m_detail = null;
    }

    /**
     * Defaults to Medium size and a column span of 0.
     */
    public TitleViewModel(Object data, String title) {
        this(data, title, ItemSize.Medium, 0f);
    }

    @Override
    public String getTitle() {
        return m_internalData;
    }

    @Override
    public String getDetailText() { return m_detail; }

    @Override
    public ItemSize getSize() {
        return m_size;
    }

    @Override
    public float getColSpan() { return m_colSpan; }
}
