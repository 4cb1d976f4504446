/*
 * Binds an ActivityTypeProgressViewHolder to a source view by requiring an ImageView under one
 * resource id. No holder reference is kept.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityTypeProgressViewHolder_ViewBinding implements Unbinder {
  public ActivityTypeProgressViewHolder_ViewBinding(ActivityTypeProgressViewHolder target,
      View source) {
    // Throws IllegalStateException naming the field if the id is missing from source or the view
    // is not an ImageView.
    ImageView imageView = Utils.findRequiredViewAsType(source, 2131296274, "field 'm_imageView'", ImageView.class);
    // The holder has no field to receive the view.
    throw null;
  }

  @Override
  public void unbind() {
    // With no stored holder there is nothing to clear, so every call throws.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
