/*
 * One RecyclerView holder type that hosts items of any kind: each AdapterItem creates its own
 * ItemViewHolder on the row view and binds itself to it. Click and long-click go to the bound
 * item, not to the adapter's item click listener.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterItem;

public final class HeterogeneousViewHolder extends IViewHolder<AdapterItem<?, ? extends ItemViewHolder>> {
    public HeterogeneousViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(AdapterItem data) {
        Object tag = itemView.getTag();
        ItemViewHolder customViewHolder;
        // The row view's tag caches the inner holder, so a recycled row reuses it instead of
        // asking the item to create a new one.
        if (tag instanceof ItemViewHolder) {
            customViewHolder = (ItemViewHolder) tag;
        } else {
            customViewHolder = data.createViewHolder(getRootView());
            itemView.setTag(customViewHolder);
        }
        data.onBindView(customViewHolder);
    }

    @Override
    public void onClick(View v) {
        if (m_data != null) {
            m_data.onClick(v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean result = false;
        if (m_data != null) {
            result = m_data.onLongClick(v);
        }
        return result;
    }
}
