/*
 * Shows one string in the icon text layout. Unlike the flair text holder, this ViewHolder resolves
 * its text view through view binding in findViews rather than in its constructor. bindViews
 * therefore depends on findViews having run first, since m_textView stays null until then.
 */
package com.valdelor.bungieui.listitems.slots.icon;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.IconSlotTextBinding;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;

public class IconTextCoin extends IconCoin {

    private final String m_data;
    public IconTextCoin(String text) {
        m_data = text;
    }

    @Override
    public String getData() {
        return m_data;
    }

    @Override
    public int getLayout() {
        return R.layout.icon_slot_text;
    }

    @Override
    public ICoinViewHolder createSlotViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends CoinViewHolder {
        TextView m_textView;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public void findViews(View view) {
            final IconSlotTextBinding viewBinding = IconSlotTextBinding.bind(view);
            m_textView = viewBinding.UISLOTIcon;
        }

        @Override
        public void bindViews(Object textObj) {
            // The data must be the String held by the coin, or this cast throws
            // ClassCastException.
            String text = (String)textObj;
            bindViews(text);
        }

        public void bindViews(String text) {
            m_textView.setText(text);
        }
    }
}
