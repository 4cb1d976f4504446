/*
 * Shows one post-game stat as ranked lists of players, split by team where that makes sense.
 * newInstance stores the arguments under the keys that the generated injector reads back into the
 * fields. onModelCreated clears the adapter, collects the distinct team ids from the report
 * entries, and then builds either one section with every player or one section for the chosen
 * character's team followed by one opponent section per other team. createStatItemsForTeam sorts
 * the entries by the chosen stat, highest first, and adds one clickable row per matching player.
 * Tapping a row opens an action dialog for that player's character.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.dialogs.playeraction.CharacterPgcrActionDialog;
import com.valdelor.bungiemobile.common.dialogs.playeraction.PlayerActionDialog;
import com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.components.UiOneLinePlayerStatItemViewModel;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyPostGameCarnageReportEntryUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.stats.BnetDestinyActivityModeTypeUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.BnetUserInfoCard_DestinyMembershipIdKt;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsActivity;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyPlayer;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportEntry;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.data.defined.BnetDestinyPostGameCarnageReportDataDefined;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class PgcrTeamStatsFragment extends PgcrPagerFragment {
    /**
     * The keys must match the ones the injector reads. The stat id is stored as a Serializable,
     * and the null-checked id strings are optional.
     */
    public static PgcrTeamStatsFragment newInstance(boolean isCrucible, DestinyHistoricalStat statId, String characterIdString, String activityId) {
        Bundle args = new Bundle();
        args.putString("GAME_STATS_CHARACTER_ID_STRING", characterIdString);
        args.putString("GAME_STATS_ACTIVITY_ID", activityId);
        args.putBoolean("IS_CRUCIBLE", isCrucible);
        args.putSerializable("GAME_STATS_STAT_ID", statId);

        PgcrTeamStatsFragment fragment = new PgcrTeamStatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by the injector. m_characterIdString picks whose team heads the list, and a null
     * m_activityId disables the report-specific player dialog.
     */
    boolean m_isCrucible;
    DestinyHistoricalStat m_statId;
    String m_characterIdString;
    String m_activityId;

    /**
     * Listens for clicks on individual player representations in the teams
     */
    class PlayerClickListener implements UiAdapterChildItem.UiClickListener< UiOneLinePlayerStatItemViewModel.Data> {

        /**
         * Does nothing when the fragment is not ready, so no dialog is shown on a detached
         * fragment.
         */
        private void showCharacterDialog(DestinyCharacterId characterId, boolean showPgcrAction) {

            if (!isReady()) {
                return;
            }

            final FragmentManager fm = getParentFragmentManager();
            // The report action dialog is used only for other players and only when an activity id
            // is known. In every other case the generic player dialog opens.
            if( showPgcrAction && m_activityId != null ) {
                CharacterPgcrActionDialog.newInstance(characterId, m_activityId)
                        .show(fm, "PlayerPgcrActionDialog");
            }else {
                PlayerActionDialog.newInstance(characterId)
                        .show(fm, "PlayerActionDialog");
            }
        }

        @Override
        public void onItemClick(UiOneLinePlayerStatItemViewModel.Data data, View v) {
            final Context context = getContext();
            if( context == null || data == null ) {
                return;
            }

            // Get the profile id for the clicked user
            final BnetDestinyPostGameCarnageReportEntry entry = data.m_entry;
            // Rows without a character id are ignored because the dialog needs a full
            // DestinyCharacterId.
            if (entry == null || entry.getCharacterId() == null || data.m_entry.getPlayer() == null) {
                return;
            }

            final BnetDestinyPlayer clickedPlayer = data.m_entry.getPlayer();

            // No player, bail
            if (clickedPlayer == null) {
                return;
            }

            // Poorly loaded player info cards can have no membership data, bail
            final BnetUserInfoCard userInfoCard = clickedPlayer.getDestinyUserInfo();
            // Stops when the membership type or id is missing, because both are needed to build
            // the ids below.
            if (userInfoCard == null || userInfoCard.getMembershipType() == null || userInfoCard.getMembershipId() == null) {
                return;
            }

            final DestinyMembershipId destinyMembershipId = new DestinyMembershipId(userInfoCard.getMembershipType(), userInfoCard.getMembershipId());
            // Tapping your own row gives false here, which sends you to the generic dialog.
            boolean isNotCurrentUser = !BnetApp.get(context).loginSession().isCurrentUser(destinyMembershipId);

            showCharacterDialog(new DestinyCharacterId(userInfoCard.getMembershipType(), userInfoCard.getMembershipId(), data.m_entry.getCharacterId()), isNotCurrentUser);
        }
    }

    private Boolean m_loggedInUserPlayedInGame = false;

    @Override
    void onModelCreated() {
        // The adapter does not exist until initializeAdapter runs, so earlier model updates are
        // skipped.
        if( getM_adapter() == null ) {
            return;
        }
        // Clearing first means repeated updates rebuild the sections instead of duplicating them.
        getM_adapter().clear();

        final BnetDestinyPostGameCarnageReportDataDefined pgcrDataDefined = getModel().getPgcrData();

        if( pgcrDataDefined != null ) {
            // A HashSet removes duplicate team ids, so each opponent team gets one section. Its
            // iteration order, not the entry order, decides the order of the opponent sections.
            final HashSet<Long> teamIds = new HashSet<>();
            if( pgcrDataDefined.m_data != null && pgcrDataDefined.m_data.getEntries() != null ) {
                for (final BnetDestinyPostGameCarnageReportEntry entry : pgcrDataDefined.m_data.getEntries()) {
                    if (entry == null) {
                        continue;
                    }

                    final Long teamId = BnetDestinyPostGameCarnageReportEntryUtilities.getTeamId(entry);
                    if (teamId != null) {
                        teamIds.add(teamId);
                    }

                    if (entry.getCharacterId() != null) {
                        if (entry.getPlayer() != null && entry.getPlayer().getDestinyUserInfo() != null && entry.getPlayer().getDestinyUserInfo().getMembershipType() != null && entry.getPlayer().getDestinyUserInfo().getMembershipId() != null) {
                            final DestinyMembershipId destinyMembershipId = new DestinyMembershipId(entry.getPlayer().getDestinyUserInfo().getMembershipType(), entry.getPlayer().getDestinyUserInfo().getMembershipId());
                            boolean isCurrentUser = BnetApp.get(getContext()).loginSession().isCurrentUser(destinyMembershipId);
                            m_loggedInUserPlayedInGame = m_loggedInUserPlayedInGame || isCurrentUser;
                        }
                    }
                }
            }

            // A null team id means the character was not placed on a team, and that forces the
            // single-list path below.
            final Integer teamIdOfCharacter = pgcrDataDefined.getCharacterTeamId(m_characterIdString);

            // One ungrouped list is shown for non-Gambit, non-Crucible activities, for Crucible
            // modes that have a strike score, or when the character's team is unknown. For
            // example, a Crucible match without a strike score and with a known team id goes to
            // the team split, and so does a Gambit match.
            if ((!pgcrDataDefined.m_isGambit && (!pgcrDataDefined.m_isCrucible || hasStrikeScore())) || teamIdOfCharacter == null
            ) {
                int sectionIndexDefault = getM_adapter().addSection(new EmptySectionHeaderItem());
                // A team id of 0 tells createStatItemsForTeam to include every player.
                createStatItemsForTeam(0, sectionIndexDefault);
            } else {
                final BnetDestinyPostGameCarnageReportEntry entryOfCharacter = pgcrDataDefined.getCharacterEntry(m_characterIdString);

                // These are the default headers. The first becomes "your team" when the character
                // belongs to the logged-in user, or a header with the player's name when that name
                // is non-empty.
                String sectionHeader = getContext().getString(R.string.PGCR_their_team);
                String otherSectionHeader = getContext().getString(R.string.PGCR_opponent_team);
                if (entryOfCharacter != null && entryOfCharacter.getPlayer() != null && entryOfCharacter.getPlayer().getDestinyUserInfo() != null) {
                    final BnetUserInfoCard destinyUserInfo = entryOfCharacter.getPlayer().getDestinyUserInfo();

                    final DestinyMembershipId destinyMembershipId = new DestinyMembershipId(destinyUserInfo);
                    final boolean loggedInUser = BnetApp.get(getContext()).loginSession().isCurrentUser(destinyMembershipId);
                    if (loggedInUser) {
                        sectionHeader = getContext().getString(R.string.PGCR_your_team);
                    } else {
                        final String displayName = BnetUserInfoCard_DestinyMembershipIdKt.getTorrinoNameOrDisplayName(destinyUserInfo);
                        if (displayName != null && displayName.length() > 0) {
                            sectionHeader = getContext().getString(R.string.PGCR_user_team, displayName);
                        }
                    }
                }

                // if we found the team this player was on, make a series of viewmodels that represents the stat
                // detail for every player on that team and add it with a section header

                // create a view model for the stat for the team, filtered by the listed stat type
                int sectionIndex = getM_adapter().addSection(new DefaultSectionHeaderItem(sectionHeader));
                // Unboxing here is safe because the null case took the other branch.
                createStatItemsForTeam(teamIdOfCharacter, sectionIndex);

                // add all items for the other teams, each under an opponent header
                for (final Long teamId : teamIds) {
                    // The ids are compared as ints because a Long and an Integer are never equal
                    // under equals.
                    if (teamId.intValue() == teamIdOfCharacter.intValue()) {
                        continue;
                    }

                    // Every other team gets the same opponent header. With three teams, for
                    // example, two opponent sections follow the character's team.
                    int otherSectionIndex = getM_adapter().addSection(new DefaultSectionHeaderItem(otherSectionHeader));
                    createStatItemsForTeam(teamId.intValue(), otherSectionIndex);
                }
            }
        }
    }

    /**
     * Returns false when there is no report data or no activity details; otherwise the activity
     * mode decides.
     */
    private boolean hasStrikeScore() {
        final BnetDestinyPostGameCarnageReportDataDefined pgcrDataDefined = getModel().getPgcrData();

        if( pgcrDataDefined != null && pgcrDataDefined.m_data != null ) {
            BnetDestinyHistoricalStatsActivity detail = pgcrDataDefined.m_data.getActivityDetails();
            if (detail == null) {
                return false;
            }

            return BnetDestinyActivityModeTypeUtilities.hasStrikeScore(detail.getMode());
        }
        return false;
    }

    private void createStatItemsForTeam(int teamId, int sectionIndex) {

        final BnetDestinyPostGameCarnageReportDataDefined pgcrDataDefined = getModel().getPgcrData();
        if( pgcrDataDefined != null && pgcrDataDefined.m_data != null && pgcrDataDefined.m_data.getEntries() != null ) {
            // Sorting a copy leaves the model's entry list in its order. Removing nulls keeps the
            // comparator from dereferencing a null entry.
            List<BnetDestinyPostGameCarnageReportEntry> entries = new ArrayList<>(pgcrDataDefined.m_data.getEntries());
            entries.removeAll(Collections.singleton(null));

            // sort entries by the selected stat, highest value first
            Collections.sort(entries, (o1, o2) -> {
                // The stat is looked up first in the basic values, then in the extended values,
                // then in the scoreboard values, and the first one found is used.
                BnetDestinyHistoricalStatsValue o1Stats = null;
                if (o1.getValues() != null) {
                    o1Stats = o1.getValues().get(m_statId.getStatId());
                }

                BnetDestinyHistoricalStatsValue o2Stats = null;
                if (o2.getValues() != null) {
                    o2Stats = o2.getValues().get(m_statId.getStatId());
                }

                if (o1Stats == null && o1.getExtended() != null && o1.getExtended().getValues() != null) {
                    o1Stats = o1.getExtended().getValues().get(m_statId.getStatId());
                }

                if (o2Stats == null && o2.getExtended() != null && o2.getExtended().getValues() != null) {
                    o2Stats = o2.getExtended().getValues().get(m_statId.getStatId());
                }

                // Try the scoreboard stats for particular game types
                if (o1Stats == null && o1.getExtended() != null && o1.getExtended().getScoreboardValues() != null) {
                    o1Stats = o1.getExtended().getScoreboardValues().get(m_statId.getStatId());
                }

                if (o2Stats == null && o2.getExtended() != null && o2.getExtended().getScoreboardValues() != null) {
                    o2Stats = o2.getExtended().getScoreboardValues().get(m_statId.getStatId());
                }

                // An entry with no value for the stat compares as equal to anything, so it is not
                // moved on its own account.
                if (o1Stats == null || o2Stats == null || o1Stats.getBasic() == null || o2Stats.getBasic() == null || o1Stats.getBasic().getValue() == null || o2Stats.getBasic().getValue() == null) {
                    return 0;
                }

                double o1Value = o1Stats.getBasic().getValue();
                double o2Value = o2Stats.getBasic().getValue();

                // The arguments are reversed to sort descending. For values 12 and 30, the entry
                // with 30 comes first.
                return Double.compare(o2Value, o1Value);
            });

            for (final BnetDestinyPostGameCarnageReportEntry entry : entries) {

                if (entry == null) {
                    continue;
                }

                final int thisTeamId = pgcrDataDefined.getTeamIdFromEntry(entry);
                // A team id of 0 lets every entry through; otherwise only that team's players are
                // added, in sorted order.
                if( teamId == 0 || thisTeamId == teamId ) {
                    UiOneLinePlayerStatItemViewModel vm = new UiOneLinePlayerStatItemViewModel(
                            new UiOneLinePlayerStatItemViewModel.Data(entry, m_statId, m_characterIdString, imageRequester(), getContext())
                    );
                    
                    final UiAdapterChildItem oneLineItem = new UiOneLineItem(vm);
                    // Each row gets its own listener, which reads the clicked row's entry from the
                    // data passed to onItemClick.
                    oneLineItem.setItemClickListener(new PlayerClickListener());
                    getM_adapter().addChild(sectionIndex, oneLineItem);
                }
            }
        }
    }
}
