/*
 * Holds one activity skull as its definition hash, its selection identifier hash and its enabled
 * flag, and converts it to and from JSON with Jackson's streaming API. The selectable skull
 * collection component calls serializeToJson and parseFromJson here for each element of its list.
 * Each of the three fields is nullable: null fields are left out of the output, and explicit JSON
 * nulls parse back to null. toString goes through the serializer, and hashCode caches its result
 * in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Represents each skull on an activity, whether the user can select it as a modifier to the activity, and whether the skull is enabled
 *
 */
open class BnetDestinyActivitySkullComponent(
        /**
         * The hash of the skull in the DestinySkullDefinition table.
         *
         */
        val hash: Long?,
        /**
         * The hash of the toggleable skull identifier that gets sent back in a request to select the skull.
         *
         */
        val skullIdentifierHash: Long?,
        /**
         * Returns true if the skull is currently enabled (is being run with its modifier currently in play).
         */
        val isEnabled: Boolean?) : BnetDataModel() {
    /**
     * A serialization failure is logged and turned into an empty string, so printing an instance
     * never throws.
     */
    override fun toString(): String {
        var ret: String? = null
        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivitySkul", "Failed to serialize ")
        }

        return ret ?: ""
    }

    /**
     * The hash is built on the first call and then read back from m_hashCode. It combines all
     * three fields, which are the same ones equals compares.
     */
    override fun hashCode(): Int {
        var ret = m_hashCode
        if (ret == null) {
            val builder = HashCodeBuilder(23, 9)
            builder.append(hash)
            builder.append(skullIdentifierHash)
            builder.append(isEnabled)

            ret = builder.build()
            m_hashCode = ret
        }

        return ret
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // A subclass instance never equals a base instance, because the exact runtime classes must
        // match.
        if (javaClass != other?.javaClass) {
            return false
        }

        val rhs = other as BnetDestinyActivitySkullComponent

        if (hash != rhs.hash) {
            return false
        }

        if (skullIdentifierHash != rhs.skullIdentifierHash) {
            return false
        }

        if (isEnabled != rhs.isEnabled) {
            return false
        }

        return true
    }

    companion object {

        /**
         * Exceptions from parseFromJson, such as a number field holding text, are turned into a
         * null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try {
            parseFromJson(jp)
        } catch (e: Exception) {
            null
        }}

        /**
         * Closing the generator flushes it, which is needed before the StringWriter holds the full
         * JSON.
         */
        fun serializeToJson(obj: BnetDestinyActivitySkullComponent): String {
            val writer = StringWriter()
            val genObj = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(genObj, obj, true)
            genObj.close()

            return writer.toString()
        }

        /**
         * Passing writeStartAndEnd as false writes the bare fields into an object the caller has
         * already started.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivitySkullComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (obj.hash != null) {
                val hash = obj.hash

                generator.writeFieldName("hash")
                generator.writeNumber(hash)
            }

            if (obj.skullIdentifierHash != null) {
                val skullIdentifierHash = obj.skullIdentifierHash

                generator.writeFieldName("skullIdentifierHash")
                generator.writeNumber(skullIdentifierHash)
            }

            if (obj.isEnabled != null) {
                val isEnabled = obj.isEnabled

                generator.writeFieldName("isEnabled")
                generator.writeBoolean(isEnabled)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyActivitySkullComponent? {
            // Parsing must begin on the object's opening token. Anything else is skipped and gives
            // null, which makes the collection parser drop that array entry.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var hash: Long? = null
            var skullIdentifierHash: Long? = null
            var isEnabled: Boolean? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val curName = jp.getCurrentName()

                // After this step the current token is the field's value, and the when below reads
                // that value.
                jp.nextToken()

                // Unknown names match no branch and are ignored. longValue and booleanValue throw
                // if the token is of the wrong type, for example "hash": "abc".
                when (curName) {
                    "hash" -> hash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.longValue
                    "skullIdentifierHash" -> skullIdentifierHash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.longValue
                    "isEnabled" -> isEnabled = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.booleanValue
                }

                // This skips the nested object or array of an unrecognized field, so the next
                // token is the next field name or END_OBJECT.
                jp.skipChildren()
            }

            return BnetDestinyActivitySkullComponent(hash, skullIdentifierHash, isEnabled)
        }
    }
}
