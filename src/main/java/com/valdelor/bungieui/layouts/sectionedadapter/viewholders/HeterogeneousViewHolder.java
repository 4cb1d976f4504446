package com.valdelor.bungieui.layouts.sectionedadapter.viewholders;

import android.view.View;

import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterItem;

/**
 * A Special type of IViewHolder. This View Holder is responsible for calling
 * createViewHolder and onBindView on the appropriate AdapterItem.
 *
 * When createViewHolder is called on an AdapterItem, the produced ItemViewHolder will be cached
 * on the rootView's tag so that it can be used later on in onBindView.
 */
final public class HeterogeneousViewHolder extends IViewHolder {

    /**
     * Construct a HeterogeneousViewHolder
     *
     * @param rootView the root view holder with the data who's onBindView will be called
     */
    public HeterogeneousViewHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void onBindView(Object data) {
        // Data must be an AdapterItem or null. Any other type throws ClassCastException here.
        onBindView((AdapterItem) data);
    }

    /**
     * Bind the AdapterItem to this view, creating or reusing its ItemViewHolder
     * @param item The AdapterItem to bind
     */
    public void onBindView(AdapterItem item) {
        // We need a valid ItemViewHolder to call onBindView on the AdapterItem
        ItemViewHolder holder = null;

        // We will cache the ItemViewHolder on the root view's tag
        // Grab that tag here and see if we've already created a viewHolder
        Object tag = getRootView().getTag();

        // If we've previously bound this view, and it is of the same type then we should
        // be able to just reuse the previously created ItemViewHolder
        if (tag instanceof ItemViewHolder) {
            // Reuse depends only on the tag holding an ItemViewHolder. The new item's type is not
            // compared with the one that created it.
            holder = (ItemViewHolder) tag;
        }

        // In all other cases we need to ask the view to create a new ItemViewHolder
        // and cache it on our root View's tag
        else if (item != null){
            holder = item.createViewHolder(getRootView());
            // Whatever else was stored on the root view's tag is overwritten here.
            getRootView().setTag(holder);
        }

        // Now call onBindView on our AdapterItem
        if (item != null) {
            item.onBindView(holder);
        }
    }


    /**
     * IViewHolder also implements OnClickListener and OnLongClickListener so we need
     * to implement their callbacks. All that's necessary is calling the appropriate
     * callback on the relevant AdapterItem
     */
    @Override
    public void onClick(View view) {
        // This replaces the IViewHolder handler, so the AdapterItemClickListener passed to
        // bindView is not called for these rows. The bound item handles the click itself.
        if (m_data != null) {
            ((AdapterItem)m_data).onClick(view);
        }
    }
    @Override
    public boolean onLongClick(View view) {
        if (m_data != null) {
            return ((AdapterItem)m_data).onLongClick(view);
        }

        // With no bound item, the long press is not consumed.
        return false;
    }
}
