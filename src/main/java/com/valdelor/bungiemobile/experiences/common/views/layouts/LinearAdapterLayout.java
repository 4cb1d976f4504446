/*
 * Creates and binds a view for every item of a RecyclerView adapter and places them directly in a
 * plain LinearLayout, with no scrolling or view reuse. setAdapter registers ObserverObject on the
 * adapter, and any change notification posts RepopulateTask, which rebuilds all child views
 * through repopulateEverything. setAdapter adds no views itself, so content appears only after the
 * adapter sends a notification.
 */
package com.valdelor.bungiemobile.experiences.common.views.layouts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.IViewHolder;

/**
 * A view that takes in a recyclerview adapter and places its views into a linear layout
 */
public class LinearAdapterLayout extends LinearLayout {
    private static final String TAG = LinearAdapterLayout.class.getSimpleName();

    public LinearAdapterLayout(Context context) {
        this(context, null);
    }
    public LinearAdapterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public LinearAdapterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private RecyclerView.Adapter<IViewHolder> m_adapter;
    private ObserverObject              m_observerObject = new ObserverObject();

    public void setAdapter(RecyclerView.Adapter<IViewHolder> adapter) {
        // Unregister from the previous adapter so its notifications no longer rebuild this layout.
        if (m_adapter != null) {
            m_adapter.unregisterAdapterDataObserver(m_observerObject);
        }

        m_adapter = adapter;

        if (m_adapter != null) {
            m_adapter.registerAdapterDataObserver(m_observerObject);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (m_adapter != null) {
            m_adapter.unregisterAdapterDataObserver(m_observerObject);
            // The adapter is cleared on detach, so a reattached view stays empty until setAdapter
            // is called again.
            m_adapter = null;
        }
    }

    private class ObserverObject extends RecyclerView.AdapterDataObserver {
        private RepopulateTask m_repRepopulateTask = new RepopulateTask();

        @Override
        public void onChanged()                                             { postRepopulate(); }
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount)      { postRepopulate(); }
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount)     { postRepopulate(); }
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount)      { postRepopulate(); }
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) { postRepopulate(); }

        private void postRepopulate() {
            // Removing any pending task before posting merges a burst of notifications into a
            // single rebuild on a later turn of the message loop.
            removeCallbacks(m_repRepopulateTask);
            post(m_repRepopulateTask);
        }

        private class RepopulateTask implements Runnable {
            @Override
            public void run() {
                repopulateEverything();
            }
        }
    }

    private void repopulateEverything() {
        // Each call discards every current child, then creates, binds and adds a new view holder
        // for each position, so the cost of a change grows with the item count. With no adapter,
        // for example when a queued task runs after detach, it only clears the layout.
        removeAllViews();

        if (m_adapter != null) {
            int numItems = m_adapter.getItemCount();

            // Create
            for (int i = 0; i < numItems; i++) {
                int viewType = m_adapter.getItemViewType(i);

                // Create a view holder
                IViewHolder vh = m_adapter.createViewHolder(this, viewType);

                // BIND
                m_adapter.bindViewHolder(vh, i);

                // Add it to our view
                View vRoot = vh.getRootView();
                addView(vRoot);
            }
        }
    }
}
