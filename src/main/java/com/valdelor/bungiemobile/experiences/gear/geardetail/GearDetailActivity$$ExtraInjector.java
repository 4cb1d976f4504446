/*
 * Copies each known extra from a source, looked up through the Dart finder, into the matching
 * field of a GearDetailActivity. The keys are the same strings that the activity's intent
 * factories write, so a key renamed on one side must be renamed on the other.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail;

import com.f2prateek.dart.Dart;

public class GearDetailActivity$$ExtraInjector
{
  public static void inject(Dart.Finder finder, GearDetailActivity target, Object source)
  {
    // Extras are read one at a time into this variable; a null result leaves the field at its
    // current value, so an absent key never clears a field.
    Object resource;
    resource = finder.getExtra(source, "REWARD_ITEM_SOCKET_OVERRIDE_STATE");

    if (resource != null)
    {
      // Each cast throws ClassCastException if a value of another type was stored under the key.
      target.m_rewardItemSocketOverrideState = (com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionRewardItemSocketOverrideState) resource;
    }

    resource = finder.getExtra(source, "ITEM_INSTANCE_ID");

    if (resource != null)
    {
      target.m_itemInstanceId = (java.lang.String) resource;
    }

    resource = finder.getExtra(source, "ITEM_HASH");

    if (resource != null)
    {
      // The factories pass a boxed Long, which goes through putExtra's Serializable overload, so
      // it comes back here as a Long.
      target.m_itemHash = (java.lang.Long) resource;
    }

    resource = finder.getExtra(source, "COLLECTIBLE_DEFINITION");

    if (resource != null)
    {
      target.m_collectibleDefinition = (com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectibleDefinition) resource;
    }

    resource = finder.getExtra(source, "EXTRA_COLLECTIBLE_HASH");

    if (resource != null)
    {
      target.m_collectibleHash = (java.lang.Long) resource;
    }

    resource = finder.getExtra(source, "CHARACTER_ID");

    if (resource != null)
    {
      target.m_characterId = (com.valdelor.core.DestinyCharacterId) resource;
    }

    resource = finder.getExtra(source, "ANY_CHARACTER_ID");

    if (resource != null)
    {
      target.m_anyCharacterId = (com.valdelor.core.DestinyCharacterId) resource;
    }

    resource = finder.getExtra(source, "ITEM_OVERRIDE");

    if (resource != null)
    {
      target.m_itemOverride = (com.valdelor.bungienet.platform.codegen.contracts.consolidated.BnetDestinyConsolidatedItemResponse) resource;
    }

    resource = finder.getExtra(source, "FAILURE_STRING");

    if (resource != null)
    {
      target.m_failureString = (java.lang.String) resource;
    }

    resource = finder.getExtra(source, "STRING_VARIABLES");

    if (resource != null)
    {
      // The map comes back as a HashMap because the factories only accept a HashMap, which the
      // intent stores as a Serializable.
      target.m_stringVariables = (java.util.HashMap) resource;
    }

    resource = finder.getExtra(source, "PLUG_HASHES");

    if (resource != null)
    {
      target.m_overridePlugHashes = (long[]) resource;
    }

    resource = finder.getExtra(source, "MEMBERSHIP_ID");

    if (resource != null)
    {
      target.m_membershipId = (com.valdelor.core.DestinyMembershipId) resource;
    }

  }
}
