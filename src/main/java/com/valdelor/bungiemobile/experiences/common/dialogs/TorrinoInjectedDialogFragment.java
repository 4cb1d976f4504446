package com.valdelor.bungiemobile.experiences.common.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.utilities.FragmentUtilities;
import com.f2prateek.dart.Dart;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog whose view is the layout getLayoutResourceId names, with its fields bound to that
 * view's views (ButterKnife) and its extras injected from its arguments (Dart).
 */
public abstract class TorrinoInjectedDialogFragment extends DialogFragment {
    protected ImageRequester m_imageRequester;

    private Unbinder m_unbinder;

    protected abstract int getLayoutResourceId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            Dart.inject(this, arguments);
        }
        m_imageRequester = BnetApp.imageRequester();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResourceId(), container, false);
        m_unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (m_unbinder != null) {
            m_unbinder.unbind();
            m_unbinder = null;
        }
    }

    /**
     * Added to its activity and not being torn down, so results may be shown.
     */
    public boolean isReady() {
        return FragmentUtilities.isReady(this);
    }
}
