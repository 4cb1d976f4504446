package com.valdelor.bungieui.listitems.base.slots;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Base for slot view holders that keep the slot's inflated view. Unless a holder looks its views
 * up itself, its @BindView fields are bound from the row.
 */
public abstract class CoinViewHolder<D> implements ICoinViewHolder<D> {
    protected final View m_view;

    public CoinViewHolder(View view) {
        m_view = view;
    }

    @Override
    public void findViews(View view) {
        ButterKnife.bind(this, view);
    }
}
