/*
 * Two package-visible static flags kept as global state; both start false.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.publicfireteams.landing;

public abstract class PublicFireteamsLandingFragmentKt {
    static boolean hasClan;

    static boolean isClanTab;

}
