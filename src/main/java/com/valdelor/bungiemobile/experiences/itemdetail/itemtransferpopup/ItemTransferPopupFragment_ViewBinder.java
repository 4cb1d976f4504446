/*
 * Passes the fragment, finder and view source to a new ViewBinding. Its constructor does all the
 * lookups, and the Unbinder it returns later releases them.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.itemtransferpopup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ItemTransferPopupFragment_ViewBinder implements ViewBinder<ItemTransferPopupFragment> {
    @Override
    public Unbinder bind(final Finder finder, final ItemTransferPopupFragment target, final Object source) {
        return new ItemTransferPopupFragment_ViewBinding<>(target, finder, source);
    }

}
