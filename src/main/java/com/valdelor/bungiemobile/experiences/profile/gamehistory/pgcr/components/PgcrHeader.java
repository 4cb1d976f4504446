/*
 * Fills the header of a post-game carnage report screen: background image, mode icon, title and
 * subtitle, a time-since tag and a victory or defeat tag for the viewing character.
 * inflateHeaderView must run before update, because it inflates the layout into the given body and
 * assigns every view field that update writes to. update reads only from the defined report data
 * and falls back to the unknown-activity string for the title and subtitle.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.components;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valdelor.app.rx.HeaderViewHolder;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.PgcrFragmentHeaderBinding;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportEntry;
import com.valdelor.core.data.defined.BnetDestinyPostGameCarnageReportDataDefined;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.valdelor.core.utilities.DateUtilities;

public class PgcrHeader extends HeaderViewHolder {
    LoaderImageView m_icon;
    LoaderImageView m_background;
    TextView m_title;
    TextView m_subtitle;
    CardView m_timestampTag;
    CardView m_outcomeTag;

    public PgcrHeader(final View pagerView) {
        super(pagerView);
    }

    @Override
    public void inflateHeaderView(final LayoutInflater inflater, final ViewGroup body) {
        final PgcrFragmentHeaderBinding binding = PgcrFragmentHeaderBinding.inflate(inflater, body, true);
        m_icon = binding.PGCRIcon;
        m_background = binding.PGCRHeaderBackground;
        m_title = binding.PGCRTitle;
        m_subtitle = binding.PGCRSubtitle;
        m_timestampTag = binding.PGCRTimestampTag.getRoot();
        m_outcomeTag = binding.PGCROutcomeTag.getRoot();
    }

    public void update(final BnetDestinyPostGameCarnageReportDataDefined pgcr, final String characterID, final ImageRequester imageRequester, Context context) {
        final String unknownActivity = context.getString(R.string.PROFILE_GAME_HISTORY_unknown_activity);

        String background = null;
        String headerTitle = unknownActivity;
        String headerSub = unknownActivity;

        // Black Armory runs take their image from the director activity definition. Other
        // activities, or a Black Armory run lacking that image, use the activity definition's
        // image, and loadImage is still called with null when neither has one.
        if (pgcr.getActivityModeType() == BnetDestinyActivityModeType.BlackArmoryRun && pgcr.m_directorActivityDefinition != null && pgcr.m_directorActivityDefinition.getPgcrImage() != null) {
            background = pgcr.m_directorActivityDefinition.getPgcrImage();
        } else if (pgcr.m_activityDefinition != null && pgcr.m_activityDefinition.getPgcrImage() != null) {
            background = pgcr.m_activityDefinition.getPgcrImage();
        }
        m_background.loadImage(imageRequester, background);

        if (pgcr.m_activityModeDefinition != null &&  pgcr.m_activityModeDefinition.getDisplayProperties() != null && pgcr.m_activityModeDefinition.getDisplayProperties().getIcon() != null) {
            m_icon.loadImage(imageRequester, pgcr.m_activityModeDefinition.getDisplayProperties().getIcon());
        }

        // Title and subtitle are computed from the report only when the mode definition has a mode
        // type; otherwise both keep the unknown-activity text.
        if (pgcr.m_activityModeDefinition != null && pgcr.m_activityModeDefinition.getModeType() != null) {
            headerTitle = pgcr.getHeaderTitle(unknownActivity);
            headerSub = pgcr.getHeaderSubtitle(unknownActivity);
        }
        m_title.setText(headerTitle);
        m_subtitle.setText(headerSub);

        if (pgcr.m_data != null && pgcr.m_data.getPeriod() != null) {
            // The tag's label is looked up by the shared tag id, and the tag is made visible only
            // when that label exists.
            TextView text = m_timestampTag.findViewById(R.id.COMMON_text_tag);
            if (text != null) {
                m_timestampTag.setVisibility(View.VISIBLE);
                text.setText(DateUtilities.getTimeSinceDate(pgcr.m_data.getPeriod().toDate(), context, DateUtils.FORMAT_ABBREV_ALL));
            }
        }

        // The outcome tag needs team data, so reports without teams never show it, and a null
        // characterID skips it as well.
        if (characterID != null && pgcr.m_data != null && pgcr.m_data.getTeams() != null && pgcr.m_data.getEntries() != null) {
            final BnetDestinyPostGameCarnageReportEntry myEntry = pgcr.getCharacterEntry(characterID);

            if (myEntry != null && myEntry.getValues() != null) {
                BnetDestinyHistoricalStatsValue standingStat = myEntry.getValues().get("standing");

                if (standingStat != null && standingStat.getBasic() != null) {
                    if (standingStat.getBasic().getValue() != null && standingStat.getBasic().getDisplayValue() != null) {
                        // A standing below one counts as victory, so a standing of 0 shows the
                        // victory text and color, and 1 or more shows defeat. The display value
                        // must be present, though only the numeric value is used.
                        final boolean isVictory            = standingStat.getBasic().getValue() < 1d;
                        final int resultTitleID    = isVictory ? R.string.STATS_result_victory : R.string.STATS_result_defeat;
                        final int resultColorID    = isVictory ? R.color.victory  : R.color.defeat;

                        TextView text = m_outcomeTag.findViewById(R.id.COMMON_text_tag);
                        if (text != null) {
                            m_outcomeTag.setVisibility(View.VISIBLE);
                            text.setText(resultTitleID);
                            text.setBackgroundResource(resultColorID);
                        }
                    }
                }
            }
        }
    }
}
