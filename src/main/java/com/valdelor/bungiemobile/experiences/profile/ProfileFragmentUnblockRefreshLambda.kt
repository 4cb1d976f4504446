package com.valdelor.bungiemobile.experiences.profile

internal class ProfileFragmentUnblockRefreshLambda(private val fragment: ProfileFragment) : Function1<ProfileFragmentModel, Unit> {
    override fun invoke(profileFragmentModel: ProfileFragmentModel) {
        // Update local state
        fragment.toggleBlockState()
        // Update model to reflect change
        fragment.onRefresh()
    }
}
