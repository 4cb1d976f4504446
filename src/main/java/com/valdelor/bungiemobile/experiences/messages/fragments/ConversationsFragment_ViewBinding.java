/*
 * Binds a ConversationsFragment's m_listView to the RecyclerView found in a layout and releases it
 * on unbind; the fragment stays held as target until then.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.bungiemobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConversationsFragment_ViewBinding implements Unbinder {
  private ConversationsFragment target;

  public ConversationsFragment_ViewBinding(ConversationsFragment target, View source) {
    this.target = target;

    target.m_listView = Utils.findRequiredViewAsType(source, R.id.all_fragment_messages_list_view, "field 'm_listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConversationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any second unbind call fail the null check above.
    this.target = null;

    target.m_listView = null;
  }
}
