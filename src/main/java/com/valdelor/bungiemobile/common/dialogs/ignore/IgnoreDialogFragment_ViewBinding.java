/*
 * Binds an IgnoreDialogFragment's two spinners, checkbox and confirm button from its root view,
 * and sends confirm clicks to the fragment's onConfirmClick. The confirm view is also kept in this
 * binding, so unbind can detach its click listener as well as null the fragment's fields. Unbind
 * may run once; a second call throws IllegalStateException.
 */
package com.valdelor.bungiemobile.common.dialogs.ignore;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IgnoreDialogFragment_ViewBinding implements Unbinder {
   private IgnoreDialogFragment target;
   /**
    * Holds the confirm view so its listener can still be removed in unbind after the fragment's
    * m_confirmView has been nulled.
    */
   private View view2131296871;

   public IgnoreDialogFragment_ViewBinding(final IgnoreDialogFragment target, View source) {
      this.target = target;
      target.m_reasonsSpinner = Utils.findRequiredViewAsType(source, 2131296873, "field 'm_reasonsSpinner'", Spinner.class);
      target.m_punishmentSpinner = Utils.findRequiredViewAsType(source, 2131296872, "field 'm_punishmentSpinner'", Spinner.class);
      target.m_blastView = Utils.findRequiredViewAsType(source, 2131296870, "field 'm_blastView'", CheckBox.class);
      // The view is found once and then cast, because the same instance serves both as the
      // m_confirmView field and as the click source.
      View view = Utils.findRequiredView(source, 2131296871, "field 'm_confirmView' and method 'onConfirmClick'");
      target.m_confirmView = Utils.castView(view, 2131296871, "field 'm_confirmView'", Button.class);
      this.view2131296871 = view;
      // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not call
      // onConfirmClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onConfirmClick();
         }
      });
   }

   public void unbind() {
      IgnoreDialogFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.m_reasonsSpinner = null;
         target.m_punishmentSpinner = null;
         target.m_blastView = null;
         target.m_confirmView = null;
         // Removing the listener drops the anonymous class's reference to the fragment, which
         // would otherwise stay reachable through the button.
         this.view2131296871.setOnClickListener(null);
         this.view2131296871 = null;
      }
   }
}
