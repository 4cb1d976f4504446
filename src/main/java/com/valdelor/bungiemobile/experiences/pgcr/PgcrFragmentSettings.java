/*
 * Lists four historical stats, kills, assists, KDa and score, as one shared constant array for the
 * post-game report.
 */
package com.valdelor.bungiemobile.experiences.pgcr;

import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

public class PgcrFragmentSettings {

    public static final DestinyHistoricalStat[] DESTINY_HISTORICAL_STATS = {
            DestinyHistoricalStat.Kills,
            DestinyHistoricalStat.Assists,
            DestinyHistoricalStat.KDa,
            DestinyHistoricalStat.Score
    };

}
