/*
 * Copies launch extras into a GearDetailFragment's fields, reading each value by its string key
 * through the Dart finder. Each key is handled the same way: look it up, and cast and assign it
 * only when it is present. The fields must already be reachable from this package, and the keys
 * must match whatever code stores the extras.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail;

import com.valdelor.bungienet.platform.codegen.contracts.consolidated.BnetDestinyConsolidatedItemResponse;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionRewardItemSocketOverrideState;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.f2prateek.dart.Dart;

import java.util.HashMap;

public class GearDetailFragment$$ExtraInjector {
    /**
     * Assigns only non-null values, so a missing extra leaves the matching field's existing value
     * in place. A value of a different type than the cast expects throws ClassCastException, and
     * the fields set before that point stay set.
     */
    public static void inject(Dart.Finder finder, GearDetailFragment target, Object source) {
        Object value;
        value = finder.getExtra(source, "REWARD_ITEM_SOCKET_OVERRIDE_STATE");
        if (value != null) {
            target.m_rewardItemSocketOverrideState = (BnetDestinyProgressionRewardItemSocketOverrideState) value;
        }
        value = finder.getExtra(source, "ITEM_INSTANCE_ID");
        if (value != null) {
            target.m_itemInstanceId = (String) value;
        }
        value = finder.getExtra(source, "ITEM_HASH");
        if (value != null) {
            target.m_itemHash = (Long) value;
        }
        // The collectible hash is read from the "COLLECTIBLE" key, so whoever stores this extra
        // must use that exact key.
        value = finder.getExtra(source, "COLLECTIBLE");
        if (value != null) {
            target.m_collectibleHash = (Long) value;
        }
        value = finder.getExtra(source, "LOAD_DEFINITIONS_ONLY");
        if (value != null) {
            target.m_loadDefinitionsOnly = (Boolean) value;
        }
        value = finder.getExtra(source, "CHARACTER_ID");
        if (value != null) {
            target.m_characterId = (DestinyCharacterId) value;
        }
        value = finder.getExtra(source, "ANY_CHARACTER_ID");
        if (value != null) {
            target.m_anyCharacterId = (DestinyCharacterId) value;
        }
        value = finder.getExtra(source, "MEMBERSHIP_ID");
        if (value != null) {
            target.m_membershipId = (DestinyMembershipId) value;
        }
        value = finder.getExtra(source, "ITEM_OVERRIDE");
        if (value != null) {
            target.m_itemOverride = (BnetDestinyConsolidatedItemResponse) value;
        }
        value = finder.getExtra(source, "OVERRIDE_PLUGS");
        if (value != null) {
            target.m_overridePlugHashes = (long[]) value;
        }
        value = finder.getExtra(source, "ARG_STRING_VARIABLES");
        if (value != null) {
            target.m_stringVariables = (HashMap) value;
        }
        value = finder.getExtra(source, "FAILURE_STRING");
        if (value != null) {
            target.m_failureString = (String) value;
        }
    }
}
