/*
 * Binds and releases the eight view fields of a sale item ViewHolder. The constructor looks up
 * each field by layout id in the source and assigns it straight to the holder. unbind later nulls
 * those same fields and drops the holder. Calls must come in that order, and each binding can be
 * unbound only once.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.vendors.eververse.view.VendorsEververseCostsView;

public class VendorDetailsSaleItemListItem$ViewHolder_ViewBinding<T extends com.valdelor.bungiemobile.experiences.vendors.vendordetails.listitems.VendorDetailsSaleItemListItem.ViewHolder> implements Unbinder {
    /**
     * Holder whose fields were filled; unbind sets it to null, which marks this binding as spent.
     */
    protected T target;

    /**
     * Every lookup here is required: if a view with the given id is missing from the source, the
     * lookup throws, and the quoted field name appears in the error.
     */
    public VendorDetailsSaleItemListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.m_iconView = finder.findRequiredView(source, R.id.vendor_details_list_item_icon, "field 'm_iconView'");
        // The AsType variant also casts the found view to the given class, so a layout that uses a
        // different widget type for this id fails here instead of later.
        target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.vendor_details_list_item_title_text_view, "field 'm_titleTextView'", TextView.class);
        target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.vendor_details_list_item_description_text_view, "field 'm_descriptionTextView'", TextView.class);
        target.m_primaryStatContainerView = finder.findRequiredView(source, R.id.vendor_details_list_item_primary_stat_container, "field 'm_primaryStatContainerView'");
        target.m_primaryStatValueTextView = finder.findRequiredViewAsType(source, R.id.vendor_details_list_item_primary_stat_value, "field 'm_primaryStatValueTextView'", TextView.class);
        target.m_primaryStatTitleTextView = finder.findRequiredViewAsType(source, R.id.vendor_details_list_item_primary_stat_title, "field 'm_primaryStatTitleTextView'", TextView.class);
        target.m_acquiredView = finder.findRequiredViewAsType(source, R.id.vendor_details_list_item_acquired_view, "field 'm_acquiredView'", TextView.class);
        target.m_costsView = finder.findRequiredViewAsType(source, R.id.vendor_details_list_item_cost_view, "field 'm_costsView'", VendorsEververseCostsView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.m_iconView = null;
        target.m_titleTextView = null;
        target.m_descriptionTextView = null;
        target.m_primaryStatContainerView = null;
        target.m_primaryStatValueTextView = null;
        target.m_primaryStatTitleTextView = null;
        target.m_acquiredView = null;
        target.m_costsView = null;

        // Dropping the holder reference releases it and arms the double-unbind check above.
        this.target = null;
    }
}
