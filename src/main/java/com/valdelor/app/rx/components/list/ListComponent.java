/*
 * Adds a RecyclerView to the pull-to-refresh component. The swipe-refresh ID and listener go to
 * the parent. The RecyclerView ID and adapter are kept here until onViewCreated, which looks up
 * the list in the created view and attaches the adapter.
 */
package com.valdelor.app.rx.components.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;

/**
 * This when you just want a simple recycler view
 */
public class ListComponent extends PullToRefreshComponent {

    private final int m_recyclerViewId;
    private RecyclerView.Adapter m_adapter;
    private RecyclerView m_listView;

    public ListComponent(int recyclerViewId, RecyclerView.Adapter adapter, int swipeRefreshId, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        super(swipeRefreshId, onRefreshListener);
        m_recyclerViewId = recyclerViewId;
        m_adapter = adapter;
    }

    @Override
    public void onViewCreated(Context context, View view, Bundle savedInstanceState) {
        // The parent sets up swipe-refresh handling before the list is looked up.
        super.onViewCreated(context, view, savedInstanceState);

        m_listView = (RecyclerView) view.findViewById(m_recyclerViewId);

        // If the layout has no view with this ID, the adapter is simply not attached and no error
        // is raised.
        if (m_listView != null) {
            m_listView.setAdapter(m_adapter);
        }
    }
}
