/*
 * Binds a ClanPotentialMembershipViewHolder's identity view and text view from one item view, and
 * clears both on unbind. The identity view is bound as a plain View with no type check, while the
 * text view must be a TextView.
 */
package com.valdelor.bungiemobile.experiences.clans.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClanPotentialMembershipViewHolder_ViewBinding implements Unbinder {
  private ClanPotentialMembershipViewHolder target;

  public ClanPotentialMembershipViewHolder_ViewBinding(ClanPotentialMembershipViewHolder target, View source) {
    this.target = target;

    target.m_identityView = Utils.findRequiredView(source, R.id.identity_view, "field 'm_identityView'");
    target.m_textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'm_textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClanPotentialMembershipViewHolder target = this.target;
    // This guard makes a second unbind throw rather than clear the fields again without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_identityView = null;
    target.m_textView = null;
  }
}
