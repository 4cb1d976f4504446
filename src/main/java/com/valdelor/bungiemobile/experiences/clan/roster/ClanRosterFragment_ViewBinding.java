/*
 * Binds the clan roster fragment's member count text, member list, search field and invite
 * floating action button, then releases them on unbind. All four are required lookups with a type
 * cast, so the roster layout must contain each id with a matching view class.
 */
package com.valdelor.bungiemobile.experiences.clan.roster;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ClanRosterFragment_ViewBinding implements Unbinder {
  private ClanRosterFragment target;

  public ClanRosterFragment_ViewBinding(ClanRosterFragment target, View source) {
    this.target = target;

    target.m_membersCountTextView = Utils.findRequiredViewAsType(source, R.id.clan_roster_count, "field 'm_membersCountTextView'", TextView.class);
    target.m_listView = Utils.findRequiredViewAsType(source, R.id.clan_roster_recycler_view, "field 'm_listView'", RecyclerView.class);
    target.m_searchTextText = Utils.findRequiredViewAsType(source, R.id.clan_roster_search_text, "field 'm_searchTextText'", EditText.class);
    // The view must be a FloatingActionButton or a subclass, or the cast check throws.
    target.m_inviteButton = Utils.findRequiredViewAsType(source, R.id.clan_roster_floating_action_button, "field 'm_inviteButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ClanRosterFragment target = this.target;
    // Nulling target before the fields marks the binding spent so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_membersCountTextView = null;
    target.m_listView = null;
    target.m_searchTextText = null;
    target.m_inviteButton = null;
  }
}
