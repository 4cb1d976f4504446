package com.valdelor.bungiemobile.experiences.director

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail

/**
* Callback executed whenever the user details have been loaded.
*/
private class UserDetailsLoadedCallback(private val m_receiver: D2DirectorDashboardFragment) : (BnetUserDetail?) -> Unit {
    /**
     * A null detail is forwarded unchanged; the fragment decides how to handle it.
     */
    override fun invoke(p1: BnetUserDetail?){
        m_receiver.userDetailsLoaded(p1)
    }
}
