/*
 * Builds the full-width header row of a post-game report, showing an activity image, the target
 * player's standing and a tab strip of teams. Model.populate fills the standing stat and the image
 * path before binding. It reads the target player and the definition caches from the shared
 * PgcrFragmentModel, and it reads the reference id from a report payload. onBindView attaches the
 * stored tab listener to the holder. It then calls populate, which draws the image and the
 * standing, rebuilds the tabs, and selects the tab index kept in the fragment model.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.tabs.TorrinoTabsView;
import com.valdelor.bungiemobile.experiences.pgcr.PgcrFragmentModel;
import com.valdelor.bungiemobile.experiences.pgcr.data.DataPgcrPlayer;
import com.valdelor.bungiemobile.experiences.pgcr.data.DataPgcrTeam;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportData;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyActivityDefinitionCache;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PgcrOverviewControlListItem extends AdapterChildItem<PgcrOverviewControlListItem.Model, PgcrOverviewControlListItem.ViewHolder> {
	private final TorrinoTabsView.Listener m_listener;
	private final ImageRequester m_imageRequester;

	public PgcrOverviewControlListItem(Model data, TorrinoTabsView.Listener listener, ImageRequester imageRequester) {
		super(data);
		m_listener = listener;
		m_imageRequester = imageRequester;
	}

	@Override public int getLayoutId() {
		return ViewHolder.getDefaultLayoutResId();
	}

	@Override public ViewHolder createViewHolder(View view) {
		return new ViewHolder(view);
	}

	@Override public void onBindView(ViewHolder viewHolder) {
		Model data = getData();
		// The listener is set before populate, so it is already attached when the tabs are
		// cleared, rebuilt and selected.
		viewHolder.setTabsViewListener(m_listener);
		viewHolder.populate(data, m_imageRequester);
	}

	@Override public float colSpan() {
		return 1.0f;
	}

	public static class Model {
		public Model(PgcrFragmentModel fragmentModel) {
			m_fragmentModel = fragmentModel;
		}

		private DataHistoricalStat m_standingStatValue;
		private List<DataPgcrTeam> m_teams;
		private String m_iconPath;
		private PgcrFragmentModel m_fragmentModel;

        /**
         * With no target player the standing stays null, and with no report, activity details or
         * reference id the icon path stays null; the holder then hides the standing background or
         * passes a null path to the image view.
         */
        public void populate(BnetDestinyPostGameCarnageReportData pgcrData) {
			DataPgcrPlayer targetPlayer = m_fragmentModel.getTargetPlayer();
			DataHistoricalStat standingValue = targetPlayer != null ? targetPlayer.addStat(DestinyHistoricalStat.Standing, m_fragmentModel.getStatsDefinitionCache()) : null;
			m_standingStatValue = standingValue;

			List<DataPgcrTeam> teams = m_fragmentModel.getTeams();
			BnetDestinyActivityDefinitionCache def = m_fragmentModel.getActivityDefinitionCache();

			m_teams = teams;

			String iconPath = null;
            if (pgcrData != null) {
                if (pgcrData.activityDetails != null && pgcrData.activityDetails.referenceId != null) {
                    long referenceId = pgcrData.activityDetails.referenceId;
                    // The report's reference id is looked up in the activity definition cache, and
                    // the pgcrImage of that definition becomes the row's image path.
                    BnetDestinyActivityDefinition activityDef = def.get(referenceId);
                    iconPath = activityDef.pgcrImage;
                }
            }
			m_iconPath = iconPath;
		}

		public DataHistoricalStat getStanding() {
			return m_standingStatValue;
		}

		public String getIconPath() {
			return m_iconPath;
		}

		public PgcrFragmentModel getFragmentModel() {
			return m_fragmentModel;
		}
	}

	public static class ViewHolder extends ItemViewHolder {
		@BindView(R.id.activity_reward_image_view) LoaderImageView m_imageView;
		@BindView(R.id.activity_standing_background) View m_standingBackground;

		@BindView(R.id.activity_result_standing) TextView m_standingTextView;
		@BindView(R.id.tabs) TorrinoTabsView m_tabsView;

		public ViewHolder(View itemView) {
			super(itemView);
		}

		public void setTabsViewListener(TorrinoTabsView.Listener listener) {
			m_tabsView.setListener(listener);
		}

		/**
		 * The image view is asked to load even when the path is null, which leaves that case to
		 * the image view.
		 */
		public void populate(Model model, ImageRequester imageRequester) {
			String iconPath = model.getIconPath();
			m_imageView.loadImage(imageRequester, iconPath);

			// The standing text stays null unless both the stat and its basic value exist, and the
			// background is hidden whenever that text is null or empty.
			String standing = null;
			DataHistoricalStat standingStat = model.getStanding();
			if (standingStat != null && standingStat.getStatsBasicValue() != null) {
				standing = standingStat.getStatsBasicValue().displayValue;
			}
			m_standingTextView.setText(standing);
			m_standingBackground.setVisibility(StringUtils.isEmpty(standing) ? View.GONE : View.VISIBLE);

			// Add tabs; a null team gets the overview tab
			m_tabsView.clear();
			// Clearing the tabs first keeps a rebind from adding to the tabs left by an earlier
			// bind, and the new tabs follow the order of getSpareTeamTabs.
			PgcrFragmentModel fragmentModel = model.getFragmentModel();
			for (DataPgcrTeam team : fragmentModel.getSpareTeamTabs()) {
				if (team == null) {
					m_tabsView.addTab(R.string.pgcr_header_overview);
					continue;
				}
				String teamName = team.getTeamName();
				m_tabsView.addTab(teamName);
			}
			// The selected index is read from the fragment model, so the chosen tab is restored on
			// every bind.
			int tabIndex = fragmentModel.getSelectedTabIndex();
			m_tabsView.selectTab(tabIndex);
		}

		public static int getDefaultLayoutResId() {
			return R.layout.pgcr_control_list_item;
		}
	}
}
