package com.valdelor.bungiemobile.experiences.director

/**
* Forwards the loaded Director data to the fragment.
*/
private class DirectorDataLoadedCallback(private val m_receiver: D2DirectorDashboardFragment) : (Pair<*, *>?) -> Unit {
    override fun invoke(p1: Pair<*, *>?){
        // A null pair is forwarded as is, not filtered here.
        m_receiver.onDirectorDataLoaded(p1)
    }
}
