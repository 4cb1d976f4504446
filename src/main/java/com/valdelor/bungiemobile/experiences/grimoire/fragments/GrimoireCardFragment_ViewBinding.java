/*
 * Attaches views from a source to GrimoireCardFragment's fields and sends clicks on the overlay to
 * onExpandedOverlayClick; unbind undoes all of this. Only the list view is required, and the other
 * three may be missing from the layout, which is why the fragment null-checks them.
 */
package com.valdelor.bungiemobile.experiences.grimoire.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class GrimoireCardFragment_ViewBinding<T extends com.valdelor.bungiemobile.experiences.grimoire.fragments.GrimoireCardFragment> implements Unbinder {
    protected T target;

    // Bound overlay view, kept so its click listener can be cleared on unbind
    private View view2131690084;

    public GrimoireCardFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.m_listView = finder.findRequiredViewAsType(source, R.id.LIST_view, "field 'm_listView'", RecyclerView.class);

        target.m_expandedCardView = finder.findOptionalViewAsType(source, R.id.GRIMOIRE_CARD_expanded_card_view, "field 'm_expandedCardView'", ViewGroup.class);

        // The overlay is looked up once and used for both the field and the click listener; when
        // it is absent, neither is set.
        View view = finder.findOptionalView(source, R.id.GRIMOIRE_CARD_expanded_card_overlay);
        target.m_expandedCardContainer = finder.castView(view, R.id.GRIMOIRE_CARD_expanded_card_overlay, "field 'm_expandedCardContainer'", ViewGroup.class);
        if (view != null) {
            view2131690084 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onExpandedOverlayClick(p0);
                }
            });
        }

        view = finder.findOptionalView(source, R.id.grimoire_card_view);
        target.m_grimoireCardView = view;
    }

    @Override public void unbind() {
        T target = this.target;
        // A binding can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.m_listView = null;
        target.m_expandedCardView = null;
        target.m_expandedCardContainer = null;
        target.m_grimoireCardView = null;

        // Removes the overlay's listener so it no longer refers to the fragment.
        if (view2131690084 != null) {
            view2131690084.setOnClickListener(null);
            view2131690084 = null;
        }

        this.target = null;
    }
}
