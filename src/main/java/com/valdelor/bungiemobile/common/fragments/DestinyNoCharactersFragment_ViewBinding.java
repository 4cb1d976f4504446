/*
 * Binds a DestinyNoCharactersFragment's subtitle text view from its root view and nulls it on
 * unbind. Unbind may run once, since the target is cleared and a repeat call throws
 * IllegalStateException.
 */
package com.valdelor.bungiemobile.common.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DestinyNoCharactersFragment_ViewBinding implements Unbinder {
   private DestinyNoCharactersFragment target;

   public DestinyNoCharactersFragment_ViewBinding(DestinyNoCharactersFragment target, View source) {
      this.target = target;
      // A missing or mistyped subtitle view makes construction throw rather than leave the field
      // null.
      target.m_subtitleView = Utils.findRequiredViewAsType(source, 2131296998, "field 'm_subtitleView'", TextView.class);
   }

   public void unbind() {
      DestinyNoCharactersFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.m_subtitleView = null;
      }
   }
}
