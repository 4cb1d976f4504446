/*
 * Placeholder page that only inflates a fixed layout and loads no data; TriumphsAdapter shows it
 * when there are no triumphs to list.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;

public class DummyTriumphsFragment extends TorrinoFragment {

    /**
     * Reload and refresh do nothing, since the page has nothing to fetch.
     */
    @Override
    protected void onReload() { }
    @Override
    public void onRefresh() { }

    public static DummyTriumphsFragment newInstance() {
        return new DummyTriumphsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.dummy_triumph_sets, container, false);
    }
}
