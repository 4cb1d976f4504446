/*
 * Shows one nightfall advisor in a single periodic activity view. The nightfall arrives as the
 * NIGHTFALL extra injected into m_nightfall, and getLocalLoader passes it to
 * WeeklyResetAdvisorsNightfallLoader, which fills model.nightfall in the background. onViewCreated
 * wraps the bound view in a view holder, and updateViews later populates that holder from the
 * model. Only one automatic loader is declared, so LOADER_INDEX 0 is the one load whose result
 * gets drawn.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.nightfall;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsNightfall;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsPeriodicActivityListItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoComponentFragment;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorNightfall;
import com.f2prateek.dart.InjectExtra;

/**
* Shows the Nightfall advisor.
*/
public class WeeklyResetAdvisorsNightfallFragment extends TorrinoComponentFragment<WeeklyResetAdvisorsNightfallFragmentModel> {
 /**
  * Must match the key the extra injector reads, or injection fails with IllegalStateException.
  */
 private static final String ARG_NIGHTFALL = "NIGHTFALL";
 private static final int LOADER_INDEX = 0;

 @InjectExtra(ARG_NIGHTFALL)
 BnetDestinyAdvisorNightfall m_nightfall;

 @Override
 public void onViewCreated(final View view, final Bundle savedInstanceState) {
     super.onViewCreated(view, savedInstanceState);
     // The holder wraps m_perioidActivityView, so that field must already be bound by this point.
     m_viewHolder = new AdvisorsPeriodicActivityListItem.ViewHolder(m_perioidActivityView);
 }

 @Override
 protected void updateViews(final Context context, final WeeklyResetAdvisorsNightfallFragmentModel model, final int loaderIndex) {
     super.updateViews(context, model, loaderIndex);

     final DataAdvisorsNightfall nightfall = model.nightfall;
     // model.nightfall stays null until the loader has run, so earlier calls draw nothing.
     if (nightfall != null && ackLoader(LOADER_INDEX, loaderIndex)) {
         m_viewHolder.populate(nightfall, m_imageRequester);
     }
 }

 @Override
 protected TorrinoLoader<WeeklyResetAdvisorsNightfallFragmentModel> getLocalLoader(final Context context, final int loaderIndex, final boolean isRefreshing) {
     return new WeeklyResetAdvisorsNightfallLoader(context, m_nightfall);
 }

 @Override
 protected int getNumAutomaticLoaders() {
     return 1;
 }

 @Override
 protected WeeklyResetAdvisorsNightfallFragmentModel createModel() {
     return new WeeklyResetAdvisorsNightfallFragmentModel();
 }

 @Override
 protected int getLayoutResourceId() {
     return 2130903476;
 }

 @Bind(2131625201)
 View m_perioidActivityView;

 private AdvisorsPeriodicActivityListItem.ViewHolder m_viewHolder;
}
