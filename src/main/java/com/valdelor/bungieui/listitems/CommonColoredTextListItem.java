/*
 * Is a text row that also sets one text color, fixed when the item is made, on each bind after the
 * parent has set the text.
 */
package com.valdelor.bungieui.listitems;

import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * The text row with its text in the given color.
 */
public class CommonColoredTextListItem extends CommonTextListItem {
    private final int m_textColor;

    public CommonColoredTextListItem(CharSequence text, int textColor) {
        super(text);
        m_textColor = textColor;
    }

    @Override
    public void onBindView(ItemViewHolder holder) {
        // The parent sets the text first; the color is then applied on every bind, because a
        // recycled text view may still carry another row's color.
        super.onBindView(holder);
        ((ViewHolder) holder).m_textView.setTextColor(m_textColor);
    }
}
