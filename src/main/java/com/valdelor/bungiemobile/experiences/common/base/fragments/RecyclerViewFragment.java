/*
 * Gives fragments a RecyclerView fed by a HeterogeneousAdapter. The adapter is created and filled
 * in onCreate, before any view exists. It is attached in onCreateView only after the superclass
 * has inflated the layout and run the ButterKnife binding, so m_recyclerView is usable only from
 * that point. Subclasses supply the content through initializeAdapter and may replace the adapter
 * through createAdapter.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

/*
  The automatic fragment plumbing base-class that automatically integrates a RecyclerView
 */
public abstract class RecyclerViewFragment<M extends TorrinoLoaderModel> extends ComponentFragment<M> {
    @BindView(R.id.dart_recycler_view)
    public RecyclerView m_recyclerView;

    protected HeterogeneousAdapter m_adapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.recycler_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Activity activity = this.getActivity();

        // createAdapter is handed the saved state so an override can restore adapter state; the
        // default ignores it and uses the default padding dimension.
        m_adapter = createAdapter(activity, savedInstanceState);

        this.initializeAdapter(m_adapter, activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setPullToRefresh(view);

        // m_recyclerView is only assigned by the ButterKnife binding inside super.onCreateView, so
        // this call must come after it.
        m_recyclerView.setAdapter(m_adapter);

        return view;
    }

    protected HeterogeneousAdapter createAdapter(Context context, Bundle savedInstanceState) {
        // construct our adapter
        return new HeterogeneousAdapter(context, R.dimen.default_padding);
    }

    protected abstract void initializeAdapter(HeterogeneousAdapter adapter, Context context);
}
