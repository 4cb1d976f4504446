/*
 * Treats vendor item state as a bit mask: fromInt splits an int into an EnumSet of flags,
 * enumSetValue ORs a set back into an int, and the private deserializer passes the parser's int to
 * fromInt, returning null when the token can't be read as an int.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

/**
 * THIS ENUM DEFINES FLAG VALUES!
 */
enum class BnetDestinyVendorItemState constructor(val value: Int) {
  None(0),
  Incomplete(1),
  RewardAvailable(2),
  Complete(4),
  New(8),
  Featured(16),
  Ending(32),
  OnSale(64),
  Owned(128),
  WideView(256),
  NexusAttention(512),
  SetDiscount(1024),
  PriceDrop(2048),
  DailyOffer(4096),
  Charity(8192),
  SeasonalRewardExpiration(16384),
  BestDeal(32768),
  Popular(65536),
  Free(131072),
  Locked(262144),
  Paracausal(524288),
  Cryptarch(1048576),
  ArtifactPerkOwned(2097152),
  Savings(4194304),
  Ineligible(8388608),
  ArtifactPerkBoosted(16777216),
  SeasonalArchiveFree(33554432);

  companion object {

    private val DESERIALIZER = ClassDeserializer { jsonParser ->
      try {
        fromInt(jsonParser.intValue)
      } catch (e: Exception) {
        null
      }
    }

    // Collects every flag whose bits are all set in the given mask; None only matches a mask of 0
    fun fromInt(i: Int): EnumSet<BnetDestinyVendorItemState> {
      val result = EnumSet.noneOf(BnetDestinyVendorItemState::class.java)
      for (flagsEnumValue in BnetDestinyVendorItemState.entries) {
        val value = flagsEnumValue.value
        // For example, i = 6 gives {RewardAvailable, Complete}, i = 0 gives {None}, and i = -1
        // sets every bit and gives every flag except None; bits above 33554432 match no constant
        // and are dropped.
        if (value == i || (value != 0 && (value and i) == value)) {
          result.add(flagsEnumValue)
        }
      }
      return result
    }

    fun enumSetValue(enumSet:EnumSet<BnetDestinyVendorItemState>) : Int {
      var result = 0

      for (value in enumSet) {
        // None adds no bits, so an empty set and {None} both give 0.
        result = result or value.value
      }

      return result
    }
  }

  override fun toString(): String {
    return value.toString()
  }
}
