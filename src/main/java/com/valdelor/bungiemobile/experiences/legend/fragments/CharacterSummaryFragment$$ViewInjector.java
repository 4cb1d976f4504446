/*
 * Binds the six view fields of CharacterSummaryFragment to views found in source and wires four of
 * them to the fragment's click handlers. inject looks up each id through the finder and throws
 * IllegalStateException at the first missing view. Otherwise it casts the view to the field's type
 * and stores it. For the close button, the overlay frame and both info boxes, it then sets a
 * listener that passes the clicked view to the matching handler method. reset sets every field
 * back to null.
 */
package com.valdelor.bungiemobile.experiences.legend.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

/**
 * Field and method binding for Butter Knife.
 */
public class CharacterSummaryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CharacterSummaryFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.CHARACTERSUMMARY_character_image);
    // Lookups are checked one after another, so a throw leaves this field and every later field
    // unassigned.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131361867" + "' for field 'm_characterImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the id resolves to a view of another type.
    target.m_characterImageView = (ImageView) view;
    
    view = finder.findById(source, R.id.CHARACTERSUMMARY_character_render_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131361868" + "' for field 'm_renderContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_renderContainer = (FrameLayout) view;
    
    view = finder.findById(source, R.id.CHARACTERSUMMARY_close_expanded_view_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131361870" + "' for field 'm_closeButton' and method 'onCloseButtonClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_closeButton = (Button) view;
    // Clicks reach the fragment only through these listeners, and each handler gets the tapped
    // view as its argument.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onCloseButtonClicked(p0);
        }
      }
    );
    // Same pattern for the overlay frame, whose taps call onCharacterClicked.
    view = finder.findById(source, R.id.CHARACTERSUMMARY_overlay_frame);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131361871" + "' for field 'm_overlayFrame' and method 'onCharacterClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_overlayFrame = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onCharacterClicked(p0);
        }
      }
    );
    view = finder.findById(source, R.id.CHARACTERSUMMARY_top_info_box);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131361872" + "' for field 'm_topInfoBoxView' and method 'onTopInfoBoxClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The field is a plain View, so any view type with this id is accepted.
    target.m_topInfoBoxView = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onTopInfoBoxClick(p0);
        }
      }
    );
    view = finder.findById(source, R.id.CHARACTERSUMMARY_bottom_info_box);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131361873" + "' for field 'm_bottomInfoBoxView' and method 'onBottomInfoBoxClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_bottomInfoBoxView = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onBottomInfoBoxClick(p0);
        }
      }
    );
  }

  /**
   * Only clears the fields; the click listeners that inject set stay on the views.
   */
  public static void reset(CharacterSummaryFragment target) {
    target.m_characterImageView = null;
    target.m_renderContainer = null;
    target.m_closeButton = null;
    target.m_overlayFrame = null;
    target.m_topInfoBoxView = null;
    target.m_bottomInfoBoxView = null;
  }
}
