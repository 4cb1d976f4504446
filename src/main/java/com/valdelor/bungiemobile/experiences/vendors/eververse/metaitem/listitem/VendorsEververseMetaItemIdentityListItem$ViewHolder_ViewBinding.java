/*
 * Attaches the six views of the identity item layout to the view holder's fields, and clears them
 * again on unbind. The constructor does all the lookups at once, so the holder is fully wired
 * before populate can run. The stored target also works as the flag that the bindings are still
 * live, which is why unbind may be called only once.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.metaitem.listitem;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.characters.InventoryIconView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class VendorsEververseMetaItemIdentityListItem$ViewHolder_ViewBinding<T extends VendorsEververseMetaItemIdentityListItem.ViewHolder> implements Unbinder {
  protected T target;

  public VendorsEververseMetaItemIdentityListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if an id is missing from the source, or the view is not of the
    // named class, the finder throws, and the message names the field string passed here.
    target.m_panelImageView = finder.findRequiredViewAsType(source, R.id.Vendors_Eververse_MetaItem_Identity_PanelImage, "field 'm_panelImageView'", LoaderImageView.class);
    target.m_iconView = finder.findRequiredViewAsType(source, R.id.Vendors_Eververse_MetaItem_Identity_DefaultIcon, "field 'm_iconView'", InventoryIconView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.Vendors_Eververse_MetaItem_Identity_Title, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.Vendors_Eververse_MetaItem_Identity_SubTitle, "field 'm_subtitleTextView'", TextView.class);
    // The background is used only as a plain View, so no type is checked.
    target.m_backgroundView = finder.findRequiredView(source, R.id.Vendors_Eververse_MetaItem_Identity_Background, "field 'm_backgroundView'");
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.Vendors_Eververse_MetaItem_Identity_Description, "field 'm_descriptionTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_panelImageView = null;
    target.m_iconView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_backgroundView = null;
    target.m_descriptionTextView = null;

    // Dropping the target makes a second unbind call hit the exception above.
    this.target = null;
  }
}
