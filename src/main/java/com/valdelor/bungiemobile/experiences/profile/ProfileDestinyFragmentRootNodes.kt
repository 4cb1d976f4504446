/*
 * Ignores its input and returns the triumph root-node definitions from
 * TriumphsFragment.getRootNodes, so any emission, including null, maps to them.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.content.Context

import com.valdelor.bungiemobile.experiences.records.entry.TriumphsFragment

internal class ProfileDestinyFragmentRootNodes(private val ctx: Context) : Function1<Any?, TriumphsFragment.Companion.TriumphsDefinitionData> {
    override fun invoke(obj: Any?): TriumphsFragment.Companion.TriumphsDefinitionData {
        return (TriumphsFragment.getRootNodes(ctx))
    }
}
