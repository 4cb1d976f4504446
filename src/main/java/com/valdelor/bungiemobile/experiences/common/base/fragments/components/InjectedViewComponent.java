/*
 * Binds the component's annotated fields to views when the fragment's view is created, and
 * releases them when that view is destroyed, so the fields do not outlive the view.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments.components;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A component whose own fields are bound (ButterKnife) to the views of the fragment's view.
 */
public class InjectedViewComponent<M extends TorrinoLoaderModel> extends BaseFragmentComponent<M> {
    private Unbinder m_unbinder;

    @Override
    public void onViewCreated(Context context, View view, Bundle savedInstanceState) {
        m_unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // Guards against a destroy with no bind before it; clearing the unbinder keeps a second
        // destroy from unbinding twice.
        if (m_unbinder != null) {
            m_unbinder.unbind();
            m_unbinder = null;
        }
    }
}
