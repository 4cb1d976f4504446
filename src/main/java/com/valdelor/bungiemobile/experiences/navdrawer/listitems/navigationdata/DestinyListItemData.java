/*
 * Factory for navigation entries that open Destiny screens, pairing a NavigationItem with the
 * Intent that starts its activity. The constructor is private, so callers use the static methods,
 * each of which returns the base NavigationListItemData type. Grimoire is keyed by a membership
 * id, while vendors, legend, progress, advisors and stats are keyed by a character id. Some
 * intents come from the target activity's own helper; the rest are built directly from
 * NavigationItem's m_activityClass with the id added as an extra.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems.navigationdata;

import android.content.Context;
import android.content.Intent;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.advisors.AdvisorsActivity;
import com.valdelor.bungiemobile.experiences.grimoire.GrimoireActivity;
import com.valdelor.bungiemobile.experiences.legend.LegendActivity;
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;
import com.valdelor.bungiemobile.experiences.stats.StatsActivity;
import com.valdelor.bungiemobile.experiences.vendors.VendorsActivity;

public class DestinyListItemData extends NavigationListItemData {

    /**
     * Private: instances come only from the static factories.
     */
    private DestinyListItemData(NavigationItem navButton, Intent intent) {
        super(navButton, intent);
    }

    public static NavigationListItemData grimoire(Context context, DestinyMembershipId destinyMembershipId) {
        final Intent intent = GrimoireActivity.createIntent(context, destinyMembershipId);
        return new DestinyListItemData(NavigationItem.Grimoire, intent);
    }

    public static NavigationListItemData vendors(Context context, DestinyCharacterId destinyCharacterId) {
        final Intent intent = VendorsActivity.createIntent(context, destinyCharacterId);
        return new DestinyListItemData(NavigationItem.Vendors, intent);
    }

    public static NavigationListItemData legend(Context context, DestinyCharacterId destinyCharacterId) {
        final Intent intent = LegendActivity.getIntent(context, destinyCharacterId);
        return new DestinyListItemData(NavigationItem.Legend, intent);
    }

    public static NavigationListItemData progress(Context context, DestinyCharacterId destinyCharacterId) {
        // Progress reuses the advisors extra key, so the activity it opens receives the character
        // id under the same key as the advisors entry.
        final Intent intent = new Intent(context, NavigationItem.Progress.m_activityClass);
        intent.putExtra(AdvisorsActivity.EXTRA_DESTINY_CHARACTER_ID, destinyCharacterId);
        return new DestinyListItemData(NavigationItem.Progress, intent);
    }

    public static NavigationListItemData advisors(Context context, DestinyCharacterId destinyCharacterId) {
        final Intent intent = new Intent(context, NavigationItem.Advisors.m_activityClass);
        intent.putExtra(AdvisorsActivity.EXTRA_DESTINY_CHARACTER_ID, destinyCharacterId);
        return new DestinyListItemData(NavigationItem.Advisors, intent);
    }

    public static NavigationListItemData stats(Context context, DestinyCharacterId destinyCharacterId) {
        final Intent intent = new Intent(context, NavigationItem.Stats.m_activityClass);
        // Stats uses StatsActivity's own key for the id, unlike the progress and advisors entries.
        intent.putExtra(StatsActivity.EXTRA_DESTINY_CHARACTER_ID, destinyCharacterId);
        return new DestinyListItemData(NavigationItem.Stats, intent);
    }

}
