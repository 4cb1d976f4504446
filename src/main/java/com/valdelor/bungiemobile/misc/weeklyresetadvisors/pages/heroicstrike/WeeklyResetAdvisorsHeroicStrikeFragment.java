/*
 * Shows one heroic strike advisor in a single periodic activity view. The strike arrives as the
 * HEROIC_STRIKE extra injected into m_heroicStrike, and getLocalLoader passes it to
 * WeeklyResetAdvisorsHeroicStrikeLoader, which fills model.heroicStrike in the background.
 * onViewCreated wraps the bound view in a view holder, and updateViews later populates that holder
 * from the model. Only one automatic loader is declared, so LOADER_INDEX 0 is the one load whose
 * result gets drawn.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.heroicstrike;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsHeroicStrike;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsPeriodicActivityListItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoComponentFragment;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorHeroicStrike;
import com.f2prateek.dart.InjectExtra;

/**
* Shows the Heroic Strike advisor.
*/
public class WeeklyResetAdvisorsHeroicStrikeFragment extends TorrinoComponentFragment<WeeklyResetAdvisorsHeroicStrikeFragmentModel> {
 /**
  * Must match the key the extra injector reads, or injection fails with IllegalStateException.
  */
 private static final String ARG_HEROIC_STRIKE = "HEROIC_STRIKE";
 private static final int LOADER_INDEX = 0;

 @InjectExtra(ARG_HEROIC_STRIKE)
 BnetDestinyAdvisorHeroicStrike m_heroicStrike;

 @Override
 public void onViewCreated(final View view, final Bundle savedInstanceState) {
     super.onViewCreated(view, savedInstanceState);
     // The holder wraps m_perioidActivityView, so that field must already be bound by this point.
     m_viewHolder = new AdvisorsPeriodicActivityListItem.ViewHolder(m_perioidActivityView);
 }

 @Override
 protected void updateViews(final Context context, final WeeklyResetAdvisorsHeroicStrikeFragmentModel model, final int loaderIndex) {
     super.updateViews(context, model, loaderIndex);

     final DataAdvisorsHeroicStrike heroicStrike = model.heroicStrike;
     // model.heroicStrike stays null until the loader has run, so earlier calls draw nothing.
     if (heroicStrike != null && ackLoader(LOADER_INDEX, loaderIndex)) {
         m_viewHolder.populate(heroicStrike, m_imageRequester);
     }
 }

 @Override
 protected TorrinoLoader<WeeklyResetAdvisorsHeroicStrikeFragmentModel> getLocalLoader(final Context context, final int loaderIndex, final boolean isRefreshing) {
     return new WeeklyResetAdvisorsHeroicStrikeLoader(context, m_heroicStrike);
 }

 @Override
 protected int getNumAutomaticLoaders() {
     return 1;
 }

 @Override
 protected WeeklyResetAdvisorsHeroicStrikeFragmentModel createModel() {
     return new WeeklyResetAdvisorsHeroicStrikeFragmentModel();
 }

 @Override
 protected int getLayoutResourceId() {
     return 2130903475;
 }

 @Bind(2131625200)
 View m_perioidActivityView;

 private AdvisorsPeriodicActivityListItem.ViewHolder m_viewHolder;
}
