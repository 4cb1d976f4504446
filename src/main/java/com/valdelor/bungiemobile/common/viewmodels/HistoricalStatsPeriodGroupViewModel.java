/*
 * Builds a two-line list row for one entry in a player's activity history. The title and subtitle
 * are delegated to the period group object, which is given a localized fallback for unknown
 * activities. The icon comes from the activity mode, and the flair shows the match standing above
 * a relative date. The nested Data class reads every string, dimension and date it needs from a
 * Context once, in its constructor, so the row's methods need no Context later.
 */
package com.valdelor.bungiemobile.common.viewmodels;

import android.content.Context;
import android.text.format.DateUtils;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin;
import com.valdelor.bungieui.listitems.slots.flair.FlairTwoLineCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconImageCoin;
import com.valdelor.core.data.defined.BnetDestinyHistoricalStatsPeriodGroupDefined;
import com.valdelor.core.utilities.DateUtilities;

public class HistoricalStatsPeriodGroupViewModel extends UiTwoLineItem.ViewModel {

    public HistoricalStatsPeriodGroupViewModel(HistoricalStatsPeriodGroupViewModel.Data data) {
        super(data, IconCoin.class, FlairCoin.class);
    }

    @Override
    public String getTitle() {
        // m_data is the Data object passed to the constructor, so the cast holds for rows built
        // through this class.
        Data data = (Data) m_data;
        return data.m_pgcrData.getDisplayName(data.m_unknownActivity);
    }

    @Override
    public String getSubtitle() {
        Data data = (Data) m_data;
        return data.m_pgcrData.getSubtitle(data.m_unknownActivity);
    }

    /**
     * The flair's top line stays empty unless the mode is one of the competitive types listed
     * below. Even then, the values map must contain "completionReason", and the "standing" value
     * must carry a display value. The bottom line is always the short date from Data.
     */
    @Override
    public final FlairCoin createFlairSlot() {
        Data data = (Data) m_data;
        String flair_text = "";

        // A missing mode definition or mode type skips the switch and leaves the flair text empty.
        if (data.m_pgcrData.m_activityModeDefinition != null && data.m_pgcrData.m_activityModeDefinition.getModeType() != null) {
            switch (data.m_pgcrData.m_activityModeDefinition.getModeType()) {
                case AllDoubles:
                case AllMayhem:
                case AllPvP:
                case Breakthrough:
                case Clash:
                case Control:
                case Countdown:
                case CrimsonDoubles:
                case Doubles:
                case Gambit:
                case IronBanner:
                case IronBannerClash:
                case IronBannerControl:
                case IronBannerSupremacy:
                case Rumble:
                case Supremacy:
                case Survival:
                case TrialsCountdown:
                case TrialsOfTheNine:
                case TrialsSurvival:
                case TrialsOfOsiris: {
                    // Presence is tested on "completionReason", while the text shown is read from
                    // "standing". A map without "standing" therefore still yields empty text.
                    if (data.m_pgcrData.m_data != null && data.m_pgcrData.m_data.getValues() != null && data.m_pgcrData.m_data.getValues().containsKey("completionReason")) {
                        BnetDestinyHistoricalStatsValue standing = data.m_pgcrData.m_data.getValues().get("standing");

                        if (standing != null && standing.getBasic() != null && standing.getBasic().getDisplayValue() != null) {
                            flair_text = standing.getBasic().getDisplayValue();
                        }
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }

        // The third argument is null, so the flair gets no third value.
        return new FlairTwoLineCoin(new FlairTwoLineCoin.Data(flair_text, data.m_shortDate, null));
    }

    @Override
    public IconCoin createIconSlot() {
        Data data = (Data) m_data;
        // Without display properties on the mode definition no icon is created and null is
        // returned.
        if (data.m_pgcrData.m_activityModeDefinition != null && data.m_pgcrData.m_activityModeDefinition.getDisplayProperties() != null) {
            return new IconImageCoin(data.m_pgcrData.m_activityModeDefinition.getDisplayProperties().getIcon(), data.m_imagePadding);
        }

        return null;
    }

    @Override
    public int createBackgroundColorOverride() {
        return R.color.translucent_background;
    }

    public static class Data {

        public Data(BnetDestinyHistoricalStatsPeriodGroupDefined pgcrData, Context context) {
            // The padding is converted to pixels here once and passed to the icon coin.
            m_imagePadding = context.getResources().getDimensionPixelSize(R.dimen.default_padding);
            m_pgcrData = pgcrData;
            m_unknownActivity = context.getString(R.string.PROFILE_GAME_HISTORY_unknown_activity);
            m_completedGame = context.getString(R.string.PROFILE_GAME_HISTORY_completed_game);
            m_victory = context.getString(R.string.PROFILE_GAME_HISTORY_victory);
            m_defeat = context.getString(R.string.PROFILE_GAME_HISTORY_defeat);

            // A missing period leaves the date empty rather than failing, so the flair's second
            // line is blank.
            if (m_pgcrData.m_data != null && m_pgcrData.m_data.getPeriod() != null) {
                // Formats the period as an abbreviated time-since string relative to now.
                m_shortDate = DateUtilities.getTimeSinceDate(m_pgcrData.m_data.getPeriod().toDate(), context, DateUtils.FORMAT_ABBREV_ALL);
            } else {
                m_shortDate = "";
            }

            // The map and playlist text is built only when both the activity and the director
            // activity have display properties; otherwise it stays null.
            String  mapPlaylistDesc = null;
            if(m_pgcrData.m_activityDefinition != null && m_pgcrData.m_activityDefinition.getDisplayProperties() != null) {
                if(m_pgcrData.m_directorActivityDefinition != null && m_pgcrData.m_directorActivityDefinition.getDisplayProperties() != null) {
                    mapPlaylistDesc = context.getString(
                            R.string.PGCR_pvp_description_map_playlist,
                            m_pgcrData.m_activityDefinition.getDisplayProperties().getName(),
                            m_pgcrData.m_directorActivityDefinition.getDisplayProperties().getName());
                }
            }
            m_mapPlaylistDescription = mapPlaylistDesc;
        }

        public final BnetDestinyHistoricalStatsPeriodGroupDefined   m_pgcrData;
        final String    m_unknownActivity;
        final String    m_completedGame;
        final String    m_victory;
        final String    m_defeat;
        final String    m_shortDate;
        final String    m_mapPlaylistDescription;
        final int       m_imagePadding;
    }
}
