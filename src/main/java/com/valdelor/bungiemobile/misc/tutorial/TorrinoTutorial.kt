/*
 * Groups two tutorial definitions, each pairing an identifier string with a title resource and a
 * message resource. The filter tutorial also passes one extra argument.
 */
package com.valdelor.bungiemobile.misc.tutorial

import com.valdelor.bungiemobile.R

abstract class TorrinoTutorial : ITutorialItem {
    class FireteamInviteTutorial : TutorialItem("FireteamInviteTutorial", R.string.orbit_TutorialInviteFireteam, R.string.orbit_TutorialInviteFireteamMessage)
    class FireteamFilter : TutorialItem("FireteamFilterTutorial", R.string.orbit_TutorialFilterFireTeam, R.string.orbit_TutorialSetFireteamFilters, 1)
}
