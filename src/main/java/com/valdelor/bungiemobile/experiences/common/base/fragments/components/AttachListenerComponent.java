package com.valdelor.bungiemobile.experiences.common.base.fragments.components;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

/**
 * Holds the fragment's host activity as the listener type L while the fragment is attached, or
 * null when the host does not implement L.
 */
public class AttachListenerComponent<L, M extends TorrinoLoaderModel> extends BaseFragmentComponent<M> {
    private final Class<L> m_listenerClass;
    private L m_listener;

    public AttachListenerComponent(Class<L> listenerClass) {
        m_listenerClass = listenerClass;
    }

    public L getAttachListener() {
        return m_listener;
    }

    @Override
    public void onComponentAdded(Activity activity) {
        onAttach(activity);
    }

    @Override
    public void onAttach(Activity activity) {
        m_listener = m_listenerClass.isInstance(activity) ? m_listenerClass.cast(activity) : null;
    }

    @Override
    public void onDetach(Context context) {
        m_listener = null;
    }
}
