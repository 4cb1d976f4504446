/*
 * Shows a list item's completion state as a checkbox image: the coin stores one boolean, reports
 * it boxed through getData, names the checkbox layout, and creates the nested holder, whose
 * bindViews picks the filled or empty drawable from the value it is given.
 */
package com.valdelor.bungieui.listitems.slots.icon;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;

/**
 * An implementation of the {@link IconCoin} that provides the ability to use
 * a checked or unchecked drawable resource to display the completion state of the list item.
 */
public class IconCheckBoxCoin extends IconCoin<Boolean> {

    private final boolean m_isComplete;

    public IconCheckBoxCoin(boolean isComplete) {
        m_isComplete = isComplete;
    }

    @Override
    public Boolean getData() {
        // Autoboxed from the primitive field, so the value returned here is never null.
        return m_isComplete;
    }

    @Override
    public int getLayout() {
        return R.layout.icon_slot_checkbox;
    }

    @Override
    public ICoinViewHolder<Boolean> createSlotViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends CoinViewHolder<Boolean> {
        @BindView(R.id.UI_SLOT_checkbox) ImageView m_checkboxView;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViews(Boolean isComplete) {
            // Auto-unboxed: true shows the filled drawable and false the empty one; a null
            // argument would throw a NullPointerException.
            if (isComplete) {
                m_checkboxView.setImageResource(R.drawable.checkbox_filled);
            }
            else {
                m_checkboxView.setImageResource(R.drawable.checkbox_empty);
            }
        }
    }
}
