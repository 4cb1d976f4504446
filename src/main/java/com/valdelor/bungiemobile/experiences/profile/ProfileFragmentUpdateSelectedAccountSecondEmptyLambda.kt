/*
 * A callback that takes the profile model and performs no action.
 */
package com.valdelor.bungiemobile.experiences.profile

internal object ProfileFragmentUpdateSelectedAccountSecondEmptyLambda : Function1<ProfileFragmentModel, Unit> {
    override fun invoke(profileFragmentModel: ProfileFragmentModel) {
    }
}
