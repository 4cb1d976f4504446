/*
 * Connects a CharacterFragment to its layout. It fills the fragment's view fields and routes four
 * clickable views to the fragment's click methods. The constructor looks up each view by resource
 * id on the source, casting it where the field needs a specific type. It keeps the four clickable
 * views in private fields so that unbind can remove their listeners. unbind then nulls every field
 * it set. Construction must come first, and unbind may be called only once, because a second call
 * throws.
 */
package com.valdelor.bungiemobile.experiences.character;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.experiences.stats.views.StatsHistoricalStatView;
import com.valdelor.bungiemobile.experiences.stats.views.StatsTimePlayedPieChartView;

public class CharacterFragment_ViewBinding<T extends CharacterFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind uses that null to detect
   * a repeated call.
   */
  protected T target;

  /**
   * This and the three fields below hold the clickable views only so unbind can detach their
   * listeners; two of those views have no fragment field at all.
   */
  private View rendererCloseButtonView;

  private View rendererShareButtonView;

  private View profileButtonView;

  private View touchToExpandView;

  public CharacterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The required lookups fail when the id is absent from the source, and the descriptive string
    // names the field in that failure message; the typed variant also casts to the given class.
    target.m_pieChart = finder.findRequiredViewAsType(source, R.id.statsTimePlayedPieChart, "field 'm_pieChart'", StatsTimePlayedPieChartView.class);
    target.m_pieChartStatsView = finder.findRequiredViewAsType(source, R.id.pieChartStatsView, "field 'm_pieChartStatsView'", StatsHistoricalStatView.class);
    target.m_statsView0 = finder.findRequiredViewAsType(source, R.id.statsView0, "field 'm_statsView0'", StatsHistoricalStatView.class);
    target.m_statsView1 = finder.findRequiredViewAsType(source, R.id.statsView1, "field 'm_statsView1'", StatsHistoricalStatView.class);
    target.m_interactiveView = finder.findRequiredView(source, R.id.interactiveView, "field 'm_interactiveView'");
    // The close button needs both a typed field and a listener, so the raw view is fetched once,
    // cast for the field, and the same instance gets the listener.
    view = finder.findRequiredView(source, R.id.rendererCloseButton, "field 'm_rendererCloseButton' and method 'onRendererCloseButtonClick'");
    target.m_rendererCloseButton = finder.castView(view, R.id.rendererCloseButton, "field 'm_rendererCloseButton'", Button.class);
    rendererCloseButtonView = view;
    // The debouncing listener swallows rapid repeat clicks before doClick runs, so a double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRendererCloseButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rendererShareButton, "field 'm_rendererShareButton' and method 'onRendererShareButtonClick'");
    target.m_rendererShareButton = finder.castView(view, R.id.rendererShareButton, "field 'm_rendererShareButton'", Button.class);
    rendererShareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRendererShareButtonClick();
      }
    });
    target.m_statsViewContainer = finder.findRequiredView(source, R.id.statsViewContainer, "field 'm_statsViewContainer'");
    target.m_nameplateView = finder.findRequiredViewAsType(source, R.id.nameplateView, "field 'm_nameplateView'", CharacterNameplateView.class);
    target.m_buttonGear = finder.findRequiredView(source, R.id.button_gear, "field 'm_buttonGear'");
    target.m_buttonStats = finder.findRequiredView(source, R.id.button_stats, "field 'm_buttonStats'");
    // Optional lookup: when the layout has no characterFrame view the field is simply left null
    // instead of failing.
    target.m_characterFrameView = finder.findOptionalView(source, R.id.characterFrame);
    // The frame icon is bound only for its click handler, so profileButtonView is the only
    // reference kept to it.
    view = finder.findRequiredView(source, R.id.character_frame_icon, "method 'onProfileButtonClick'");
    profileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProfileButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.characterFrameTouchToExpand, "method 'onTouchToExpandViewClick'");
    touchToExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTouchToExpandViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_pieChart = null;
    target.m_pieChartStatsView = null;
    target.m_statsView0 = null;
    target.m_statsView1 = null;
    target.m_interactiveView = null;
    target.m_rendererCloseButton = null;
    target.m_rendererShareButton = null;
    target.m_statsViewContainer = null;
    target.m_nameplateView = null;
    target.m_buttonGear = null;
    target.m_buttonStats = null;
    // Nulled even though it may already be null from the optional lookup.
    target.m_characterFrameView = null;

    // Removing the listeners stops these views from calling into the fragment after it has let go
    // of its views.
    rendererCloseButtonView.setOnClickListener(null);
    rendererCloseButtonView = null;
    rendererShareButtonView.setOnClickListener(null);
    rendererShareButtonView = null;
    profileButtonView.setOnClickListener(null);
    profileButtonView = null;
    touchToExpandView.setOnClickListener(null);
    touchToExpandView = null;

    // Clearing target last marks this binding as spent.
    this.target = null;
  }
}
