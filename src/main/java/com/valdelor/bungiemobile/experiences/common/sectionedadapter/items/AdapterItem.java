package com.valdelor.bungiemobile.experiences.common.sectionedadapter.items;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

/**
 * A row of the {@link com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter}
 * holding data D: it names its layout, makes the holder H of that layout's views, binds the data
 * into it and handles the row's clicks.
 */
public abstract class AdapterItem<D, H extends ItemViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    /**
     * The part of the row's width the item takes (1 the whole row); 0 lets it take one column.
     */
    public abstract float colSpan();

    public abstract int getLayoutId();

    public abstract H createViewHolder(View view);

    public abstract void onBindView(H holder);

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
