/*
 * Holds one item instance's state, read from and written to JSON through Jackson's streaming API.
 * parseFromJson walks the tokens of one object into locals and passes them to the constructor,
 * while serializeToJson writes each non-null property back under the same field name. Enum
 * properties travel as numbers, and the flag set cannotEquipReason travels as a single combined
 * number. Only isEquipped and canEquip can change after construction, and changing either clears
 * the cached hash that hashCode builds lazily.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDamageType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyBreakerType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyStat
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetEquipFailureReason
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every property is nullable, and a field absent from the JSON stays null. The constructor
 * argument order must match the argument list built at the end of parseFromJson.
 */
open class BnetDestinyItemInstanceComponent(
    val damageType: BnetDamageType?,
    val damageTypeHash: Long?,
    val primaryStat: BnetDestinyStat?,
    val itemLevel: Int?,
    val quality: Int?,
    isEquipped: Boolean?,
    canEquip: Boolean?,
    val equipRequiredLevel: Int?,
    val unlockHashesRequiredToEquip: MutableList<Long>?,
    val cannotEquipReason: EnumSet<BnetEquipFailureReason>?,
    val breakerType: BnetDestinyBreakerType?,
    val breakerTypeHash: Long?,
    val energy: BnetDestinyItemInstanceEnergy?,
    val gearTier: Int?
) : BnetDataModel() {

    /**
     * Assigning through this setter clears m_hashCode, so a hash cached before the change is not
     * reused with the new value.
     */
    @set:JvmName("setEquipped")
    var isEquipped: Boolean? = isEquipped
        set(value) {
            field = value
            m_hashCode = null
        }

    /**
     * Same rule as isEquipped: the cached hash is dropped whenever this changes.
     */
    @set:JvmName("setCanEquip")
    var canEquip: Boolean? = canEquip
        set(value) {
            field = value
            m_hashCode = null
        }

    companion object {
        /**
         * Writes a complete object, braces included, into an in-memory buffer and returns it as a
         * string.
         */
        fun serializeToJson(obj: BnetDestinyItemInstanceComponent): String {
            val sw = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jgen, obj, true)
            // Closing flushes the generator's buffered output into the StringWriter, so the buffer
            // is read only after this call.
            jgen.close()
            return sw.toString()
        }

        /**
         * Passing false for writeStartAndEnd leaves the braces to the caller, so these fields can
         * be written into an object the caller has already opened. A null property is left out
         * entirely rather than written as null, and parseFromJson reads a missing field back as
         * null.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyItemInstanceComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            if (obj.damageType != null) {
                jgen.writeFieldName("damageType")
                // The enum is written as its numeric value, while parseFromJson also accepts a
                // name.
                jgen.writeNumber(obj.damageType.value)
            }

            if (obj.damageTypeHash != null) {
                jgen.writeFieldName("damageTypeHash")
                jgen.writeNumber(obj.damageTypeHash)
            }

            if (obj.primaryStat != null) {
                jgen.writeFieldName("primaryStat")
                BnetDestinyStat.serializeToJson(jgen, obj.primaryStat, true)
            }

            if (obj.itemLevel != null) {
                jgen.writeFieldName("itemLevel")
                jgen.writeNumber(obj.itemLevel)
            }

            if (obj.quality != null) {
                jgen.writeFieldName("quality")
                jgen.writeNumber(obj.quality)
            }

            if (obj.isEquipped != null) {
                jgen.writeFieldName("isEquipped")
                // The not-null assertion is needed because isEquipped is a mutable property, so
                // the null check above does not smart-cast it.
                jgen.writeBoolean(obj.isEquipped!!)
            }

            if (obj.canEquip != null) {
                jgen.writeFieldName("canEquip")
                jgen.writeBoolean(obj.canEquip!!)
            }

            if (obj.equipRequiredLevel != null) {
                jgen.writeFieldName("equipRequiredLevel")
                jgen.writeNumber(obj.equipRequiredLevel)
            }

            // An empty list is written as [], which differs from a null list, whose field is left
            // out.
            if (obj.unlockHashesRequiredToEquip != null) {
                jgen.writeFieldName("unlockHashesRequiredToEquip")
                jgen.writeStartArray()
                for (v in obj.unlockHashesRequiredToEquip) {
                    jgen.writeNumber(v)
                }
                jgen.writeEndArray()
            }

            if (obj.cannotEquipReason != null) {
                jgen.writeFieldName("cannotEquipReason")
                // The whole set is folded into one number, and parseFromJson turns it back into a
                // set with BnetEquipFailureReason.fromInt.
                jgen.writeNumber(BnetEquipFailureReason.enumSetValue(obj.cannotEquipReason))
            }

            if (obj.breakerType != null) {
                jgen.writeFieldName("breakerType")
                jgen.writeNumber(obj.breakerType.value)
            }

            if (obj.breakerTypeHash != null) {
                jgen.writeFieldName("breakerTypeHash")
                jgen.writeNumber(obj.breakerTypeHash)
            }

            if (obj.energy != null) {
                jgen.writeFieldName("energy")
                BnetDestinyItemInstanceEnergy.serializeToJson(jgen, obj.energy, true)
            }

            if (obj.gearTier != null) {
                jgen.writeFieldName("gearTier")
                jgen.writeNumber(obj.gearTier)
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemInstanceComponent? {
            // Precondition: the parser sits on the object's START_OBJECT. On any other token,
            // skipChildren passes over that value (an array or object is skipped to its end), and
            // null is returned instead of a half-read object.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var damageType: BnetDamageType? = null
            var damageTypeHash: Long? = null
            var primaryStat: BnetDestinyStat? = null
            var itemLevel: Int? = null
            var quality: Int? = null
            var isEquipped: Boolean? = null
            var canEquip: Boolean? = null
            var equipRequiredLevel: Int? = null
            var unlockHashesRequiredToEquip: MutableList<Long>? = null
            var cannotEquipReason: EnumSet<BnetEquipFailureReason>? = null
            var breakerType: BnetDestinyBreakerType? = null
            var breakerTypeHash: Long? = null
            var energy: BnetDestinyItemInstanceEnergy? = null
            var gearTier: Int? = null

            // Each pass reads one field name, moves onto its value and stores it. The loop exits
            // with the parser on this object's END_OBJECT, and unknown field names match no branch
            // and are ignored.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                when (fieldname) {
                    "damageType" -> {
                        if (jp.currentToken === JsonToken.VALUE_NULL) {
                            damageType = null
                        } else if (jp.currentToken.isNumeric) {
                            damageType = BnetDamageType.fromInt(jp.intValue)
                        } else {
                            damageType = BnetDamageType.fromString(jp.text)
                        }
                    }
                    "damageTypeHash" -> damageTypeHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "primaryStat" -> primaryStat = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyStat.parseFromJson(jp)
                    "itemLevel" -> itemLevel = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "quality" -> quality = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "isEquipped" -> isEquipped = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    "canEquip" -> canEquip = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    "equipRequiredLevel" -> equipRequiredLevel = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "unlockHashesRequiredToEquip" -> {
                        // The list is created before the token check, so a JSON null or any
                        // non-array value gives an empty list rather than null.
                        unlockHashesRequiredToEquip = ArrayList()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                // Null elements are dropped, so [1, null, 2] is stored as [1, 2].
                                val val_ = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                if (val_ != null) {
                                    unlockHashesRequiredToEquip.add(val_)
                                }
                            }
                        }
                    }
                    "cannotEquipReason" -> cannotEquipReason = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetEquipFailureReason.fromInt(jp.intValue)
                    "breakerType" -> {
                        if (jp.currentToken === JsonToken.VALUE_NULL) {
                            breakerType = null
                        } else if (jp.currentToken.isNumeric) {
                            breakerType = BnetDestinyBreakerType.fromInt(jp.intValue)
                        } else {
                            breakerType = BnetDestinyBreakerType.fromString(jp.text)
                        }
                    }
                    "breakerTypeHash" -> breakerTypeHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "energy" -> energy = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyItemInstanceEnergy.parseFromJson(jp)
                    "gearTier" -> gearTier = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                }
                // If the value left the parser on a START_OBJECT or START_ARRAY, as an unknown
                // field with a nested value does, this jumps to its matching end so that the next
                // nextToken reaches the following field name. Scalars are left untouched.
                jp.skipChildren()
            }

            // Arguments are passed by position, so their order has to follow the constructor
            // declaration.
            return BnetDestinyItemInstanceComponent(
                damageType,
                damageTypeHash,
                primaryStat,
                itemLevel,
                quality,
                isEquipped,
                canEquip,
                equipRequiredLevel,
                unlockHashesRequiredToEquip,
                cannotEquipReason,
                breakerType,
                breakerTypeHash,
                energy,
                gearTier
            )
        }

        /**
         * Turns any exception from parsing, including a null parser hitting the not-null
         * assertion, into a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyItemInstanceComponent> =
            ClassDeserializer { jp ->
                try {
                    parseFromJson(jp!!)
                } catch (ex: Exception) {
                    null
                }
            }
    }

    /**
     * Returns the JSON text of the object. If serialization throws, it logs a warning and returns
     * an empty string.
     */
    override fun toString(): String {
        var result: String? = null
        try {
            result = BnetDestinyItemInstanceComponent.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyItemInstance", "Failed to serialize ")
        }

        result?.let { return it }
        return ""
    }

    override fun hashCode(): Int {
        // Computed on the first call and cached in m_hashCode. Later assignments to isEquipped or
        // canEquip clear the cached value so it is computed again.
        if (m_hashCode == null) {
            m_hashCode = HashCodeBuilder(25, 51)
                .apply {
                    // The lambda is only created, never invoked, so damageType adds nothing to the hash
                    damageType?.let { { append(it.value) } }
                }
                .append(damageTypeHash)
                .append(primaryStat)
                .append(itemLevel)
                .append(quality)
                .append(isEquipped)
                .append(canEquip)
                .append(equipRequiredLevel)
                .apply {
                    // Collections are hashed element by element, so a null list and an empty list
                    // add the same nothing to the hash. EnumSet iterates in the enum's declaration
                    // order, so equal sets hash alike.
                    unlockHashesRequiredToEquip?.let { for (v in it) { append(v) } }
                    cannotEquipReason?.let { for (v in it) { append(v.value) } }
                }
                .append(breakerType)
                .append(breakerTypeHash)
                .append(energy)
                .append(gearTier)
                .build()
        }
        // m_hashCode was set above if it was null, so the assertion holds here.
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals an instance of this exact class.
        if (javaClass != other?.javaClass) return false
        val obj = other as BnetDestinyItemInstanceComponent

        if (damageType != obj.damageType) return false
        if (damageTypeHash != obj.damageTypeHash) return false
        if (primaryStat != obj.primaryStat) return false
        if (itemLevel != obj.itemLevel) return false
        if (quality != obj.quality) return false
        if (isEquipped != obj.isEquipped) return false
        if (canEquip != obj.canEquip) return false
        if (equipRequiredLevel != obj.equipRequiredLevel) return false

        // Lists compare element by element in order, so [1, 2] and [2, 1] are unequal, and so are
        // a null list and an empty one.
        if (unlockHashesRequiredToEquip != obj.unlockHashesRequiredToEquip) return false

        // EnumSet equality is set equality, so the order in which reasons were added does not
        // matter.
        if (cannotEquipReason != obj.cannotEquipReason) return false

        if (breakerType != obj.breakerType) return false
        if (breakerTypeHash != obj.breakerTypeHash) return false
        // Nested objects are compared with their own equals.
        if (energy != obj.energy) return false
        if (gearTier != obj.gearTier) return false
        return true
    }
}
