/*
 * Shows one string in the flair text layout. The coin holds the text and the layout id. Its
 * ViewHolder looks up the text view once in its constructor and then sets the text on each bind.
 */
package com.valdelor.bungieui.listitems.slots.flair;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;

public class FlairTextCoin extends FlairCoin {

    private final String m_data;
    public FlairTextCoin(String text) {
        m_data = text;
    }

    @Override
    public String getData() {
        return m_data;
    }

    @Override
    public int getLayout() {
        return R.layout.flair_slot_text;
    }

    @Override
    public ICoinViewHolder createSlotViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends CoinViewHolder {
        TextView m_textView;

        ViewHolder(View view) {
            super(view);
            m_textView = view.findViewById(R.id.UI_SLOT_flair);
        }

        /**
         * This is left empty because the constructor has already found the text view.
         */
        @Override
        public void findViews(View view) {

        }

        @Override
        public void bindViews(Object textObj) {
            // The data must be the String held by the coin, or the cast throws.
            String text = (String)textObj;
            bindViews(text);
        }

        public void bindViews(String text) {
            m_textView.setText(text);
        }
    }
}
