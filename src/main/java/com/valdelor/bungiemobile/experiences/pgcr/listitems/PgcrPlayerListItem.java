/*
 * Builds a full-width row for one player in a post-game report, showing the player's icon, name,
 * class and level, one chosen stat value and a selection marker. The item keeps the image
 * requester, the stat to show and the target flag from construction. Each bind passes these,
 * together with the player data, to ViewHolder.populate.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.pgcr.data.DataPgcrPlayer;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPlayer;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyPlayerUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

/**
 * An {@link AdapterChildItem} which shows details about a player.
 */
public class PgcrPlayerListItem extends AdapterChildItem<DataPgcrPlayer, PgcrPlayerListItem.ViewHolder> {
	private final ImageRequester m_imageRequester;
	/**
	 * Names the stat whose display value fills the value column; null leaves that column empty.
	 */
	private final DestinyHistoricalStat m_historicalStat;
	/**
	 * Decides whether the row shows its selection indicator.
	 */
	private final boolean m_isTargetPlayer;

	public PgcrPlayerListItem(DataPgcrPlayer data, ImageRequester imageRequester, DestinyHistoricalStat historicalStat, boolean isTargetPlayer) {
		super(data);
		m_imageRequester = imageRequester;
		m_historicalStat = historicalStat;
		m_isTargetPlayer = isTargetPlayer;
	}

	@Override public int getLayoutId() {
		return ViewHolder.getDefaultLayoutResId();
	}

	@Override public ViewHolder createViewHolder(View view) {
		return new ViewHolder(view);
	}

	@Override public void onBindView(ViewHolder viewHolder) {
		DataPgcrPlayer dataPgcrPlayer = getData();
		viewHolder.populate(dataPgcrPlayer, m_imageRequester, m_historicalStat, m_isTargetPlayer);
	}

	@Override public float colSpan() {
		return 1.0f;
	}


	public static class ViewHolder extends ItemViewHolder {
		@BindView(R.id.pgcr_player_image) LoaderImageView m_imageView;
		@BindView(R.id.pgcr_player_selected_indicator) View m_selectionIndicator;

		@BindView(R.id.pgcr_player_title) TextView m_titleTextView;
		@BindView(R.id.pgcr_player_subtitle) TextView m_subtitleTextView;
		@BindView(R.id.pgcr_player_value) TextView m_valueTextView;

		public ViewHolder(View itemView) {
			super(itemView);
		}

		public void populate(DataPgcrPlayer player, ImageRequester imageRequester, DestinyHistoricalStat historicalStat, boolean isTargetPlayer) {
			BnetDestinyPlayer destinyPlayer = player.getDestinyPlayer();
			// The icon path and the name both come from the player's getDestinyPlayer record
			// through BnetDestinyPlayerUtilities.
			String iconPath = BnetDestinyPlayerUtilities.getIconPath(destinyPlayer);
			m_imageView.loadImage(imageRequester, iconPath);

			String title = BnetDestinyPlayerUtilities.getName(destinyPlayer);
			m_titleTextView.setText(title);

			// Add the historical stat value from the player object
			String value = null;
			// The value is read from the player's own stats for the chosen stat; a missing stat or
			// basic value leaves it null, which empties any text left from an earlier bind.
			if (historicalStat != null) {
				DataHistoricalStat stat = player.getHistoricalStat(historicalStat);
				if (stat != null && stat.getStatsBasicValue() != null) {
					value = stat.getStatsBasicValue().displayValue;
				}
			}
			m_valueTextView.setText(value);

			// The subtitle joins class and level with a space: class name C with level 40 gives "C
			// 40", no class gives "40", and no level leaves the class alone or null.
			String subtitle = destinyPlayer.characterClass;
			if (destinyPlayer.characterLevel != null) {
				int level = destinyPlayer.characterLevel;
				if (subtitle == null) {
					subtitle = String.valueOf(level);
				}
				else {
					subtitle += " " + String.valueOf(level);
				}
			}
			m_subtitleTextView.setText(subtitle);

			// Hide the selected indicator if we're not the target player
			int selectedVisibility = isTargetPlayer ? View.VISIBLE : View.GONE;
			// GONE rather than INVISIBLE, so a row without the indicator reserves no space for it.
			m_selectionIndicator.setVisibility(selectedVisibility);
		}

		public static int getDefaultLayoutResId() {
			return R.layout.pgcr_player_list_item;
		}
	}
}
