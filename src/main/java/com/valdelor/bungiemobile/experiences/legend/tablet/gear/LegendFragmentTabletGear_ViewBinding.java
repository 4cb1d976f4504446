/*
 * Binds the fields and click handlers of a LegendFragmentTabletGear to views looked up through a
 * Butter Knife Finder, and undoes that binding in unbind. The constructor resolves each view by
 * resource id and casts it where the field needs a specific type. For views tied to a handler, it
 * attaches a DebouncingOnClickListener that forwards the click to the target. Those five views are
 * also kept in this class's own fields, because two of them have no target field and unbind must
 * reach all of them to detach their listeners. unbind nulls every bound field, clears the
 * listeners and drops the target, so a second call fails.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;

public class LegendFragmentTabletGear_ViewBinding<T extends LegendFragmentTabletGear> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that bindings were already cleared.
   */
  protected T target;

  /**
   * These hold the views that got click listeners, so unbind can remove those listeners; for
   * m_renderer and m_characterButton they are the only references kept.
   */
  private View view2131690241;
  private View view2131690236;
  private View view2131690237;
  private View view2131690235;
  private View view2131690239;

  public LegendFragmentTabletGear_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.m_characterSilhouetteImageView = finder.findRequiredViewAsType(source, R.id.m_characterSilhouetteImageView, "field 'm_characterSilhouetteImageView'", ImageView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the same
    // View object is needed for both the typed field and the listener; the description string
    // names both, for the error Butter Knife raises when the id is absent.
    view = finder.findRequiredView(source, R.id.m_renderErrorImageView, "field 'm_renderErrorImageView' and method 'onGearViewErrorClick'");
    target.m_renderErrorImageView = finder.castView(view, R.id.m_renderErrorImageView, "field 'm_renderErrorImageView'", ImageView.class);
    view2131690241 = view;
    // The anonymous listener captures the final target, so it keeps that object reachable until
    // unbind detaches it; only this handler receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGearViewErrorClick(p0);
      }
    });
    target.m_nameplateView = finder.findRequiredViewAsType(source, R.id.m_nameplateView, "field 'm_nameplateView'", CharacterNameplateView.class);
    target.m_primaryView = finder.findRequiredView(source, R.id.m_primaryView, "field 'm_primaryView'");
    target.m_secondaryView = finder.findRequiredView(source, R.id.m_secondaryView, "field 'm_secondaryView'");
    target.m_detailsContainerRight = finder.findRequiredView(source, R.id.m_detailsContainerRight, "field 'm_detailsContainerRight'");
    target.m_detailsDrawer = finder.findRequiredViewAsType(source, R.id.m_detailsDrawer, "field 'm_detailsDrawer'", DrawerLayout.class);
    target.m_detailsContainerLeft = finder.findRequiredView(source, R.id.m_detailsContainerLeft, "field 'm_detailsContainerLeft'");
    view = finder.findRequiredView(source, R.id.m_rendererCloseButton, "field 'm_rendererCloseButton' and method 'onRendererCloseButtonClick'");
    target.m_rendererCloseButton = finder.castView(view, R.id.m_rendererCloseButton, "field 'm_rendererCloseButton'", Button.class);
    view2131690236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRendererCloseButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.m_rendererShareButton, "field 'm_rendererShareButton' and method 'onRendererShareButtonClick'");
    target.m_rendererShareButton = finder.castView(view, R.id.m_rendererShareButton, "field 'm_rendererShareButton'", Button.class);
    view2131690237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRendererShareButtonClick();
      }
    });
    target.m_loadingView = finder.findRequiredViewAsType(source, R.id.m_loadingView, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
    // Bound only to a method, with no field on the target, so the view survives only in
    // view2131690235.
    view = finder.findRequiredView(source, R.id.m_renderer, "method 'onRendererClick'");
    view2131690235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRendererClick();
      }
    });
    view = finder.findRequiredView(source, R.id.m_characterButton, "method 'onCharacterButtonClick'");
    view2131690239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCharacterButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind; the check relies on target being nulled as the last step
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_characterSilhouetteImageView = null;
    target.m_renderErrorImageView = null;
    target.m_nameplateView = null;
    target.m_primaryView = null;
    target.m_secondaryView = null;
    target.m_detailsContainerRight = null;
    target.m_detailsDrawer = null;
    target.m_detailsContainerLeft = null;
    target.m_rendererCloseButton = null;
    target.m_rendererShareButton = null;
    target.m_loadingView = null;

    // Listeners are detached as well as fields nulled, since each listener still references the
    // target through its captured variable.
    view2131690241.setOnClickListener(null);
    view2131690241 = null;
    view2131690236.setOnClickListener(null);
    view2131690236 = null;
    view2131690237.setOnClickListener(null);
    view2131690237 = null;
    view2131690235.setOnClickListener(null);
    view2131690235 = null;
    view2131690239.setOnClickListener(null);
    view2131690239 = null;

    // Nulled last, after every view reference has been used, so that a later call hits the guard
    // above.
    this.target = null;
  }
}
