package com.valdelor.bungiemobile.experiences.records.lore

import androidx.lifecycle.ViewModel
import com.valdelor.bungiemobile.di.repositories.AssetManagementRepository
import com.valdelor.bungiemobile.di.repositories.SharedPreferencesRepository
import com.valdelor.core.DestinyMembershipId
import javax.inject.Inject

/**
 * Read state of a lore book's pages, kept per book and membership in the shared preferences (the
 * same set that BookListFragment counts as read pages).
 */
class LoreBookViewModel @Inject constructor(
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val assetManagementRepository: AssetManagementRepository,
) : ViewModel() {

    fun isPageUnread(pageRecordHash: Long, bookHash: Long, membershipId: DestinyMembershipId): Boolean {
        // The repository's set holds the pages marked read.
        return !sharedPreferencesRepository.getUnreadPages(bookHash, membershipId.m_membershipId).contains(pageRecordHash.toString())
    }

    fun markPageRead(pageRecordHash: Long, bookHash: Long, membershipId: DestinyMembershipId) {
        sharedPreferencesRepository.markPageRead(pageRecordHash, bookHash, membershipId.m_membershipId)
    }
}
