/*
 * Exposes clan banner tables through BnetDatabase. Each by-id getter sends its table name and
 * deserializer to queryWithLong, and each getGetAll getter sends them to queryAll with the extra
 * argument "'order'". The decal and gonfalon image tables share one image deserializer, and the
 * color tables share one color deserializer. A miss is never passed on as null: by-id getters fall
 * back to one of two placeholders built in init, and list getters fall back to a new empty list.
 */
package com.valdelor.bungienet.platform.codegen.database

import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyImageDefinition
import com.valdelor.bungienet.platform.database.BnetDatabase

class BnetDatabaseClanBanner(defaultNullString: String, statusListener: BnetDatabase.StatusListener) : BnetDatabase(statusListener) {
    /**
     * Placeholder for every image-table miss, built once with id 0L and defaultNullString in both
     * string fields; the same instance is returned from all four image getters.
     */
    private val m_nullBnetDestinyImageDefinition: BnetDestinyImageDefinition
    /**
     * Placeholder for every color-table miss, built with 0L and four zero ints and shared by all
     * four color getters.
     */
    private val m_nullBnetDestinyColorDefinition: BnetDestinyColorDefinition

    init {
        m_nullBnetDestinyImageDefinition = BnetDestinyImageDefinition(
                0L ,
                defaultNullString,
                defaultNullString)

        m_nullBnetDestinyColorDefinition = BnetDestinyColorDefinition(
                0L ,
                0 ,
                0 ,
                0 ,
                0)
    }
    /**
     * For example, if queryWithLong yields null for getDecals(5), the caller receives the image
     * placeholder with id 0L rather than null.
     */
    fun getDecals(id: Long): BnetDestinyImageDefinition? {
        val ret = queryWithLong(id, "Decals", BnetDestinyImageDefinition.Companion.DESERIALIZER)
        return if (ret != null) ret else m_nullBnetDestinyImageDefinition
    }

    /**
     * A null from queryAll becomes a fresh empty ArrayList, so callers can iterate the result
     * without a null check; each call makes its own list.
     */
    fun getGetAllDecals(): List<BnetDestinyImageDefinition?>? {
        val ret = queryAll("Decals", BnetDestinyImageDefinition.Companion.DESERIALIZER, "'order'")
        return if (ret != null) ret else ArrayList<BnetDestinyImageDefinition>()
    }

    /**
     * Primary and secondary decal colors come from separate tables but fall back to the same color
     * placeholder, so a miss in either looks identical.
     */
    fun getDecalPrimaryColors(id: Long): BnetDestinyColorDefinition? {
        val ret = queryWithLong(id, "DecalPrimaryColors", BnetDestinyColorDefinition.Companion.DESERIALIZER)
        return if (ret != null) ret else m_nullBnetDestinyColorDefinition
    }

    fun getGetAllDecalPrimaryColors(): List<BnetDestinyColorDefinition?>? {
        val ret = queryAll("DecalPrimaryColors", BnetDestinyColorDefinition.Companion.DESERIALIZER, "'order'")
        return if (ret != null) ret else ArrayList<BnetDestinyColorDefinition>()
    }

    fun getDecalSecondaryColors(id: Long): BnetDestinyColorDefinition? {
        val ret = queryWithLong(id, "DecalSecondaryColors", BnetDestinyColorDefinition.Companion.DESERIALIZER)
        return if (ret != null) ret else m_nullBnetDestinyColorDefinition
    }

    fun getGetAllDecalSecondaryColors(): List<BnetDestinyColorDefinition?>? {
        val ret = queryAll("DecalSecondaryColors", BnetDestinyColorDefinition.Companion.DESERIALIZER, "'order'")
        return if (ret != null) ret else ArrayList<BnetDestinyColorDefinition>()
    }

    fun getGonfalons(id: Long): BnetDestinyImageDefinition? {
        val ret = queryWithLong(id, "Gonfalons", BnetDestinyImageDefinition.Companion.DESERIALIZER)
        return if (ret != null) ret else m_nullBnetDestinyImageDefinition
    }

    fun getGetAllGonfalons(): List<BnetDestinyImageDefinition?>? {
        val ret = queryAll("Gonfalons", BnetDestinyImageDefinition.Companion.DESERIALIZER, "'order'")
        return if (ret != null) ret else ArrayList<BnetDestinyImageDefinition>()
    }

    fun getGonfalonColors(id: Long): BnetDestinyColorDefinition? {
        val ret = queryWithLong(id, "GonfalonColors", BnetDestinyColorDefinition.Companion.DESERIALIZER)
        return if (ret != null) ret else m_nullBnetDestinyColorDefinition
    }

    fun getGetAllGonfalonColors(): List<BnetDestinyColorDefinition?>? {
        val ret = queryAll("GonfalonColors", BnetDestinyColorDefinition.Companion.DESERIALIZER, "'order'")
        return if (ret != null) ret else ArrayList<BnetDestinyColorDefinition>()
    }

    fun getGonfalonDetails(id: Long): BnetDestinyImageDefinition? {
        val ret = queryWithLong(id, "GonfalonDetails", BnetDestinyImageDefinition.Companion.DESERIALIZER)
        return if (ret != null) ret else m_nullBnetDestinyImageDefinition
    }

    fun getGetAllGonfalonDetails(): List<BnetDestinyImageDefinition?>? {
        val ret = queryAll("GonfalonDetails", BnetDestinyImageDefinition.Companion.DESERIALIZER, "'order'")
        return if (ret != null) ret else ArrayList<BnetDestinyImageDefinition>()
    }

    /**
     * Gonfalon detail colors use the same color deserializer and placeholder, so a zeroed color
     * can come from any of the four color tables.
     */
    fun getGonfalonDetailColors(id: Long): BnetDestinyColorDefinition? {
        val ret = queryWithLong(id, "GonfalonDetailColors", BnetDestinyColorDefinition.Companion.DESERIALIZER)
        return if (ret != null) ret else m_nullBnetDestinyColorDefinition
    }

    fun getGetAllGonfalonDetailColors(): List<BnetDestinyColorDefinition?>? {
        val ret = queryAll("GonfalonDetailColors", BnetDestinyColorDefinition.Companion.DESERIALIZER, "'order'")
        return if (ret != null) ret else ArrayList<BnetDestinyColorDefinition>()
    }

    fun getSquareDecals(id: Long): BnetDestinyImageDefinition? {
        val ret = queryWithLong(id, "SquareDecals", BnetDestinyImageDefinition.Companion.DESERIALIZER)
        return if (ret != null) ret else m_nullBnetDestinyImageDefinition
    }

}
