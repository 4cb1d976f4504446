/*
 * Row that shows one string in the italic text layout. Its text colour resource can be overridden
 * through setTextColorRes; with no override, a default tertiary colour is used.
 */
package com.valdelor.bungiemobile.common.listitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.databinding.CommonTextListitemItalicBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class ItalicTextListItem extends AdapterChildItem<String, ItalicTextListItem.ViewHolder> {
    public ItalicTextListItem(String text) {
        super(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_text_listitem_italic;
    }
    /**
     * Zero marks "no override". Android resource IDs are never zero, so no real colour can be
     * confused with the unset state.
     */
    private int m_textColorRes = 0;
    @Override public void onBindView(ViewHolder viewHolder) {
        viewHolder.m_textView.setText(m_data);
        Context context = viewHolder.m_textView.getContext();
        // The colour is resolved from the view's context on every bind, so a value set through
        // setTextColorRes takes effect the next time the row is bound.
        if (null != context) {
            final int colorResId = (m_textColorRes == 0) ? R.color.tertiary_text_light_inverse : m_textColorRes;
            viewHolder.m_textView.setTextColor(ContextCompat.getColor(context, colorResId));
        }
    }
    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void setTextColorRes(int textColorRes) {
        m_textColorRes = textColorRes;
    }

    static class ViewHolder extends ItemViewHolder {
        TextView m_textView;
        ViewHolder(View rootLayout) {
            super(rootLayout);

            CommonTextListitemItalicBinding binding = CommonTextListitemItalicBinding.bind(rootLayout);
            m_textView = binding.COMMONTextListitemItalicView;
        }
    }
}
