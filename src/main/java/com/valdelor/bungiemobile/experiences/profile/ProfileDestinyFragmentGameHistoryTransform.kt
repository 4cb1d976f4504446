/*
 * Turns a stream of activity-history results into the game-history list for a profile. Emissions
 * first pass the RxUtils.onChange filter. Each value that passes is then cast to
 * BnetDestinyActivityHistoryResults. It is converted by
 * ProfileGameHistoryFragment.transformGameHistory, using the definition caches and world database
 * held from construction.
 */
package com.valdelor.bungiemobile.experiences.profile

import com.valdelor.bungiemobile.experiences.profile.gamehistory.ProfileGameHistoryFragment
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.core.data.DefinitionCaches

import rx.Observable

/**
 * Transforms the BnetDestinyActivityHistoryResults into the game history list
 */
internal class ProfileDestinyFragmentGameHistoryTransform(private val definitionCaches: DefinitionCaches, private val worldDatabase: BnetDatabaseWorld) : Function1<Observable<*>, Observable<*>> {
    override fun invoke(obs: Observable<*>): Observable<*> {
        return obs
            .filter(RxUtils.onChange())
            .compose(RxUtils.applyTransform { obj ->
                transformResults(definitionCaches, worldDatabase, obj as BnetDestinyActivityHistoryResults?)
            })
    }

    private fun transformResults(definitionCaches: DefinitionCaches, worldDatabase: BnetDatabaseWorld, data: BnetDestinyActivityHistoryResults?): List<*> {
        return (ProfileGameHistoryFragment.transformGameHistory(data, definitionCaches, worldDatabase))
    }
}
