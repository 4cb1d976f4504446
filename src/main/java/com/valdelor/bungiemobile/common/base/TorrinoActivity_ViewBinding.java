/*
 * Binds a TorrinoActivity's coordinator layout from a root view and releases it on unbind. Unbind
 * may run only once, because it clears the stored target and a second call then throws
 * IllegalStateException.
 */
package com.valdelor.bungiemobile.common.base;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TorrinoActivity_ViewBinding implements Unbinder {
   private TorrinoActivity target;

   public TorrinoActivity_ViewBinding(TorrinoActivity target, View source) {
      this.target = target;
      // This is an optional lookup, so a layout without this id leaves m_globalCoordinatorLayout
      // null and the activity must allow for that.
      target.m_globalCoordinatorLayout = Utils.findOptionalViewAsType(source, 2131296831, "field 'm_globalCoordinatorLayout'", CoordinatorLayout.class);
   }

   public void unbind() {
      TorrinoActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling target before the fields is what makes the null check above reject a repeated
         // unbind.
         this.target = null;
         target.m_globalCoordinatorLayout = null;
      }
   }
}
