/*
 * Wires the chat room edit fragment to its layout. The constructor fills the title field, the
 * channel spinner and the listed checkbox, and sends save button clicks to onSave; unbind undoes
 * both. The save button view is kept in this object because it is not assigned to the fragment,
 * and unbind needs it to detach the listener.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClanAdminChatEditFragment_ViewBinding implements Unbinder {
  private ClanAdminChatEditFragment target;

  private View m_saveView;

  public ClanAdminChatEditFragment_ViewBinding(final ClanAdminChatEditFragment target, View source) {
    this.target = target;

    View view;
    target.m_titleView = Utils.findRequiredViewAsType(source, R.id.clan_admin_room_title_editext, "field 'm_titleView'", EditText.class);
    target.m_spinner = Utils.findRequiredViewAsType(source, R.id.clan_admin_room_channel_spinner, "field 'm_spinner'", Spinner.class);
    target.m_checkBox = Utils.findRequiredViewAsType(source, R.id.clan_admin_room_listed_checkbox, "field 'm_checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.clan_admin_room_save_button, "method 'onSave'");
    m_saveView = view;
    // The listener captures the fragment, so unbind must remove it or the button keeps a reference
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    ClanAdminChatEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_titleView = null;
    target.m_spinner = null;
    target.m_checkBox = null;

    m_saveView.setOnClickListener(null);
    m_saveView = null;
  }
}
