/*
 * Turns an advisor payload into the lists shown on the missions page. populateAdvisorData runs the
 * base population first and fetches the world database from the app asset manager. It then fills
 * the five per-activity lists by walking every activity advisor entry, and fills arenas, the elder
 * challenge and weekly crucibles from their own top-level payload fields. Each list gets its new
 * contents in a single set call.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.model;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.base.AdvisorsBasePageModel;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArena;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsDailyChapter;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsDailyCrucible;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsElderChallenge;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsHeroicStrike;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsNightfall;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsRaid;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsWeeklyCrucible;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyActivityAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorDailyChapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorDailyCrucible;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorElderChallenge;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorHeroicStrike;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorNightfall;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaid;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.NonNullList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdvisorsMissionsPageModel extends AdvisorsBasePageModel {
    /**
     * Stays null until a payload carries an elder challenge; a later payload without one leaves
     * the earlier value in place.
     */
    public DataAdvisorsElderChallenge m_elderChallenge;

    /**
     * Filled by populateAllActivityAdvisorData, except weeklyCrucibles and arenas, which come from
     * top-level payload fields.
     */
    public final NonNullList<DataAdvisorsDailyCrucible> dailyCrucibles = new NonNullList<>();
    public final NonNullList<DataAdvisorsWeeklyCrucible> weeklyCrucibles = new NonNullList<>();
    public final NonNullList<DataAdvisorsRaid> raids = new NonNullList<>();
    public final NonNullList<DataAdvisorsDailyChapter> dailyChapters = new NonNullList<>();
    public final NonNullList<DataAdvisorsNightfall> nightfalls = new NonNullList<>();
    public final NonNullList<DataAdvisorsHeroicStrike> heroicStrikes = new NonNullList<>();
    public final NonNullList<DataAdvisorsArena> arenas = new NonNullList<>();

    @Override
    public void populateAdvisorData(BnetDestinyAdvisorData advisorData, Context context) {
        super.populateAdvisorData(advisorData, context);

        // One database reference is shared by every converter call in this method and in the
        // helper.
        final BnetDatabaseWorld db = BnetApp.assetManager().worldDatabase;

        final Map<Long, BnetDestinyActivityAdvisorData> allActivityAdvisorData = advisorData.activityAdvisors;
        // With no activity advisor map, the five per-activity lists are not touched and keep
        // whatever an earlier call set.
        if (allActivityAdvisorData != null) {
            populateAllActivityAdvisorData(advisorData.activityAdvisors, db);
        }

        // Unlike the other top-level fields, the arena field is converted and set here with no
        // null check.
        final List<DataAdvisorsArena> dataArena = DataAdvisorsArena.newInstances(advisorData.arena, db);
        this.arenas.set(dataArena);

        final BnetDestinyAdvisorElderChallenge elderChallenge = advisorData.elderChallenge;
        if (elderChallenge != null) {
            this.m_elderChallenge = DataAdvisorsElderChallenge.newInstance(elderChallenge, db);
        }

        // Without a weekly crucible field, the weekly list keeps its previous contents.
        if (advisorData.weeklyCrucible != null) {
            final List<DataAdvisorsWeeklyCrucible> dataWeeklyCrucibles = DataAdvisorsWeeklyCrucible.newInstances(advisorData.weeklyCrucible, db);
            this.weeklyCrucibles.set(dataWeeklyCrucibles);
        }
    }

    /**
     * Walks every activity advisor entry and tries all five kinds on each, so one entry may feed
     * several lists. A converter returning null means that entry has no data of that kind, and it
     * is skipped; for example, three entries where only one has a raid yield a raids list of one.
     * Results build up in local lists in the map's iteration order.
     */
    private void populateAllActivityAdvisorData(Map<Long, BnetDestinyActivityAdvisorData> allActivityAdvisorData, BnetDatabaseWorld db) {
        final List<DataAdvisorsDailyCrucible> dailyCrucibles = new ArrayList<>();
        final List<DataAdvisorsRaid> raids = new ArrayList<>();
        final List<DataAdvisorsDailyChapter> dailyChapters = new ArrayList<>();
        final List<DataAdvisorsNightfall> nightfalls = new ArrayList<>();
        final List<DataAdvisorsHeroicStrike> heroicStrikes = new ArrayList<>();

        for (final BnetDestinyActivityAdvisorData activityAdvisorData : allActivityAdvisorData.values()) {
            // Raids
            final BnetDestinyAdvisorRaid raidActivities = activityAdvisorData.raidActivities;
            final DataAdvisorsRaid dataRaid = DataAdvisorsRaid.newInstance(raidActivities, db);
            if (dataRaid != null) {
                raids.add(dataRaid);
            }

            // Nightfalls
            final BnetDestinyAdvisorNightfall nightfall = activityAdvisorData.nightfall;
            final DataAdvisorsNightfall dataNightfall = DataAdvisorsNightfall.newInstance(nightfall, db);
            if (dataNightfall != null) {
                nightfalls.add(dataNightfall);
            }

            // Heroic Strikes
            final BnetDestinyAdvisorHeroicStrike heroicStrike = activityAdvisorData.heroicStrike;
            final DataAdvisorsHeroicStrike dataHeroicStrike = DataAdvisorsHeroicStrike.newInstance(heroicStrike, db);
            if (dataHeroicStrike != null) {
                heroicStrikes.add(dataHeroicStrike);
            }

            // Daily chapters
            final BnetDestinyAdvisorDailyChapter dailyChapter = activityAdvisorData.dailyChapterActivities;
            final DataAdvisorsDailyChapter dataDailyChapter = DataAdvisorsDailyChapter.newInstance(dailyChapter, db);
            if (dataDailyChapter != null) {
                dailyChapters.add(dataDailyChapter);
            }

            // Daily crucibles
            final BnetDestinyAdvisorDailyCrucible dailyCrucible = activityAdvisorData.dailyCrucible;
            final DataAdvisorsDailyCrucible dataDailyCrucible = DataAdvisorsDailyCrucible.newInstance(dailyCrucible, db);
            if (dataDailyCrucible != null) {
                dailyCrucibles.add(dataDailyCrucible);
            }
        }

        // The fields receive their new contents only here, after every entry has been converted.
        this.dailyCrucibles.set(dailyCrucibles);
        this.raids.set(raids);
        this.dailyChapters.set(dailyChapters);
        this.nightfalls.set(nightfalls);
        this.heroicStrikes.set(heroicStrikes);
    }
}
