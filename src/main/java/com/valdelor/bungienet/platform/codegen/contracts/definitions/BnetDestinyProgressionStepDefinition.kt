/*
 * Holds one progression step (name, display effect, progress total, reward items and icon) and
 * converts it to and from JSON with streaming Jackson calls. The companion's serializeToJson
 * writes only the non-null properties. parseFromJson rebuilds an instance token by token, so a
 * property that is absent or null in the JSON comes back as null. toString prints the JSON form,
 * equals compares every property, and hashCode is computed once and then kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionStepDisplayEffect
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

class BnetDestinyProgressionStepDefinition(
        val stepName: String?,

        /**
         * General display effect (icon) to use for this Progression Step.
         */
        val displayEffectType: BnetDestinyProgressionStepDisplayEffect?,

        val progressTotal: Int?,

        val rewardItems: MutableList<BnetDestinyItemQuantity>?,

        val icon: String?,
) : BnetDataModel() {

    /*-***************************
     * JSON
     *****************************/

    override fun toString(): String {
        try {
            // The JSON text built by the companion serializer doubles as the readable form of the
            // object.
            return serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyProgressionS", "Failed to serialize ")
        }

        // Reached only when serialization threw, so callers get an empty string rather than an
        // exception.
        return ""
    }

    override fun hashCode(): Int {
        // A hash computed earlier is returned as is, so later calls skip the builder.
        m_hashCode?.let { return it }

        // HashCodeBuilder requires both seeds to be odd and non-zero and throws otherwise, so keep
        // that property if these numbers change.
        val hashCodeBuilder = HashCodeBuilder(69, 9)
        hashCodeBuilder.append(this.stepName)
        // The returned lambda is never invoked, so this value does not contribute to the hash
        this.displayEffectType?.let { { hashCodeBuilder.append(it.value) } }
        hashCodeBuilder.append(this.progressTotal)
        // Items are appended one at a time in list order, so lists with the same items in a
        // different order hash differently, and a null list adds nothing.
        this.rewardItems?.forEach { hashCodeBuilder.append(it) }
        hashCodeBuilder.append(this.icon)

        return hashCodeBuilder.build().also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so an instance of a subclass is never equal to an instance
        // of this class.
        if (this.javaClass != other?.javaClass) return false
        val otherObj = other as BnetDestinyProgressionStepDefinition

        if (this.stepName != otherObj.stepName) return false
        // The display effect is compared by reference rather than with equals.
        if (this.displayEffectType !== otherObj.displayEffectType) return false
        if (this.progressTotal != otherObj.progressTotal) return false
        if (this.rewardItems != otherObj.rewardItems) return false
        if (this.icon != otherObj.icon) return false

        return true
    }

    companion object {
        /**
         * Any exception thrown while parsing is swallowed here and turned into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyProgressionStepDefinition> { parser -> try { return@ClassDeserializer parseFromJson(parser) } catch (ex: Exception) { return@ClassDeserializer null } }


        fun serializeToJson(obj: BnetDestinyProgressionStepDefinition): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            // Passing true makes the generator open and close the surrounding object braces
            // itself.
            serializeToJson(jg, obj, true)

            // Closing the generator flushes its buffered output into sw, so the string has to be
            // read after this call.
            jg.close()
            return sw.toString()
        }

        /**
         * With writeStartAndEnd false, only the field entries are written, which lets a caller add
         * them to an object it has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyProgressionStepDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // Each property is written only when it is non-null, so a null property is left out of
            // the JSON rather than written as null.
            if (obj.stepName != null) {
                generator.writeFieldName("stepName")
                generator.writeString(obj.stepName)
            }

            if (obj.displayEffectType != null) {
                generator.writeFieldName("displayEffectType")
                // The display effect is written as its numeric value, which the parser reads back
                // through fromInt.
                generator.writeNumber(obj.displayEffectType.value)
            }

            if (obj.progressTotal != null) {
                generator.writeFieldName("progressTotal")
                generator.writeNumber(obj.progressTotal!!)
            }

            if (obj.rewardItems != null) {
                generator.writeFieldName("rewardItems")
                generator.writeStartArray()
                for (arrVal in obj.rewardItems) {
                    // Each reward item is written as a complete nested object inside the array.
                    BnetDestinyItemQuantity.serializeToJson(generator, arrVal, true)
                }
                generator.writeEndArray()
            }

            if (obj.icon != null) {
                generator.writeFieldName("icon")
                generator.writeString(obj.icon)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyProgressionStepDefinition? {
            var curName: String? = null

            // The parser must sit on the object's opening token. Otherwise the value, and any
            // children it has, is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var stepName: String? = null
            var displayEffectType: BnetDestinyProgressionStepDisplayEffect? = null
            var progressTotal: Int? = null
            var rewardItems: MutableList<BnetDestinyItemQuantity>? = null
            var icon: String? = null
            // Each pass reads one field name, moves to its value, and dispatches on the name.
            // Unknown names fall through to skipChildren below.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                curName = jp.currentName
                jp.nextToken()  // move to value
                if (curName != null) {
                    when (curName) {
                        "stepName" -> {
                            stepName = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // HTML entities are decoded on read, so "&amp;" becomes "&". The
                                // serializer writes the decoded text without re-encoding it.
                                HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "displayEffectType" -> {
                            displayEffectType = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else if (jp.currentToken.isNumeric) {
                                // A numeric token such as 2 goes to fromInt, and any other token
                                // goes to fromString with its text.
                                BnetDestinyProgressionStepDisplayEffect.fromInt(jp.intValue)
                            } else {
                                BnetDestinyProgressionStepDisplayEffect.fromString(jp.text)
                            }
                        }
                        "progressTotal" -> {
                            progressTotal = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                jp.intValue
                            }
                        }
                        "rewardItems" -> {
                            // The list is created before the token is checked, so "rewardItems":
                            // null or a non-array value gives an empty list rather than null.
                            var rewardItems_curObj: BnetDestinyItemQuantity?
                            rewardItems = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    rewardItems_curObj = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        BnetDestinyItemQuantity.parseFromJson(jp)
                                    }
                                    // Null array elements, and items that parseFromJson returns as
                                    // null, are dropped, so [null, {...}] yields one item.
                                    if (rewardItems_curObj != null) {
                                        rewardItems.add(rewardItems_curObj)
                                    }
                                }
                            }
                        }
                        "icon" -> {
                            icon = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                    }
                }
                // When the current token opens an object or array that no branch consumed, such as
                // an unknown field's value, this moves past its matching close. For scalars, and
                // for tokens a branch has already closed, nothing happens.
                jp.skipChildren()
            }
            return BnetDestinyProgressionStepDefinition(
                    stepName,
                    displayEffectType,
                    progressTotal,
                    rewardItems,
                    icon)
        }
    }
}
