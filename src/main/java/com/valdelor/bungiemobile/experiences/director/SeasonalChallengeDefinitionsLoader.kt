package com.valdelor.bungiemobile.experiences.director

/**
* Maps loaded data through the fragment's seasonal challenge definition loading.
*/
private class SeasonalChallengeDefinitionsLoader(private val m_receiver: D2DirectorDashboardFragment) : (Pair<*, *>) -> Pair<*, *> {
    override fun invoke(p1: Pair<*, *>): Pair<*, *> {
        // Returns whatever pair the fragment produces; the pair's element types are unchecked.
        return m_receiver.loadSeasonalChallengeDefinitions(p1)
    }
}
