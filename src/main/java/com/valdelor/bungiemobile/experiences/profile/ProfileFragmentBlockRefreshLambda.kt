package com.valdelor.bungiemobile.experiences.profile

internal class ProfileFragmentBlockRefreshLambda(private val fragment: ProfileFragment) : Function1<ProfileFragmentModel, Unit> {
    override fun invoke(profileFragmentModel: ProfileFragmentModel) {
        // Update local state
        fragment.toggleBlockState()
        // Reload the model to reflect the change
        fragment.onRefresh()
    }
}
