/*
 * Child item driven by a view model that supplies size, column span, alpha, background, a loading
 * flag and two optional pluggable slots, icon and detail. getLayoutId picks a layout by size
 * unless a nonzero override was given. The first time a holder is bound, onBindView inflates each
 * slot's layout into it. Later binds reuse those slot views and only rebind slot data.
 * calculateHashCode adds size and override to the parent's hash, so items that differ only in
 * these get different hashes.
 */
package com.valdelor.bungieui.listitems.items.detaileditem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.UiIconItemLargeBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.base.slots.ICoin;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Version of an icon item with more detailed specialization capabilities
 */
public class UiDetailedIconItem extends UiAdapterChildItem<UiDetailedItem.ViewModel, UiDetailedIconItem.ViewHolder> {

    /**
     * Zero means no override, and the layout is then chosen from the view model's size.
     */
    private final int m_layoutOverride;

    public static class ViewHolder extends ItemViewHolder {

        int m_rootBackgroundColor;

        /**
         * The stub fields act as first-bind markers: onBindView nulls them once the slots have
         * been inflated.
         */
        ViewStub m_iconStub;
        RelativeLayout m_detailStub;
        ICoinViewHolder m_iconSlotViewHolder;
        ICoinViewHolder m_detailSlotViewHolder;

        RelativeLayout progressLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // The large-layout binding is used for every size, so the small and medium layouts
            // need views with the same ids.
            final UiIconItemLargeBinding binding = UiIconItemLargeBinding.bind(itemView);
            this.m_iconStub = binding.UISLOTIcon;
            this.m_detailStub = binding.UISLOTDetail;
            this.progressLayout = binding.UISLOTProgress;
        }
    }

    public UiDetailedIconItem(UiDetailedItem.ViewModel item) {
        this(item, 0);
    }

    public UiDetailedIconItem(UiDetailedItem.ViewModel item, int layoutOverride) {
        super(item);
        m_layoutOverride = layoutOverride;
    }

    protected int calculateHashCode(UiDetailedItem.ViewModel viewModel) {

        HashCodeBuilder hashCode = new HashCodeBuilder(41, 17);
        int superHashCode = super.calculateHashCode(viewModel);

        hashCode.appendSuper(superHashCode);
        hashCode.append(viewModel.getSize());
        hashCode.append(m_layoutOverride);

        return hashCode.hashCode();
    }

    @Override
    public int getLayoutId() {
        // The override wins when nonzero. For example, override 0 with size Medium returns
        // ui_icon_item_medium.
        int result = m_layoutOverride;
        if (result == 0) {
            switch (m_data.getSize()) {
                case Small:
                    return R.layout.ui_icon_item_small;
                case Medium:
                    return R.layout.ui_icon_item_medium;
                case Large:
                    return R.layout.ui_icon_item_large;
                default:
                    throw new IllegalArgumentException("Unhandled size");
            }
        }
        return result;
    }

    @Override
    public float colSpan() {
        return m_data.getColSpan();
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // if our viewHolder was never bound with a viewStub, we should do that now.
        if (holder.m_detailStub != null) {
            // This runs only on a holder's first bind. A holder whose first model had no detail
            // slot keeps a null slot holder, and later detail binding is then skipped.
            ICoin uiSlot = m_data.getDetailSlot();
            if (uiSlot != null) {
                // Clears any existing children before the slot view is added. The view is inflated
                // with attachToRoot false and then added by hand.
                holder.m_detailStub.removeAllViews();
                View view = LayoutInflater.from(holder.m_detailStub.getContext()).inflate(uiSlot.getLayout(), holder.m_detailStub, false);
                holder.m_detailStub.addView(view);
                holder.m_detailSlotViewHolder = uiSlot.createSlotViewHolder(view);
                holder.m_detailSlotViewHolder.findViews(view);
            }
            holder.m_detailStub = null;
        }

        if (holder.m_iconStub != null) {
            ICoin uiSlot = m_data.getIconSlot();
            if (uiSlot != null) {
                holder.m_iconStub.setLayoutResource(uiSlot.getLayout());
                // ViewStub.inflate replaces the stub in its parent and can run only once, which is
                // why m_iconStub is nulled afterwards.
                View view = holder.m_iconStub.inflate();
                holder.m_iconSlotViewHolder = uiSlot.createSlotViewHolder(view);
                holder.m_iconSlotViewHolder.findViews(view);
            }
            holder.m_iconStub = null;
        }

        // Slot data is bound on every bind, so a recycled holder shows the current model's values.
        ICoin detailSlot = m_data.getDetailSlot();
        if (detailSlot != null && holder.m_detailSlotViewHolder != null) {
            detailSlot.bindSlot(holder.m_detailSlotViewHolder);
        }

        ICoin iconSlot = m_data.getIconSlot();
        if (iconSlot != null && holder.m_iconSlotViewHolder != null) {
            iconSlot.bindSlot(holder.m_iconSlotViewHolder);
        }

        // A zero model colour falls back to transparent. The value is used as a resource id for
        // setBackgroundResource.
        if (holder.m_rootBackgroundColor == 0) {
            int color = m_data.getRootBackgroundColor();
            if (color == 0) {
                color = R.color.transparent;
            }

            holder.m_rootView.setBackgroundResource(color);
        }
        holder.m_rootView.setAlpha(m_data.getAlpha());

        // Lets the view model adjust the root view after the standard binding.
        m_data.customViewBinding(holder.m_rootView);

        // The progress overlay is shown or hidden on every bind, so a recycled holder never keeps
        // the previous item's state.
        if (m_data.getLoading()) {
            holder.progressLayout.setVisibility(View.VISIBLE);
        } else {
            holder.progressLayout.setVisibility(View.GONE);
        }

        // Requests a new layout pass after the slot content and visibility above may have changed.
        holder.m_rootView.requestLayout();
    }
}
