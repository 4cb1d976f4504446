/*
 * Turns a stream of activity-history results into display data. Results that RxUtils.onChange()
 * rejects are dropped first. Each remaining result then goes through
 * ProfileGameHistoryFragment.transformGameHistory with the definition caches and the world
 * database.
 */
package com.valdelor.bungiemobile.experiences.guardian

import com.valdelor.bungiemobile.experiences.profile.gamehistory.ProfileGameHistoryFragment
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.core.data.DefinitionCaches

import rx.Observable

internal class GameHistoryTransform(
    private val definitionCaches: DefinitionCaches,
    private val worldDatabase: BnetDatabaseWorld
) : (Observable<BnetDestinyActivityHistoryResults>) -> Observable<*> {

    /**
     * Filtering before compose means the transform never runs on results the filter rejects.
     */
    override fun invoke(p1: Observable<BnetDestinyActivityHistoryResults>) =
        p1.filter(RxUtils.onChange()).compose(RxUtils.applyTransform {
            ProfileGameHistoryFragment.transformGameHistory(it, definitionCaches, worldDatabase)
        })
}
