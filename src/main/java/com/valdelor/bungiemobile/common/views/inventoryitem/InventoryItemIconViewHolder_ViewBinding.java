/*
 * Binds the child views of an InventoryItemIconViewHolder from its item view: image loaders, text
 * views, a border view, an overlay image, a progress bar and three views kept as plain View. Every
 * lookup is required, so a missing id or a wrong type throws during construction. Unbind nulls
 * every bound field and clears the target, so a second call throws IllegalStateException.
 */
package com.valdelor.bungiemobile.common.views.inventoryitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungieui.views.progress.ProgressBarLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class InventoryItemIconViewHolder_ViewBinding implements Unbinder {
   private InventoryItemIconViewHolder target;

   public InventoryItemIconViewHolder_ViewBinding(InventoryItemIconViewHolder target, View source) {
      this.target = target;
      target.m_loaderImageView = Utils.findRequiredViewAsType(source, 2131296882, "field 'm_loaderImageView'", LoaderImageView.class);
      // findRequiredView takes no type argument and returns a plain View, so m_valueContainerView,
      // m_lockedView and m_darkenView may be any view class in the layout.
      target.m_valueContainerView = Utils.findRequiredView(source, 2131296889, "field 'm_valueContainerView'");
      // Four fields share the LoaderImageView type, so each id must point at that class or a
      // subclass, not at a plain ImageView.
      target.m_damageTypeIconView = Utils.findRequiredViewAsType(source, 2131296876, "field 'm_damageTypeIconView'", LoaderImageView.class);
      target.m_watermarkOverlay = Utils.findRequiredViewAsType(source, 2131296887, "field 'm_watermarkOverlay'", LoaderImageView.class);
      target.m_miscTextView = Utils.findRequiredViewAsType(source, 2131296886, "field 'm_miscTextView'", TextView.class);
      target.m_energyOverlayImageView = Utils.findRequiredViewAsType(source, 2131296881, "field 'm_energyOverlayImageView'", LoaderImageView.class);
      target.m_energyCostTextView = Utils.findRequiredViewAsType(source, 2131296880, "field 'm_energyCostTextView'", TextView.class);
      // D2IconBorderView has no import, so it resolves to the class of that name in this same
      // package.
      target.m_iconBorderView = Utils.findRequiredViewAsType(source, 2131296877, "field 'm_iconBorderView'", D2IconBorderView.class);
      target.m_lockedView = Utils.findRequiredView(source, 2131296883, "field 'm_lockedView'");
      target.m_darkenView = Utils.findRequiredView(source, 2131296879, "field 'm_darkenView'");
      // By contrast, m_overlayImageView only needs to be a plain ImageView.
      target.m_overlayImageView = Utils.findRequiredViewAsType(source, 2131296878, "field 'm_overlayImageView'", ImageView.class);
      target.m_progressBarLayout = Utils.findRequiredViewAsType(source, 2131296885, "field 'm_progressBarLayout'", ProgressBarLayout.class);
   }

   public void unbind() {
      InventoryItemIconViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling target first means a repeated unbind fails at the null check instead of
         // clearing fields again.
         this.target = null;
         target.m_loaderImageView = null;
         target.m_valueContainerView = null;
         target.m_damageTypeIconView = null;
         target.m_watermarkOverlay = null;
         target.m_miscTextView = null;
         target.m_energyOverlayImageView = null;
         target.m_energyCostTextView = null;
         target.m_iconBorderView = null;
         target.m_lockedView = null;
         target.m_darkenView = null;
         target.m_overlayImageView = null;
         target.m_progressBarLayout = null;
      }
   }
}
