/*
 * Looks up each view field of an EquipmentRatingsViewHolder in the source by id, and clears them
 * again on unbind. Every view except the light container is required, so a layout lacking one
 * fails in this constructor. The light container is optional and may end up null, which populate
 * checks for. unbind nulls every field, so the holder cannot be populated after it.
 */
package com.valdelor.bungiemobile.experiences.equipment.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.valdelor.bungiemobile.R;

public class EquipmentRatingsViewHolder_ViewBinding<T extends EquipmentRatingsViewHolder> implements Unbinder {
  protected T target;

  public EquipmentRatingsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails, naming the field in the description string, when the id is
    // missing or the view is of another type.
    target.m_levelTextView = finder.findRequiredViewAsType(source, R.id.EQUIPMENTRATINGS_LEVEL_TEXTVIEW, "field 'm_levelTextView'", TextView.class);
    target.m_levelValueTextView = finder.findRequiredViewAsType(source, R.id.EQUIPMENTRATINGS_LEVEL_VALUE_TEXTVIEW, "field 'm_levelValueTextView'", TextView.class);
    target.m_lightTextView = finder.findRequiredViewAsType(source, R.id.EQUIPMENTRATINGS_LIGHT_TEXTVIEW, "field 'm_lightTextView'", TextView.class);
    target.m_lightValueTextView = finder.findRequiredViewAsType(source, R.id.EQUIPMENTRATINGS_LIGHT_VALUE_TEXTVIEW, "field 'm_lightValueTextView'", TextView.class);
    // Optional lookup: it returns null instead of failing when the layout has no light container.
    target.m_lightContainer = finder.findOptionalView(source, R.id.EQUIPMENTRATINGS_LIGHT_CONTAINER);
    target.m_strengthBox = finder.findRequiredView(source, R.id.EQUIPMENTRATINGS_STRENGTH_BOX, "field 'm_strengthBox'");
    target.m_disciplineBox = finder.findRequiredView(source, R.id.EQUIPMENTRATINGS_DISCIPLINE_BOX, "field 'm_disciplineBox'");
    target.m_intellectBox = finder.findRequiredView(source, R.id.EQUIPMENTRATINGS_INTELLECT_BOX, "field 'm_intellectBox'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once, and a second call throws.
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
