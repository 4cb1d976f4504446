/*
 * Tracks page IDs per lore book and membership in the default SharedPreferences, as a string set
 * under one key per pair. markPageRead adds to that set and getUnreadPages returns it.
 */
package com.valdelor.bungiemobile.di.repositories

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import javax.inject.Inject

/** A class that manages reading from SharedPreferences.
 */
class SharedPreferencesRepository @Inject constructor(
    androidContext: Context
) {

    companion object

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(androidContext)

    /**
     * For bookId 12 and membershipId "abc" the key is "LoreBookUnreadTracking12-abc".
     */
    private fun constructLoreBookKey(bookId: Long, membershipId: String) = "LoreBookUnreadTracking$bookId-$membershipId"

    fun markPageRead(pageId: Long, bookId: Long, membershipId: String) {
        val key = constructLoreBookKey(bookId, membershipId)
        // copy, since the set returned by SharedPreferences must not be modified
        val set: MutableSet<String> = sharedPreferences.getStringSet(key, null)?.toMutableSet() ?: mutableSetOf()

        // Adding an ID that is already present leaves the set unchanged.
        set.add(pageId.toString())
        // apply writes to disk asynchronously.
        sharedPreferences.edit().putStringSet(key, set).apply()
    }

    fun getUnreadPages(bookId: Long, membershipId: String): Set<String> {
        // Returns an empty set when nothing was stored for this book and membership.
        val set = sharedPreferences.getStringSet(constructLoreBookKey(bookId, membershipId), null) ?: mutableSetOf()
        return set;
    }
}
