/*
 * Wires a character spinner item's view holder to its layout. The constructor looks up three views
 * under the given source view and stores them in the holder's fields. Unbind clears those fields
 * and its own target reference, so a second unbind call fails.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class CharacterSpinnerItemViewHolder_ViewBinding implements Unbinder {
  private CharacterSpinnerItemViewHolder target;

  public CharacterSpinnerItemViewHolder_ViewBinding(CharacterSpinnerItemViewHolder target, View source) {
    this.target = target;

    target.m_emblem = Utils.findRequiredViewAsType(source, R.id.CHARACTERSPINNER_emblem, "field 'm_emblem'", LoaderImageView.class);
    // m_background is stored as a plain View, so only its presence is checked, unlike the emblem
    // and name, which must also match their types.
    target.m_background = Utils.findRequiredView(source, R.id.CHARACTERSPINNER_background, "field 'm_background'");
    target.m_name = Utils.findRequiredViewAsType(source, R.id.CHARACTERSPINNER_name, "field 'm_name'", TextView.class);
  }

  @Override
  public void unbind() {
    CharacterSpinnerItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_emblem = null;
    target.m_background = null;
    target.m_name = null;
  }
}
