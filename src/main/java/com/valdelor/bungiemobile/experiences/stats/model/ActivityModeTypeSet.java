/*
 * Enumerates the stat filter choices. Each holds one or more activity mode types, a name string
 * resource and a description resource, with 0 where there is none. All groups seven modes and the
 * rest wrap a single mode. The static block links the constants into a tree of sub-options once
 * all of them exist: Crucible lists ten PvP modes plus AllMayhem, which has its own two, and
 * AllArena lists three arena modes. toString renders the held modes through StatsUtil.
 */
package com.valdelor.bungiemobile.experiences.stats.model;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.utilities.StatsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum ActivityModeTypeSet {
    /**
     * This is the only constant built from an array, and it has no description.
     */
    All(new BnetDestinyActivityModeType[]{   BnetDestinyActivityModeType.Story,
                                             BnetDestinyActivityModeType.Strike,
                                             BnetDestinyActivityModeType.Raid,
                                             BnetDestinyActivityModeType.Patrol,
                                             BnetDestinyActivityModeType.AllPvP,
                                             BnetDestinyActivityModeType.Nightfall,
                                             BnetDestinyActivityModeType.AllArena },
        R.string.StatsActivityTypes_AllActivities,
        0),

    Story(BnetDestinyActivityModeType.Story, R.string.StatsActivityTypes_Story, R.string.StatsActivityTypes_StoryDesc),
    Strike(BnetDestinyActivityModeType.Strike, R.string.StatsActivityTypes_Strike, R.string.StatsActivityTypes_StrikeDesc),
    Raid(BnetDestinyActivityModeType.Raid, R.string.StatsActivityTypes_Raid, R.string.StatsActivityTypes_RaidDesc),
    Patrol(BnetDestinyActivityModeType.Patrol, R.string.StatsActivityTypes_Patrol, R.string.StatsActivityTypes_PatrolDesc),
    Crucible(BnetDestinyActivityModeType.AllPvP, R.string.StatsActivityTypes_Crucible, R.string.StatsActivityTypes_CrucibleDesc),
    AllArena(BnetDestinyActivityModeType.AllArena, R.string.StatsActivityTypes_AllArena, R.string.StatsActivityTypes_AllArenaDesc),
    AllMayhem(BnetDestinyActivityModeType.AllMayhem, R.string.StatsActivityTypes_AllMayhem, R.string.StatsActivityTypes_AllMayhemDesc),

    /**
     * None shares All's name resource but holds only the None mode.
     */
    None(BnetDestinyActivityModeType.None, R.string.StatsActivityTypes_AllActivities, 0),

    /**
     * From here on, the single-mode constants serve as sub-options and carry no description.
     */
    ThreeVsThree(BnetDestinyActivityModeType.ThreeVsThree, R.string.StatsActivityTypes_ThreeVs, 0),
    Control(BnetDestinyActivityModeType.Control, R.string.StatsActivityTypes_Control, 0),
    Lockdown(BnetDestinyActivityModeType.Lockdown, R.string.StatsActivityTypes_Lockdown, 0),
    Team(BnetDestinyActivityModeType.Team, R.string.StatsActivityTypes_Team, 0),
    FreeForAll(BnetDestinyActivityModeType.FreeForAll, R.string.StatsActivityTypes_FreeForAll, 0),
    TrialsOfOsiris(BnetDestinyActivityModeType.TrialsOfOsiris, R.string.StatsActivityTypes_TrialsOfOsiris, 0),
    Doubles(BnetDestinyActivityModeType.Doubles, R.string.StatsActivityTypes_Doubles, 0),
    Elimination(BnetDestinyActivityModeType.Elimination, R.string.StatsActivityTypes_Elimination, 0),
    Rift(BnetDestinyActivityModeType.Rift, R.string.StatsActivityTypes_Rift, 0),
    ZoneControl(BnetDestinyActivityModeType.ZoneControl, R.string.StatsActivityTypes_ZoneControl, 0),
    MayhemClash(BnetDestinyActivityModeType.MayhemClash, R.string.StatsActivityTypes_MayhemClash, 0),
    MayhemRumble(BnetDestinyActivityModeType.MayhemRumble, R.string.StatsActivityTypes_MayhemRumble, 0),
    Arena(BnetDestinyActivityModeType.Arena, R.string.StatsActivityTypes_Arena, 0),
    ArenaChallenge(BnetDestinyActivityModeType.ArenaChallenge, R.string.StatsActivityTypes_ArenaChallenge, 0),
    ArenaElderChallenge(BnetDestinyActivityModeType.ArenaElderChallenge, R.string.StatsActivityTypes_ArenaElderChallenge, 0),

    ;

    static {
        Crucible.addSubOption(ThreeVsThree);
        Crucible.addSubOption(Control);
        Crucible.addSubOption(Lockdown);
        Crucible.addSubOption(Team);
        Crucible.addSubOption(FreeForAll);
        Crucible.addSubOption(TrialsOfOsiris);
        Crucible.addSubOption(Doubles);
        Crucible.addSubOption(Elimination);
        Crucible.addSubOption(Rift);
        Crucible.addSubOption(ZoneControl);
        Crucible.addSubOption(AllMayhem);

        AllArena.addSubOption(Arena);
        AllArena.addSubOption(ArenaChallenge);
        AllArena.addSubOption(ArenaElderChallenge);

        AllMayhem.addSubOption(MayhemClash);
        AllMayhem.addSubOption(MayhemRumble);
    }

    /**
     * The list field initializers run before this body, so each constant adds into its own fresh
     * list.
     */
    ActivityModeTypeSet(final BnetDestinyActivityModeType activityModeType, final int nameResId, final int descriptionResId) {
        m_activityModeTypes.add(activityModeType);
        m_nameResId = nameResId;
        m_descriptionResId = descriptionResId;
    }
    ActivityModeTypeSet(final BnetDestinyActivityModeType[] activityModeTypes, final int nameResId, final int descriptionResId) {
        Collections.addAll(m_activityModeTypes, activityModeTypes);
        m_nameResId = nameResId;
        m_descriptionResId = descriptionResId;
    }

    /**
     * Returns the backing list itself, so a caller's change alters this enum constant for the
     * whole process.
     */
    public List<BnetDestinyActivityModeType> getActivityModeTypes() {
        return m_activityModeTypes;
    }

    public int getNameResId() {
        return m_nameResId;
    }

    /**
     * Public and unchecked: calling it outside the static block also grows the shared tree.
     */
    public void addSubOption(final ActivityModeTypeSet subOption) {
        m_subOptions.add(subOption);
    }

    public List<ActivityModeTypeSet> getSubOptions() {
        return m_subOptions;
    }

    @Override
    public String toString() {
        return StatsUtil.getModesList(m_activityModeTypes);
    }

    private final List<BnetDestinyActivityModeType> m_activityModeTypes = new ArrayList<>();
    private final List<ActivityModeTypeSet> m_subOptions = new ArrayList<>();
    private final int m_nameResId;
    @SuppressWarnings("unused")
    private final int m_descriptionResId;
}
