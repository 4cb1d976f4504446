/*
 * Shows a date as flair: the coin holds the date, names the date layout and creates the nested
 * view holder, whose bindViews turns a given date into short date text using the view's context.
 */
package com.valdelor.bungieui.listitems.slots.flair;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.core.utilities.DateUtilities;

import java.util.Date;

public class FlairDateCoin extends FlairCoin<Date> {

    /**
     * Assigned only by the constructor, which does not check for null, so a null date reaches
     * getData unchanged.
     */
    private Date m_date;

    public FlairDateCoin(Date date) {
        m_date = date;
    }

    @Override
    public Date getData() {
        return m_date;
    }

    @Override
    public int getLayout() {
        return R.layout.flair_slot_date;
    }

    @Override
    public ICoinViewHolder<Date> createSlotViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends CoinViewHolder<Date> {
        @BindView(R.id.UI_SLOT_flair) TextView m_imageView;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViews(Date data) {
            // Replaces any previously shown text each time the holder is bound, so a reused holder
            // never keeps an old date.
            m_imageView.setText(DateUtilities.getShortDate(data, m_imageView.getContext()));
        }
    }
}
