package com.valdelor.bungieui.layouts.sectionedadapter.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.bungieui.layouts.sectionedadapter.AdapterItemClickListener;

/**
 *
 * A ViewHolder for list views.
 *
 * When onBindView is called, the view (provided via getRootView) should be updated with the data (specifically data).
 * This view can handle it's own click/long click events but you can also use the AdapterItemClickListener which will
 * receive those events.
 *
 */
abstract public class IViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Construct a IViewHolder
     *
     * @param rootView the root view of the layout this class will hold on to
     */
    public IViewHolder(View rootView) {
        super(rootView);
    }


    /**
     * Get the root view
     * @return The view this holder is associated with
     */
    public final View getRootView() {
        return itemView;
    }

    /**
     * Bind the data object.
     * @param data The object to use to bind to the view
     */
    public final void bindView(Object data, AdapterItemClickListener itemClickListener) {
        // Listeners are set on every bind as well as in onAttach, because onDetach clears them.
        getRootView().setOnClickListener(this);
        getRootView().setOnLongClickListener(this);
        // Stored before onBindView runs so that subclasses and click handlers see the new data.
        m_data = data;
        m_itemClickListener = itemClickListener;

        onBindView(data);
    }

    /**
     * Bind the data object.
     * @param data The object to use to bind to the view
     */
    abstract public void onBindView(Object data);

    @Override
    public void onClick(View view) {
        if (m_itemClickListener != null) {
            // Reports the current adapter position, which is RecyclerView.NO_POSITION (-1) if the
            // item was removed or a layout is pending.
            m_itemClickListener.onItemClicked(m_data, getAdapterPosition());
        }
    }
    @Override
    public boolean onLongClick(View view) {
        if (m_itemClickListener != null) {
            return m_itemClickListener.onItemLongClicked(m_data, getAdapterPosition());
        }

        // Without an AdapterItemClickListener, the long press is not consumed.
        return false;
    }


    /**
     * Called when this view attaches to the window.
     * If you override any onAttach/onDetach functions, please make sure to call through to the super function in them.
     */
    public void onAttach() {
        getRootView().setOnClickListener(this);
        getRootView().setOnLongClickListener(this);
    }

    /**
     * Called when this view detaches from the window.
     * If you override any onAttach/onDetach functions, please make sure to call through to the super function in them.
     */
    public void onDetach() {
        // A detached view neither handles clicks nor references this holder through its listeners.
        getRootView().setOnClickListener(null);
        getRootView().setOnLongClickListener(null);
    }

    /**
     * Called when this view holder is being discarded and should no longer be used. This is a great time to do some cleanup.
     *
     * The default implementation clears the AdapterItemClickListener and the bound data
     */
    public void onClean() {
        // The listeners on the root view stay attached; only the click listener and data
        // references are dropped.
        m_itemClickListener = null;
        m_data = null;
    }

    private AdapterItemClickListener m_itemClickListener;
    protected Object m_data;
}
