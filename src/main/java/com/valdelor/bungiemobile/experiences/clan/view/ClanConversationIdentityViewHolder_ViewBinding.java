/*
 * Fills the badge, title and security views of a ClanConversationIdentityViewHolder from a source
 * view, and nulls them again on unbind. The binding keeps the holder so that unbind can reach its
 * fields, and unbind works once per binding.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungieui.views.badges.BadgedView;

public class ClanConversationIdentityViewHolder_ViewBinding implements Unbinder {
  private ClanConversationIdentityViewHolder target;

  public ClanConversationIdentityViewHolder_ViewBinding(ClanConversationIdentityViewHolder target,
                                                        View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, so an incomplete layout fails here at bind time.
    target.m_badgedView = Utils.findRequiredViewAsType(source, 2131296430, "field 'm_badgedView'", BadgedView.class);
    target.m_titleView = Utils.findRequiredViewAsType(source, 2131296429, "field 'm_titleView'", TextView.class);
    target.m_securityView = Utils.findRequiredViewAsType(source, 2131296428, "field 'm_securityView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClanConversationIdentityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder first makes any second unbind throw instead of touching the
    // holder again.
    this.target = null;

    target.m_badgedView = null;
    target.m_titleView = null;
    target.m_securityView = null;
  }
}
