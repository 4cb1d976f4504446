/*
 * Wires ClanSetDialogFragment's title, message and confirm button from its layout, and sends
 * confirm taps to the fragment's onConfirm through a debouncing listener. The button is also kept
 * in view2131296555 so that unbind can take its listener off after the fragment's fields are
 * cleared.
 */
package com.valdelor.bungiemobile.experiences.clans.clanset;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClanSetDialogFragment_ViewBinding implements Unbinder {
  private ClanSetDialogFragment target;

  private View view2131296555;

  public ClanSetDialogFragment_ViewBinding(final ClanSetDialogFragment target, View source) {
    this.target = target;

    target.m_titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'm_titleView'", TextView.class);
    target.m_messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'm_messageView'", TextView.class);
    View view;
    // One required lookup serves both the field and the click handler. castView then checks that
    // this same view is a Button and throws if it is not.
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'm_confirmButton' and method 'onConfirm'");
    target.m_confirmButton = Utils.castView(view, R.id.confirm_button, "field 'm_confirmButton'", Button.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    ClanSetDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_titleView = null;
    target.m_messageView = null;
    target.m_confirmButton = null;

    // Removing the listener drops the anonymous listener's hold on the fragment, which it reaches
    // through target.
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
  }
}
