/*
 * Lets ButterKnife bind an ItemDetailFragment: each bind call creates a new
 * ItemDetailFragment_ViewBinding, which is the Unbinder the caller keeps to undo it.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ItemDetailFragment_ViewBinder implements ViewBinder<ItemDetailFragment> {
    @Override public Unbinder bind(Finder finder, ItemDetailFragment target, Object source) {
        return new ItemDetailFragment_ViewBinding<>(target, finder, source);
    }
}
