package com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.AdapterItemClickListener;

/**
 * Base row holder; binds annotated views on construction and routes clicks and long clicks to the
 * item click listener.
 */
public abstract class IViewHolder<D> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private final static String TAG = IViewHolder.class.getSimpleName();

    protected D m_data;

    private AdapterItemClickListener m_itemClickListener;

    public IViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    /**
     * @return The root view of this ViewHolder, useful for creating a custom ViewHolder that is different to the one being bound to
     */
    public final View getRootView() {
        return itemView;
    }

    /**
     * Listeners are attached again on every bind because onDetach may have removed them. m_data is
     * set before onBindView, so click handlers see the current item.
     */
    public final void bindView(D data, AdapterItemClickListener itemClickListener) {
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        m_data = data;
        m_itemClickListener = itemClickListener;
        onBindView(m_data);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a click does nothing.
        if (m_itemClickListener != null) {
            m_itemClickListener.onItemClicked(m_data, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Reports a long click as unconsumed when no listener is set.
        boolean result = false;
        if (m_itemClickListener != null) {
            result = m_itemClickListener.onItemLongClicked(m_data, getPosition());
        }
        return result;
    }

    public abstract void onBindView(D data);


    /**
     * Hooks up the click and long click listeners on the item view.
     */
    public void onAttach() {
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * Removes the click and long click listeners from the item view.
     */
    public void onDetach() {
        itemView.setOnClickListener(null);
        itemView.setOnLongClickListener(null);
    }

    /**
     * Clears the bound data and the item click listener.
     */
    public void onClean() {
        // After this, clicks do nothing until the next bindView.
        m_itemClickListener = null;
        m_data = null;
    }
}
