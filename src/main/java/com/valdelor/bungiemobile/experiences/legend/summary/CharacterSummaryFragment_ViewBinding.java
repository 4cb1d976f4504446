/*
 * Binds CharacterSummaryFragment's views and click handlers. The constructor looks up each view by
 * id, assigns it to the target's field, and attaches debounced click listeners that call the
 * target's handler methods. unbind reverses this: it nulls the target's view fields, removes the
 * five click listeners and drops its own references.
 */
package com.valdelor.bungiemobile.experiences.legend.summary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;

@SuppressWarnings("unchecked")
public class CharacterSummaryFragment_ViewBinding<T extends CharacterSummaryFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener after the target's
   * fields are nulled.
   */
  private View closeButtonView;

  private View shareButtonView;

  private View overlayFrameView;

  private View gearViewErrorView;

  private View characterButtonView;

  /**
   * Every lookup is a required one, so a layout without any of these ids makes the finder throw
   * rather than leave a field null.
   */
  public CharacterSummaryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.m_characterImageView = finder.findRequiredViewAsType(source, R.id.CSF_characterImageView, "field 'm_characterImageView'", ImageView.class);
    target.m_renderContainer = finder.findRequiredViewAsType(source, R.id.CSF_renderFragment, "field 'm_renderContainer'", FrameLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.CSF_closeButton, "field 'm_closeButton' and method 'onCloseButtonClicked'");
    target.m_closeButton = finder.castView(view, R.id.CSF_closeButton, "field 'm_closeButton'", Button.class);
    closeButtonView = view;
    // The listener is debouncing, so a repeat click that comes right after another is dropped
    // before it reaches the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.CSF_shareButton, "field 'm_shareButton' and method 'onShareButtonClicked'");
    target.m_shareButton = finder.castView(view, R.id.CSF_shareButton, "field 'm_shareButton'", Button.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.CSF_characterFileLoadingFrame, "field 'm_overlayFrame' and method 'onCharacterClicked'");
    target.m_overlayFrame = finder.castView(view, R.id.CSF_characterFileLoadingFrame, "field 'm_overlayFrame'", ViewGroup.class);
    overlayFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCharacterClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.CSF_gearViewErrorImageView, "field 'm_gearViewErrorImageView' and method 'onGearViewErrorClick'");
    target.m_gearViewErrorImageView = finder.castView(view, R.id.CSF_gearViewErrorImageView, "field 'm_gearViewErrorImageView'", ImageView.class);
    gearViewErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGearViewErrorClick(p0);
      }
    });
    target.m_nameplateView = finder.findRequiredViewAsType(source, R.id.CSF_nameplateView, "field 'm_nameplateView'", CharacterNameplateView.class);
    view = finder.findRequiredView(source, R.id.CSF_showCharacterButton, "field 'm_characterButton' and method 'onCharacterButtonClick'");
    // This one is stored as a plain View with no cast, matching the View type of the field.
    target.m_characterButton = view;
    characterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no View, so the clicked view is not passed on.
        target.onCharacterButtonClick();
      }
    });
    target.m_equipmentRatingsView = finder.findRequiredView(source, R.id.CSF_equipmentRatingsViewHolder, "field 'm_equipmentRatingsView'");
  }

  /**
   * A second call throws, because target is set to null at the end of the first. Removing the
   * listeners stops the views from keeping the fragment reachable through their click callbacks.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_characterImageView = null;
    target.m_renderContainer = null;
    target.m_closeButton = null;
    target.m_shareButton = null;
    target.m_overlayFrame = null;
    target.m_gearViewErrorImageView = null;
    target.m_nameplateView = null;
    target.m_characterButton = null;
    target.m_equipmentRatingsView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    overlayFrameView.setOnClickListener(null);
    overlayFrameView = null;
    gearViewErrorView.setOnClickListener(null);
    gearViewErrorView = null;
    characterButtonView.setOnClickListener(null);
    characterButtonView = null;

    this.target = null;
  }
}
