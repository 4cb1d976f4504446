/*
 * Holds one loadout requirement of an activity: a slot hash, the item hashes allowed in it and the
 * allowed weapon subtypes. It converts to and from JSON with a streaming Jackson generator and
 * parser, and toString reuses the same writer. serializeToJson writes only non-null fields, so
 * parseFromJson gives back null for any field that was left out. hashCode is built once from the
 * three fields and kept in the inherited m_hashCode, while equals compares the same fields after
 * checking the exact runtime class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemSubType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyActivityLoadoutRequirement(
    val equipmentSlotHash: Long?,
    val allowedEquippedItemHashes: List<Number>?,
    val allowedWeaponSubTypes: List<BnetDestinyItemSubType>?
) : BnetDataModel() {

    /**
     * Gives the object's JSON text, or an empty string after logging a warning if serializing
     * throws, so a failure never leaves toString.
     */
    override fun toString(): String {
        val s: String? = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityLoad", "Failed to serialize ")
            null
        }
        return s ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed only while m_hashCode is null. The first call stores it, and later
        // calls return the stored value without reading the fields again.
        var cachedHashCode = m_hashCode

        return if (cachedHashCode == null) {
            // Both seeds are odd, as HashCodeBuilder requires. Elements are appended one at a
            // time, so a null list adds nothing and hashes the same as an empty list.
            val builder = HashCodeBuilder(77, 23)
            builder.append(equipmentSlotHash)
            if (allowedEquippedItemHashes != null) {
                for (item in allowedEquippedItemHashes) {
                    // Each hash is widened with toLong, so an Int and a Long holding the same
                    // value add the same amount to the hash.
                    builder.append(item.toLong())
                }
            }
            if (allowedWeaponSubTypes != null) {
                for (item in allowedWeaponSubTypes) {
                    builder.append(item)
                }
            }
            cachedHashCode = builder.build()
            m_hashCode = cachedHashCode
            cachedHashCode!!
        } else {
            cachedHashCode
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Comparing runtime classes means an instance of a subclass of this open class is never
        // equal to a plain instance, even when every field matches.
        if (javaClass != other?.javaClass) {
            return false
        }

        val otherV3: BnetDestinyActivityLoadoutRequirement = other as BnetDestinyActivityLoadoutRequirement
        if (equipmentSlotHash != otherV3.equipmentSlotHash) {
            return false
        }
        // List equality checks element by element in order, so the same hashes in a different
        // order make the objects unequal.
        if (allowedEquippedItemHashes != otherV3.allowedEquippedItemHashes) {
            return false
        }
        if (allowedWeaponSubTypes != otherV3.allowedWeaponSubTypes) {
            return false
        }

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyActivityLoadoutRequirement): String {
            val writer = StringWriter()

            // Closing the generator flushes its buffered output into the writer, which is why the
            // writer is read only after close.
            val generator: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)

            generator.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false only the fields are written, so a caller can place them
         * inside an object it has already opened. With true they are wrapped in their own braces.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivityLoadoutRequirement, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            val equipmentSlotHash: Long? = obj.equipmentSlotHash
            // A null field is left out entirely rather than written as JSON null.
            if (equipmentSlotHash != null) {
                generator.writeFieldName("equipmentSlotHash")
                generator.writeNumber(equipmentSlotHash)
            }


            val allowedEquippedItemHashes: List<Number>? = obj.allowedEquippedItemHashes
            if (allowedEquippedItemHashes != null) {
                generator.writeFieldName("allowedEquippedItemHashes")
                generator.writeStartArray()
                for (item in allowedEquippedItemHashes) {
                    generator.writeNumber(item.toLong())
                }
                generator.writeEndArray()
            }


            val allowedWeaponSubTypes: List<BnetDestinyItemSubType>? = obj.allowedWeaponSubTypes
            if (allowedWeaponSubTypes != null) {
                generator.writeFieldName("allowedWeaponSubTypes")
                generator.writeStartArray()
                for (item in allowedWeaponSubTypes) {
                    // Subtypes are written as their numeric value, so a list of two subtypes
                    // becomes an array of two numbers.
                    generator.writeNumber(item.value)
                }
                generator.writeEndArray()
            }


            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityLoadoutRequirement? {
            // The parser should always be on the start object token
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                // Any other starting token, such as a JSON null or an array, is skipped whole and
                // produces null instead of an object.
                jp.skipChildren()
                return null
            }

            var equipmentSlotHash: Long? = null
            var allowedEquippedItemHashes: MutableList<Number>? = null
            var allowedWeaponSubTypes: MutableList<BnetDestinyItemSubType>? = null


            // Each pass reads a field name, moves onto its value and handles it. The loop ends at
            // this object's own closing brace.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                var fieldName: String? = jp.getCurrentName()
                jp.nextToken()

                // The branch is chosen by the name's hash code and then confirmed by an equality
                // check. An unknown name matches no branch, and its value is skipped further down.
                if (fieldName != null) when (fieldName.hashCode()) {
                    663921693 -> if (fieldName == "allowedWeaponSubTypes") {
                        // The list is created before the token check, so a value that is not an
                        // array, such as null, leaves an empty list rather than null.
                        allowedWeaponSubTypes = ArrayList()
                        if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val arrayEntry: BnetDestinyItemSubType? = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
                                    // protect against inserting nulls into the list
                                    null
                                } else if (jp.getCurrentToken().isNumeric()) {
                                    // Numbers go through fromInt and any other token through
                                    // fromString. An entry for which the lookup returns null is
                                    // dropped.
                                    BnetDestinyItemSubType.fromInt(jp.getIntValue())
                                } else {
                                    BnetDestinyItemSubType.fromString(jp.getText())
                                }

                                if (arrayEntry != null) {
                                    allowedWeaponSubTypes.add(arrayEntry)
                                }
                            }
                        }
                    }
                    1549279030 -> if (fieldName == "allowedEquippedItemHashes") {
                        allowedEquippedItemHashes = ArrayList()
                        if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val arrayEntry: Long? = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
                                    // protect against inserting nulls into the list
                                    null
                                } else {
                                    // For example, [10, null, 30] becomes [10, 30], because null
                                    // entries are never stored.
                                    jp.getLongValue()
                                }

                                if (arrayEntry != null) {
                                    allowedEquippedItemHashes.add(arrayEntry)
                                }
                            }
                        }
                    }
                    1635371994 -> if (fieldName == "equipmentSlotHash") {
                        equipmentSlotHash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.getLongValue()
                        }
                    }
                }

                // skipChildren steps over an object or array value that no branch read. After a
                // parsed array the current token is its closing bracket, so this call then does
                // nothing.
                jp.skipChildren()
            }

            return BnetDestinyActivityLoadoutRequirement(
                equipmentSlotHash,
                allowedEquippedItemHashes,
                allowedWeaponSubTypes
            )
        }


        /**
         * Any exception while parsing, including a null parser failing the !! check, becomes a
         * null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyActivityLoadoutRequirement> = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
