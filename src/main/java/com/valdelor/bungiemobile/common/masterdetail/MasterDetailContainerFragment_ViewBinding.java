/*
 * Binds a MasterDetailContainerFragment's master and detail frame layouts from its root view and
 * clears both on unbind, which throws if it is called again. The master container must exist,
 * while the detail container is optional.
 */
package com.valdelor.bungiemobile.common.masterdetail;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MasterDetailContainerFragment_ViewBinding implements Unbinder {
   private MasterDetailContainerFragment target;

   public MasterDetailContainerFragment_ViewBinding(MasterDetailContainerFragment target, View source) {
      this.target = target;
      target.m_masterContainer = Utils.findRequiredViewAsType(source, 2131296942, "field 'm_masterContainer'", FrameLayout.class);
      // The optional lookup leaves m_detailContainer null for a layout without this id, so the
      // fragment must null-check it before use.
      target.m_detailContainer = Utils.findOptionalViewAsType(source, 2131296941, "field 'm_detailContainer'", FrameLayout.class);
   }

   public void unbind() {
      MasterDetailContainerFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.m_masterContainer = null;
         target.m_detailContainer = null;
      }
   }
}
