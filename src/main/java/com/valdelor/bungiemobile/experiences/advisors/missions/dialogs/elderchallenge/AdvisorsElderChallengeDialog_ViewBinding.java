/*
 * Looks up each of the elder challenge dialog's bound views in the source by id and assigns it to
 * the matching field. On unbind it nulls every one of those fields and drops the dialog reference.
 * Each lookup requires the view to exist and to have the stated type. A layout change that removes
 * or retypes one of these ids therefore fails at bind time, not later when the dialog uses the
 * field.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge.views.AdvisorsElderChallengeObjectivesContainer;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge.views.AdvisorsElderChallengeRoundsContainer;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsActivitySkullDetailsList;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

// Generated code from Butter Knife. Do not modify!
public class AdvisorsElderChallengeDialog_ViewBinding<T extends AdvisorsElderChallengeDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what detects a repeated unbind.
   */
  protected T target;

  @UiThread
  public AdvisorsElderChallengeDialog_ViewBinding(T target, Finder finder, Object source) {
    // Stored first so that unbind can reach the dialog whose fields were set.
    this.target = target;

    // The two image views share a type but use different ids. The dialog loads the activity image
    // into the first and the challenge icon into the second.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.ADVISORS_ELDER_CHALLENGE_dialog_view_image_view, "field 'm_imageView'", LoaderImageView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.ADVISORS_ELDER_CHALLENGE_dialog_view_icon_view, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.ADVISORS_ELDER_CHALLENGE_dialog_view_title_textview, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.ADVISORS_ELDER_CHALLENGE_dialog_view_subtitle_textview, "field 'm_subtitleTextView'", TextView.class);
    target.m_completedTextView = finder.findRequiredViewAsType(source, R.id.ADVISORS_ELDER_CHALLENGE_dialog_view_completed_textview, "field 'm_completedTextView'", TextView.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.ADVISORS_ELDER_CHALLENGE_dialog_view_description_textview, "field 'm_descriptionTextView'", TextView.class);
    target.m_loadingView = finder.findRequiredViewAsType(source, R.id.ADVISORS_ELDER_CHALLENGE_dialog_loading_view, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
    // The rounds, skull and objectives containers are custom view types. The two skull lists are
    // the same class bound from different ids.
    target.m_roundsContainer = finder.findRequiredViewAsType(source, R.id.ADVISORS_ELDER_CHALLENGE_dialog_view_rounds_container, "field 'm_roundsContainer'", AdvisorsElderChallengeRoundsContainer.class);
    target.m_activitySkullDetailsList = finder.findRequiredViewAsType(source, R.id.ADVISORS_ELDER_CHALLENGE_dialog_activity_skull_container, "field 'm_activitySkullDetailsList'", AdvisorsActivitySkullDetailsList.class);
    target.m_bonusSkullDetailsList = finder.findRequiredViewAsType(source, R.id.ADVISORS_ELDER_CHALLENGE_dialog_bonus_skull_container, "field 'm_bonusSkullDetailsList'", AdvisorsActivitySkullDetailsList.class);
    target.m_objectivesContainer = finder.findRequiredViewAsType(source, R.id.ADVISORS_ELDER_CHALLENGE_dialog_objectives_container, "field 'm_objectivesContainer'", AdvisorsElderChallengeObjectivesContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here. When a view is added or removed, the
    // constructor lookups and these assignments must be changed together.
    target.m_imageView = null;
    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_completedTextView = null;
    target.m_descriptionTextView = null;
    target.m_loadingView = null;
    target.m_roundsContainer = null;
    target.m_activitySkullDetailsList = null;
    target.m_bonusSkullDetailsList = null;
    target.m_objectivesContainer = null;

    // Dropping the dialog reference marks this binding as cleared for the check above.
    this.target = null;
  }
}
