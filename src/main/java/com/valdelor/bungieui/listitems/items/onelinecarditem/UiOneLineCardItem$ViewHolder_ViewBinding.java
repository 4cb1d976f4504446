/*
 * Connects a one-line card's view holder to its layout by looking up two slot stubs, the image
 * view and the title view by id. Each lookup is required and type-checked. Unbinding clears all
 * four fields, and calling it twice throws.
 */
package com.valdelor.bungieui.listitems.items.onelinecarditem;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungieui.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class UiOneLineCardItem$ViewHolder_ViewBinding implements Unbinder {
  private UiOneLineCardItem.ViewHolder target;

  public UiOneLineCardItem$ViewHolder_ViewBinding(UiOneLineCardItem.ViewHolder target, View source) {
    this.target = target;

    // If any of these four ids is missing from the inflated layout, or the view has another type,
    // construction fails instead of leaving a null field.
    target.m_cardHeaderStub = Utils.findRequiredViewAsType(source, R.id.UI_CARD_card_header_slot, "field 'm_cardHeaderStub'", ViewStub.class);
    target.m_cardFooterStub = Utils.findRequiredViewAsType(source, R.id.UI_CARD_card_footer_slot, "field 'm_cardFooterStub'", ViewStub.class);
    target.m_imageView = Utils.findRequiredViewAsType(source, R.id.UI_CARD_image, "field 'm_imageView'", LoaderImageView.class);
    target.m_titleView = Utils.findRequiredViewAsType(source, R.id.UI_CARD_title, "field 'm_titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    UiOneLineCardItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the check above.
    this.target = null;

    // Nulling the fields stops the holder from keeping views alive after unbinding.
    target.m_cardHeaderStub = null;
    target.m_cardFooterStub = null;
    target.m_imageView = null;
    target.m_titleView = null;
  }
}
