/*
 * Looks up the image, name, description, checkbox and availability views of a ClanPerkViewHolder
 * in a source view and stores them in the holder, then nulls them on unbind. The stored holder is
 * the only state, and it is cleared on the first unbind so that later calls throw.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.core.imageloader.views.LoaderImageView;

public class ClanPerkViewHolder_ViewBinding implements Unbinder {
  private ClanPerkViewHolder target;

  public ClanPerkViewHolder_ViewBinding(ClanPerkViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is not found or the view is not a
    // LoaderImageView; the other lookups behave the same for their types.
    target.m_imageView = Utils.findRequiredViewAsType(source, 2131296508, "field 'm_imageView'", LoaderImageView.class);
    target.m_nameTextView = Utils.findRequiredViewAsType(source, 2131296509, "field 'm_nameTextView'", TextView.class);
    target.m_descriptionTextView = Utils.findRequiredViewAsType(source, 2131296507, "field 'm_descriptionTextView'", TextView.class);
    // The view is cast to CheckBox, so the layout must use a CheckBox or a subclass here.
    target.m_checkbox = Utils.findRequiredViewAsType(source, 2131296506, "field 'm_checkbox'", CheckBox.class);
    target.m_availabilityTextView = Utils.findRequiredViewAsType(source, 2131296505, "field 'm_availabilityTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClanPerkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder first makes this method usable once per binding.
    this.target = null;

    target.m_imageView = null;
    target.m_nameTextView = null;
    target.m_descriptionTextView = null;
    target.m_checkbox = null;
    target.m_availabilityTextView = null;
  }
}
