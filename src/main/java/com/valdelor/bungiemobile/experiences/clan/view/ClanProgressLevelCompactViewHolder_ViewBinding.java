/*
 * Binds a ClanProgressLevelCompactViewHolder by requiring a TextView in the source view; no holder
 * is kept for later clearing.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClanProgressLevelCompactViewHolder_ViewBinding implements Unbinder {
  public ClanProgressLevelCompactViewHolder_ViewBinding(ClanProgressLevelCompactViewHolder target,
      View source) {
    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // TextView.
    TextView textView = Utils.findRequiredViewAsType(source, 2131296514, "field 'm_textView'", TextView.class);
    // The holder has no field to receive the view.
    throw null;
  }

  @Override
  public void unbind() {
    // Without a stored holder there is nothing to null, so every call throws.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
