/*
 * Converts a single-component response that carries a BnetDestinyPlatformSilverComponent between
 * JSON and objects with Jackson's streaming parser and generator, and defines value equality over
 * it. parseFromJson reads one JSON object and hands the data value to
 * BnetDestinyPlatformSilverComponent.parseFromJson. It collects privacy and disabled itself, then
 * constructs the result. serializeToJson writes the same three fields back, skipping nulls, and
 * toString goes through that serializer. BnetComponentResponse holds privacy and disabled, while
 * data is kept here and set only by the constructor.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyPlatformSilverComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetSingleComponentResponseDestinyPlatformSilverComponent : BnetComponentResponse {
    /**
     * Every argument must be passed but may be null; privacy and disabled go to the superclass
     * constructor.
     */
    constructor(data: BnetDestinyPlatformSilverComponent?, privacy: BnetComponentPrivacySetting?, disabled: Boolean?) : super(privacy, disabled) {
        this.data = data
    }
    /**
     * Returns the JSON form; if serializing throws, a warning is logged and the empty string comes
     * back instead.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
            ""
        }
    }
    override fun hashCode(): Int {
        // m_hashCode is filled on the first call, and every later call returns that stored value
        // without rebuilding it.
        val tempHashCode = m_hashCode
        if (tempHashCode == null) {
            val hbuilder = HashCodeBuilder(21, 83)
            hbuilder.append(data)
            // The lambda is only created, never invoked, so privacy does not feed the hash
            privacy?.let {
                { hbuilder.append(it.value) }
            }
            hbuilder.append(disabled)
            val hashCode = hbuilder.build()
            m_hashCode = hashCode
            return hashCode
        }
        return tempHashCode
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An exact class match is required, so subclass instances are rejected, and so is null,
        // whose javaClass is null.
        if (this.javaClass != other?.javaClass) {
            return false
        }
        val comparer = other as BnetSingleComponentResponseDestinyPlatformSilverComponent
        // Each field uses its own equals, with null equal only to null.
        if (this.data != comparer.data) {
            return false
        }
        if (this.privacy != comparer.privacy) {
            return false
        }
        if (this.disabled != comparer.disabled) {
            return false
        }
        return true
    }

    
    /**
     * Assigned once in the constructor and read-only afterwards.
     */
    val data: BnetDestinyPlatformSilverComponent?

    companion object {
        // Wraps parseFromJson for ClassDeserializer; a null parser fails on jp!!, and that or any
        // other exception is turned into a null result.
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }
        @Throws(IOException::class)
        fun serializeToJson(_object: BnetSingleComponentResponseDestinyPlatformSilverComponent): String {
            val sw = StringWriter()
            val jsonObj = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jsonObj, _object, true)
            // Closing the generator flushes buffered output into the StringWriter, so the returned
            // string is complete.
            jsonObj.close()
            return sw.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(jsonObj: JsonGenerator, _object: BnetSingleComponentResponseDestinyPlatformSilverComponent, writeObject: Boolean) {
            // Passing writeObject false writes only the fields, for a caller that has opened the
            // enclosing object itself.
            if (writeObject) jsonObj.writeStartObject()
            val needsData = _object.data
            // Absent values produce no field at all, never a JSON null, so an instance with all
            // fields null yields {}.
            if (needsData != null) {
                jsonObj.writeFieldName("data")
                BnetDestinyPlatformSilverComponent.serializeToJson(jsonObj, needsData, true)
            }
            val needsPrivacy = _object.privacy
            if (needsPrivacy != null) {
                jsonObj.writeFieldName("privacy")
                // Privacy is emitted as its numeric value, one of the two forms the parser
                // accepts.
                jsonObj.writeNumber(needsPrivacy.value)
            }
            val needsDisabled = _object.disabled
            if (needsDisabled != null) {
                jsonObj.writeFieldName("disabled")
                jsonObj.writeBoolean(needsDisabled)
            }
            if (writeObject) jsonObj.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyPlatformSilverComponent? {
            var isException = false
            var parsedData: BnetDestinyPlatformSilverComponent? = null
            var parsedPrivacy: BnetComponentPrivacySetting? = null
            var parsedDisabled: Boolean? = null

            // Expects the caller to have positioned the parser on START_OBJECT; nothing is
            // consumed before this check.
            if (jp.currentToken == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val propertyName = jp.currentName
                    // Moves from the field name to its value, so each branch reads the value token
                    // directly.
                    jp.nextToken()
                    // Missing names map to "", which no branch matches, so the value is left for
                    // skipChildren.
                    when (if (propertyName != null) propertyName else "") {
                        "data" -> {
                            parsedData = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else BnetDestinyPlatformSilverComponent.parseFromJson(jp)
                        }
                        "privacy" -> parsedPrivacy = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else if (jp.currentToken.isNumeric) {
                            BnetComponentPrivacySetting.fromInt(jp.intValue)
                        } else {
                            BnetComponentPrivacySetting.fromString(jp.text)
                        }
                        "disabled" -> parsedDisabled = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    jp.skipChildren() // We need to do this at the end of each when statement to allow the parsing functions to gracefully fail and move on
                }
            } else {
                // Anything other than an object is skipped in full and yields null, not an empty
                // instance.
                jp.skipChildren()
                isException = true
            }

            if (isException) {
                return null
            }
            // Example: {"privacy":null,"data":null} leaves every field null and returns an
            // instance whose serialization is {}.
            return BnetSingleComponentResponseDestinyPlatformSilverComponent(parsedData, parsedPrivacy, parsedDisabled)
        }
    }

}
