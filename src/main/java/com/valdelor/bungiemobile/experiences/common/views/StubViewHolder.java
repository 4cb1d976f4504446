package com.valdelor.bungiemobile.experiences.common.views;

import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

/**
 * Binds annotated views only after the stub inflates, since the views don't exist before that.
 */
public class StubViewHolder implements ViewStub.OnInflateListener {
    private ViewStub m_viewStub;
    private View     m_inflatedView;

    /**
     * Binds the views once the stub has been inflated
     * @param stub The view stub that was inflated
     * @param inflated The view that was created when inflating the stub, use this view to bind the views
     */
    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Binds against the inflated view, not the stub, which is no longer in the hierarchy.
        ButterKnife.bind(this, inflated);

        m_inflatedView = inflated;
    }
}
