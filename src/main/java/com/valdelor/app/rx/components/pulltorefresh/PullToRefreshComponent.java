/*
 * Binds a fragment's SwipeRefreshLayout to a refresh listener. Once the fragment view exists, the
 * layout is found by id and this component becomes its listener. Each pull then clears the spinner
 * and hands the refresh to the wrapped listener.
 */
package com.valdelor.app.rx.components.pulltorefresh;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.rx.components.base.RxBaseFragmentComponent;

public class PullToRefreshComponent extends RxBaseFragmentComponent implements SwipeRefreshLayout.OnRefreshListener {

    // Fields
    private final int m_ptrLayoutId;
    private SwipeRefreshLayout m_ptrLayout;
    private final SwipeRefreshLayout.OnRefreshListener m_fragment;

    /**
     * Sets up binding for the pull-to-refresh
     * @param ptrLayoutId - The id of the SwipeRefreshLayout in the fragment view
     * @param fragment - The OnRefreshListener
     */
    public PullToRefreshComponent(int ptrLayoutId, SwipeRefreshLayout.OnRefreshListener fragment) {
        m_ptrLayoutId = ptrLayoutId;
        m_fragment = fragment;
    }

    @Override
    public void onViewCreated(Context context, View view, Bundle savedInstanceState) {
        super.onViewCreated(context, view, savedInstanceState);
        // The lookup must succeed. A missing id fails fast with an Error naming the fragment,
        // rather than leaving pulls unhandled.
        m_ptrLayout = view.findViewById(m_ptrLayoutId);
        if (m_ptrLayout == null) {
            throw new Error("Fragment: " + m_fragment + " does not have specified resource ID for SwipeRefreshLayout");
        }
        m_ptrLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Stops the spinner at once before delegating. The null check lets onRefresh be called
        // before onViewCreated has found the layout.
        if (m_ptrLayout != null) {
            m_ptrLayout.setRefreshing(false);
        }
        m_fragment.onRefresh();
    }
}
