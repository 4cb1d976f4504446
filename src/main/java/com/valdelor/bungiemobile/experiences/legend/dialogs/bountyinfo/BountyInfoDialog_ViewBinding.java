/*
 * Connects a BountyInfoDialog to its layout through Butterknife. The constructor looks up each
 * required view by id, stores it in the dialog's fields and attaches a click handler to the track
 * button, and unbind reverses all of this. The binding keeps the target and the track button view
 * so that unbind can clear the same fields and detach the listener, and unbind may succeed only
 * once per instance.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.characters.InventoryIconView;
import com.valdelor.bungiemobile.experiences.common.views.layouts.LinearAdapterLayout;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;

public class BountyInfoDialog_ViewBinding<T extends BountyInfoDialog> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.m_trackButton so unbind can still remove the click listener after the
   * target's field has been nulled.
   */
  private View m_trackButtonView;

  public BountyInfoDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class, so the layout must contain all of these views; the quoted string names the field in
    // that error message.
    target.m_iconView = finder.findRequiredViewAsType(source, R.id.FIELD_BOUNTY_INFO_iconView, "field 'm_iconView'", InventoryIconView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.FIELD_BOUNTY_INFO_titleTextView, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.FIELD_BOUNTY_INFO_subtitleTextView, "field 'm_subtitleTextView'", TextView.class);
    target.m_displaySourceTextView = finder.findRequiredViewAsType(source, R.id.FIELD_BOUNTY_INFO_displaySourceTextView, "field 'm_displaySourceTextView'", TextView.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.FIELD_BOUNTY_INFO_descriptionTextView, "field 'm_descriptionTextView'", TextView.class);
    target.m_progressBar = finder.findRequiredViewAsType(source, R.id.FIELD_BOUNTY_INFO_progressBar, "field 'm_progressBar'", ProgressBarLayout.class);
    target.m_progressTextView = finder.findRequiredViewAsType(source, R.id.FIELD_BOUNTY_INFO_progressTextView, "field 'm_progressTextView'", TextView.class);
    target.m_rewardsTextView = finder.findRequiredViewAsType(source, R.id.FIELD_BOUNTY_INFO_rewardsTextView, "field 'm_rewardsTextView'", TextView.class);
    target.m_loadingView = finder.findRequiredViewAsType(source, R.id.FIELD_BOUNTY_INFO_loadingView, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
    target.m_rewardsListView = finder.findRequiredViewAsType(source, R.id.FIELD_BOUNTY_INFO_rewardsListView, "field 'm_rewardsListView'", LinearAdapterLayout.class);
    target.m_headerView = finder.findRequiredView(source, R.id.FIELD_BOUNTY_INFO_headerView, "field 'm_headerView'");
    // Looked up as a plain View first so the same reference can be cast for the field and also
    // given the click listener.
    view = finder.findRequiredView(source, R.id.FIELD_BOUNTY_INFO_trackButton, "field 'm_trackButton' and method 'onTrackButtonClick'");
    target.m_trackButton = finder.castView(view, R.id.FIELD_BOUNTY_INFO_trackButton, "field 'm_trackButton'", ImageView.class);
    m_trackButtonView = view;
    // Butterknife's debouncing listener ignores clicks that arrive before the main thread has
    // handled the previous one, so a quick double tap normally reaches onTrackButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_displaySourceTextView = null;
    target.m_descriptionTextView = null;
    target.m_progressBar = null;
    target.m_progressTextView = null;
    target.m_rewardsTextView = null;
    target.m_loadingView = null;
    target.m_rewardsListView = null;
    target.m_headerView = null;
    target.m_trackButton = null;

    // Detaching the listener drops the anonymous class's reference to target, so the button no
    // longer keeps the dialog reachable.
    m_trackButtonView.setOnClickListener(null);
    m_trackButtonView = null;

    this.target = null;
  }
}
