package com.valdelor.bungiemobile.experiences.equipment.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Every view except the light container is required and must match its field type. A missing view
 * makes binding fail.
 */
public class EquipmentRatingsViewHolder_ViewBinding<T extends EquipmentRatingsViewHolder> implements Unbinder {
  protected T target;

  public EquipmentRatingsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_levelTextView = finder.findRequiredViewAsType(source, 2131690223, "field 'm_levelTextView'", TextView.class);
    target.m_levelValueTextView = finder.findRequiredViewAsType(source, 2131690224, "field 'm_levelValueTextView'", TextView.class);
    target.m_lightTextView = finder.findRequiredViewAsType(source, 2131690227, "field 'm_lightTextView'", TextView.class);
    target.m_lightValueTextView = finder.findRequiredViewAsType(source, 2131690228, "field 'm_lightValueTextView'", TextView.class);
    // The optional lookup leaves this field null when the layout lacks the view, which is why the
    // view holder checks it before use.
    target.m_lightContainer = finder.findOptionalView(source, 2131690226);
    target.m_strengthBox = finder.findRequiredView(source, 2131690229, "field 'm_strengthBox'");
    target.m_disciplineBox = finder.findRequiredView(source, 2131690230, "field 'm_disciplineBox'");
    target.m_intellectBox = finder.findRequiredView(source, 2131690231, "field 'm_intellectBox'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first call drops all view references and the target. Calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_levelTextView = null;
    target.m_levelValueTextView = null;
    target.m_lightTextView = null;
    target.m_lightValueTextView = null;
    target.m_lightContainer = null;
    target.m_strengthBox = null;
    target.m_disciplineBox = null;
    target.m_intellectBox = null;

    this.target = null;
  }
}
