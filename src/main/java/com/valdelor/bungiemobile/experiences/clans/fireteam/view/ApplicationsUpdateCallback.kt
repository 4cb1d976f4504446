/*
 * Receives the listing-applications result once and hands its application list to the lobby
 * fragment, to be drawn into the applicants section. After that it detaches every observer that
 * this fragment's view has on the source LiveData. The fragment's view must still exist when this
 * runs, because it reads viewLifecycleOwner.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import androidx.lifecycle.LiveData

import com.valdelor.bungienet.platform.LiveDataBnetServiceResult
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderGetListingApplicationsResponse
import com.valdelor.core.DestinyCharacterId

internal class ApplicationsUpdateCallback constructor(private val applicationsLiveData: LiveData<LiveDataBnetServiceResult<BnetDestinyFireteamFinderGetListingApplicationsResponse>>, private val fragment: FireteamFinderLobbyFragment, private val ownerDestinyCharacter: DestinyCharacterId) : Function1<LiveDataBnetServiceResult<BnetDestinyFireteamFinderGetListingApplicationsResponse>?, Unit> {

    override fun invoke(applicationsResult: LiveDataBnetServiceResult<BnetDestinyFireteamFinderGetListingApplicationsResponse>?) {
        val applicationsResponse: BnetDestinyFireteamFinderGetListingApplicationsResponse? = applicationsResult?.data
        if (applicationsResponse != null) {
            // Nothing is drawn unless both the application list and the fragment's applicants
            // section are present.
            if (applicationsResponse.applications != null && fragment.applicantsSection != null) {
                fragment.showApplications(applicationsResponse.applications!!, ownerDestinyCharacter, fragment.applicantsSection!!)
            }
        }

        // This runs whether or not data arrived, so the first result delivered, even an empty one,
        // ends observation.
        applicationsLiveData.removeObservers(fragment.viewLifecycleOwner)
    }
}
