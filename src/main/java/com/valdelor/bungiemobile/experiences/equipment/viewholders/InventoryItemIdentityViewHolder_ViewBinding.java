/*
 * Fills the identity view holder's view fields from a source through the ButterKnife Finder and
 * clears them again on unbind. Seven fields are required lookups and three are optional, matching
 * the null checks the holder makes. The constructor sets target, and unbind can succeed only once
 * per instance.
 */
package com.valdelor.bungiemobile.experiences.equipment.viewholders;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;

public class InventoryItemIdentityViewHolder_ViewBinding<T extends InventoryItemIdentityViewHolder> implements Unbinder {
  protected T target;

  public InventoryItemIdentityViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails through the Finder when the id is missing or the view has the wrong
    // type; the quoted string names the field in that failure.
    target.m_container = finder.findRequiredViewAsType(source, R.id.ITEM_container, "field 'm_container'", ViewGroup.class);
    target.m_iconView = finder.findRequiredView(source, R.id.inventoryItemPreviewView, "field 'm_iconView'");
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.ITEM_titleTextView, "field 'm_titleTextView'", TextView.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.ITEM_descriptionTextView, "field 'm_descriptionTextView'", TextView.class);
    target.m_primaryStatContainerView = finder.findRequiredView(source, R.id.ITEM_primaryStatContainerView, "field 'm_primaryStatContainerView'");
    target.m_primaryStatValueTextView = finder.findRequiredViewAsType(source, R.id.ITEM_primaryStatValueTextView, "field 'm_primaryStatValueTextView'", TextView.class);
    target.m_primaryStatTitleTextView = finder.findRequiredViewAsType(source, R.id.ITEM_primaryStatTitleTextView, "field 'm_primaryStatTitleTextView'", TextView.class);
    // These three are optional lookups that leave the field null when the id is absent from the
    // layout.
    target.m_actionsButton = finder.findOptionalViewAsType(source, R.id.ITEM_actionsButton, "field 'm_actionsButton'", ImageButton.class);
    target.m_textContainerMarginView = finder.findOptionalView(source, R.id.ITEM_textContainerMargin);
    target.m_progressBar = finder.findOptionalViewAsType(source, R.id.ITEM_progressBar, "field 'm_progressBar'", ProgressBarLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the views.
    target.m_container = null;
    target.m_iconView = null;
    target.m_titleTextView = null;
    target.m_descriptionTextView = null;
    target.m_primaryStatContainerView = null;
    target.m_primaryStatValueTextView = null;
    target.m_primaryStatTitleTextView = null;
    target.m_actionsButton = null;
    target.m_textContainerMarginView = null;
    target.m_progressBar = null;

    // Clearing target makes a second unbind hit the check above and throw.
    this.target = null;
  }
}
