/*
 * Displays two lines of flair text with an optional colour shared by both lines. Data carries the
 * two strings and a nullable colour. The ViewHolder binds both text views through view binding in
 * its constructor, so findViews has nothing to do. bindViews sets the texts and applies the colour
 * only when one is given.
 */
package com.valdelor.bungieui.listitems.slots.flair;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.FlairSlotTwoLineBinding;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;

public class FlairTwoLineCoin extends FlairCoin {

    public static class Data {
        private final String m_lineOne;
        private final String m_lineTwo;
        /**
         * A null value means the text colour is left unchanged. The initializer is always
         * overwritten by the constructor.
         */
        private Integer m_color = null;

        public Data(String m_lineOne, String m_lineTwo, Integer m_color) {
            this.m_lineOne = m_lineOne;
            this.m_lineTwo = m_lineTwo;
            this.m_color = m_color;
        }
    }

    private final Data m_data;

    public FlairTwoLineCoin(Data data) {
        m_data = data;
    }

    @Override
    public Data getData() {
        return m_data;
    }

    @Override
    public int getLayout() {
        return R.layout.flair_slot_two_line;
    }

    @Override
    public ICoinViewHolder createSlotViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends CoinViewHolder {

        TextView m_lineOneView;
        TextView m_lineTwoView;

        public ViewHolder(View view) {
            super(view);
            final FlairSlotTwoLineBinding viewBinding = FlairSlotTwoLineBinding.bind(view);
            m_lineOneView = viewBinding.UISLOTFlairLineOne;
            m_lineTwoView = viewBinding.UISLOTFlairLineTwo;
        }

        /**
         * This is empty because the constructor already resolves both lines.
         */
        @Override
        public void findViews(View vView) {

        }

        @Override
        public void bindViews(Object dataObj) {
            Data data = (Data)dataObj;
            bindViews(data);
        }

        public void bindViews(Data data) {
            m_lineOneView.setText(data.m_lineOne);
            m_lineTwoView.setText(data.m_lineTwo);
            // With a null colour the views keep their current text colour, including one applied
            // by an earlier bind on the same holder.
            if (data.m_color != null) {
                m_lineOneView.setTextColor(data.m_color);
                m_lineTwoView.setTextColor(data.m_color);
            }
        }
    }

}
