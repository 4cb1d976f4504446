/*
 * Supplies a loading layout to the injected base fragment; its reload and refresh callbacks do
 * nothing, so the view stays as inflated.
 */
package com.valdelor.bungiemobile.utilities.loading;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;

/**
 * Fragment that shows a loading view inside a pager
 */
public class LoadingPagerFragment extends TorrinoInjectedFragment {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.loading_pager_fragment;
    }

    @Override
    protected void onReload() { }

    @Override
    public void onRefresh() { }
}
