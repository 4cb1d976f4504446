/*
 * Binds the seven views of the triumphs page layout into TriumphsPageFragment fields through a
 * Finder and sets them back to null on unbind. Every lookup is optional, so any of these fields
 * can be null and the fragment checks each one before using it.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.page;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsTimeRemainingView;
import com.valdelor.bungiemobile.experiences.profile.triumphs.views.TriumphsScrollView;
import com.valdelor.bungiemobile.experiences.profile.triumphs.views.wheel.TriumphsWheelView;

public class TriumphsPageFragment_ViewBinding<T extends TriumphsPageFragment> implements Unbinder {
  protected T target;

  public TriumphsPageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_wheelView = finder.findOptionalViewAsType(source, R.id.experience_profile_triumphs_page_wheel, "field 'm_wheelView'", TriumphsWheelView.class);
    target.m_titleTextView = finder.findOptionalViewAsType(source, R.id.experience_profile_triumphs_page_title_subtitle, "field 'm_titleTextView'", TextView.class);
    target.m_descriptionTextView = finder.findOptionalViewAsType(source, R.id.experience_profile_triumphs_page_description, "field 'm_descriptionTextView'", TextView.class);
    target.m_progressTextView = finder.findOptionalViewAsType(source, R.id.experience_profile_triumphs_page_progress, "field 'm_progressTextView'", TextView.class);
    target.m_timeRemainingView = finder.findOptionalViewAsType(source, R.id.experience_profile_triumphs_page_time_remaining, "field 'm_timeRemainingView'", AdvisorsTimeRemainingView.class);
    // The info panel is bound as a plain View with no type check, because its field is declared as
    // View.
    target.m_triumphInfoView = finder.findOptionalView(source, R.id.experience_profile_triumphs_page_triumph_info);
    target.m_scrollView = finder.findOptionalViewAsType(source, R.id.experience_profile_triumphs_page_scroll_view, "field 'm_scrollView'", TriumphsScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_wheelView = null;
    target.m_titleTextView = null;
    target.m_descriptionTextView = null;
    target.m_progressTextView = null;
    target.m_timeRemainingView = null;
    target.m_triumphInfoView = null;
    target.m_scrollView = null;

    // Dropping the target reference ends the binding, so any later unbind call throws instead of
    // touching the fragment.
    this.target = null;
  }
}
