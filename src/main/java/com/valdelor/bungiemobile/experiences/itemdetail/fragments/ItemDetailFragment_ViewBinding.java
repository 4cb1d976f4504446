/*
 * Looks up the item detail fragment's list, loading, content and two button views from the source
 * by resource id, assigns them to the fragment's fields, and forwards clicks on the close and
 * share buttons to the fragment's handlers. unbind reverses this: it nulls the fragment fields,
 * detaches both click listeners and clears the target, and it may be called only once per binding.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;

public class ItemDetailFragment_ViewBinding<T extends ItemDetailFragment> implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View m_close3dButtonView;

    private View m_share3dButtonView;

    public ItemDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.m_listView = finder.findRequiredViewAsType(source, R.id.item_detail_recycler_view, "field 'm_listView'", RecyclerView.class);
        target.m_loadingView = finder.findRequiredViewAsType(source, R.id.item_detail_loadingView, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
        target.m_contentView = finder.findRequiredView(source, R.id.item_detail_contentView, "field 'm_contentView'");
        View view;
        // The button is looked up once as a plain View so that the same view is cast for the
        // field, remembered for unbind and given the listener.
        view = finder.findRequiredView(source, R.id.item_detail_close3dButton, "field 'm_close3dButton' and method 'onClose3dViewClick'");
        target.m_close3dButton = finder.castView(view, R.id.item_detail_close3dButton, "field 'm_close3dButton'", Button.class);
        m_close3dButtonView = view;
        // ButterKnife's debouncing listener filters out rapid repeated clicks before forwarding
        // the clicked view to the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClose3dViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_detail_share3dButton, "field 'm_share3dButton' and method 'onShare3dButtonClick'");
        target.m_share3dButton = finder.castView(view, R.id.item_detail_share3dButton, "field 'm_share3dButton'", Button.class);
        m_share3dButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onShare3dButtonClick(p0);
            }
        });
    }

    @Override public void unbind() {
        final T target = this.target;
        // A second unbind throws an IllegalStateException instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.m_listView = null;
        target.m_loadingView = null;
        target.m_contentView = null;
        target.m_close3dButton = null;
        target.m_share3dButton = null;

        // The anonymous listeners capture the target fragment, so they are removed to stop the
        // buttons holding onto it.
        m_close3dButtonView.setOnClickListener(null);
        m_close3dButtonView = null;

        m_share3dButtonView.setOnClickListener(null);
        m_share3dButtonView = null;

        this.target = null;
    }
}
