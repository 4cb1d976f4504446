package com.valdelor.bungiemobile.common.masterdetail;

import androidx.fragment.app.Fragment;

import com.valdelor.app.rx.components.base.RxBaseFragmentComponent;

/**
 * A base class for a fragment component which is attached to the master fragment
 *
 */
public class MasterComponent extends RxBaseFragmentComponent {
    private final Fragment m_fragment;

    /**
     * The fragment is kept for the component's whole lifetime and never reassigned.
     */
    public MasterComponent(Fragment fragment) {
        m_fragment = fragment;
    }
}
