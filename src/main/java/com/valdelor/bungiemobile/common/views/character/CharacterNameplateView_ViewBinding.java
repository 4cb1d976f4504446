/*
 * Binds the child views of a CharacterNameplateView from a source view: the background layout and
 * image, the character and metric text views, and the metric banner. Every lookup is required, so
 * a layout missing any of these ids, or holding a view of another type there, makes construction
 * throw. Unbind nulls every bound field and clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.valdelor.bungiemobile.common.views.character;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.experiences.metrics.views.D2MetricNameplateBannerView;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class CharacterNameplateView_ViewBinding implements Unbinder {
   private CharacterNameplateView target;

   public CharacterNameplateView_ViewBinding(CharacterNameplateView target, View source) {
      this.target = target;
      // Each lookup passes a field description that Butter Knife puts into the exception message,
      // naming the field when the view is absent or of the wrong type.
      target.m_backgroundLinearLayout = Utils.findRequiredViewAsType(source, 2131296970, "field 'm_backgroundLinearLayout'", LinearLayout.class);
      target.m_backgroundImageView = Utils.findRequiredViewAsType(source, 2131296969, "field 'm_backgroundImageView'", LoaderImageView.class);
      // These text fields are typed as AppCompatTextView, so the layout must supply that class or
      // a subclass, not a plain TextView.
      target.m_classTextView = Utils.findRequiredViewAsType(source, 2131296971, "field 'm_classTextView'", AppCompatTextView.class);
      target.m_raceGenderTextView = Utils.findRequiredViewAsType(source, 2131296976, "field 'm_raceGenderTextView'", AppCompatTextView.class);
      target.m_powerLevelTextView = Utils.findRequiredViewAsType(source, 2131296975, "field 'm_powerLevelTextView'", AppCompatTextView.class);
      target.m_metricTextView = Utils.findRequiredViewAsType(source, 2131296973, "field 'm_metricTextView'", AppCompatTextView.class);
      // The view at this id must be a D2MetricNameplateBannerView or a subclass, otherwise the
      // cast inside the lookup fails.
      target.m_metricBannerView = Utils.findRequiredViewAsType(source, 2131296972, "field 'm_metricBannerView'", D2MetricNameplateBannerView.class);
      target.m_metricTitleTextView = Utils.findRequiredViewAsType(source, 2131296974, "field 'm_metricTitleTextView'", TextView.class);
   }

   public void unbind() {
      CharacterNameplateView target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing target before the fields is what lets the null check above reject a repeated
         // unbind.
         this.target = null;
         target.m_backgroundLinearLayout = null;
         target.m_backgroundImageView = null;
         target.m_classTextView = null;
         target.m_raceGenderTextView = null;
         target.m_powerLevelTextView = null;
         target.m_metricTextView = null;
         target.m_metricBannerView = null;
         target.m_metricTitleTextView = null;
      }
   }
}
