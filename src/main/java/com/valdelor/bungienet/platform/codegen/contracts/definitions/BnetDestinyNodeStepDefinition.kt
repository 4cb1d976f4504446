/*
 * Holds one talent-node step definition as seventeen nullable, read-only properties and converts
 * it to and from JSON with Jackson's streaming API. parseFromJson walks one JSON object field by
 * field into local variables, then calls the constructor once. serializeToJson writes the non-null
 * properties back out and hands nested definitions to their own companion serializers and parsers.
 * toString goes through the serializer, equals compares all seventeen properties, and hashCode is
 * computed on first use and then cached.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDamageType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable because a JSON field may be absent or null. The serializer leaves
 * such a property out, so parsing its output yields null again.
 */
class BnetDestinyNodeStepDefinition(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val stepIndex: Int?,
    val nodeStepHash: Long?,
    val interactionDescription: String?,
    val damageType: BnetDamageType?,
    val damageTypeHash: Long?,
    val activationRequirement: BnetDestinyNodeActivationRequirement?,
    val canActivateNextStep: Boolean?,
    val nextStepIndex: Int?,
    val isNextStepRandom: Boolean?,
    val perkHashes: List<Number>?,
    val startProgressionBarAtProgress: Int?,
    val statHashes: List<Number>?,
    val affectsQuality: Boolean?,
    val stepGroups: BnetDestinyTalentNodeStepGroups?,
    val affectsLevel: Boolean?,
    val socketReplacements: List<BnetDestinyNodeSocketReplaceResponse>?) : BnetDataModel() {
    override fun toString(): String {
        // Serialization failures are logged and turned into an empty string, so toString never
        // throws.
        return try {
            BnetDestinyNodeStepDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyNodeStepDefi", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // The cache can be reused because every property is a val and cannot change after
        // construction.
        val hashCode = m_hashCode
        if (hashCode == null) {
            // HashCodeBuilder starts at 73 and, for each append, multiplies the running total by
            // 97 before adding the value's hash. A null append adds 0, so a single null append
            // gives 73 × 97 = 7081.
            val builder = HashCodeBuilder(73, 97)
            builder.apply {
                append(displayProperties)
                append(stepIndex)
                append(nodeStepHash)
                append(interactionDescription)
                // The lambda is only created, never invoked, so damageType does not feed the hash
                damageType?.let { { append(it.value) } }
                append(damageTypeHash)
                append(activationRequirement)
                append(canActivateNextStep)
                append(nextStepIndex)
                append(isNextStepRandom)
                // Each element is widened to Long before it is appended, so [1, 2] contributes 1L
                // and then 2L. A null list and an empty list append nothing and therefore hash
                // alike, while equals still tells them apart.
                perkHashes?.forEach { append(it.toLong()) }
                append(startProgressionBarAtProgress)
                statHashes?.forEach { append(it.toLong()) }
                append(affectsQuality)
                append(stepGroups)
                append(affectsLevel)
                // Each replacement is appended through its own hashCode, in list order.
                socketReplacements?.forEach { append(it) }
            }
            val builtHashCode = builder.build()
            m_hashCode = builtHashCode
            return builtHashCode!!
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means that an instance of a subclass is never equal to an
        // instance of this class.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyNodeStepDefinition

        if (displayProperties != other.displayProperties) return false
        if (stepIndex != other.stepIndex) return false
        if (nodeStepHash != other.nodeStepHash) return false
        if (interactionDescription != other.interactionDescription) return false
        if (damageType != other.damageType) return false
        if (damageTypeHash != other.damageTypeHash) return false
        if (activationRequirement != other.activationRequirement) return false
        if (canActivateNextStep != other.canActivateNextStep) return false
        if (nextStepIndex != other.nextStepIndex) return false
        if (isNextStepRandom != other.isNextStepRandom) return false
        // This is List equality: both lists must hold equal elements in the same order.
        if (perkHashes != other.perkHashes) return false
        if (startProgressionBarAtProgress != other.startProgressionBarAtProgress) return false
        if (statHashes != other.statHashes) return false
        if (affectsQuality != other.affectsQuality) return false
        if (stepGroups != other.stepGroups) return false
        if (affectsLevel != other.affectsLevel) return false
        if (socketReplacements != other.socketReplacements) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception during parsing becomes a null result instead
         * of being thrown.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyNodeStepDefinition> = ClassDeserializer { jp -> try { BnetDestinyNodeStepDefinition.parseFromJson(jp) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyNodeStepDefinition): String {
            // Closing the generator flushes what it has buffered into the StringWriter. Reading
            // the writer before close could therefore return incomplete JSON.
            val writer = StringWriter(); val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer); BnetDestinyNodeStepDefinition.serializeToJson(jg, obj, true); jg.close(); return writer.toString()
        }

        /**
         * Passing writeStartAndEnd as false writes only the field entries, so a caller that has
         * already opened an object can embed these fields in it.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyNodeStepDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }
            if (obj.displayProperties != null) {
                jg.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, obj.displayProperties, true)
            }
            if (obj.stepIndex != null) {
                jg.writeFieldName("stepIndex")
                jg.writeNumber(obj.stepIndex)
            }
            if (obj.nodeStepHash != null) {
                jg.writeFieldName("nodeStepHash")
                jg.writeNumber(obj.nodeStepHash)
            }
            if (obj.interactionDescription != null) {
                jg.writeFieldName("interactionDescription")
                jg.writeString(obj.interactionDescription)
            }
            if (obj.damageType != null) {
                jg.writeFieldName("damageType")
                // Writes the enum's numeric value. The parser accepts either this number or a
                // string form.
                jg.writeNumber(obj.damageType.value)
            }
            if (obj.damageTypeHash != null) {
                jg.writeFieldName("damageTypeHash")
                jg.writeNumber(obj.damageTypeHash)
            }
            if (obj.activationRequirement != null) {
                jg.writeFieldName("activationRequirement")
                BnetDestinyNodeActivationRequirement.serializeToJson(jg, obj.activationRequirement, true)
            }
            if (obj.canActivateNextStep != null) {
                jg.writeFieldName("canActivateNextStep")
                jg.writeBoolean(obj.canActivateNextStep)
            }
            if (obj.nextStepIndex != null) {
                jg.writeFieldName("nextStepIndex")
                jg.writeNumber(obj.nextStepIndex)
            }
            if (obj.isNextStepRandom != null) {
                jg.writeFieldName("isNextStepRandom")
                jg.writeBoolean(obj.isNextStepRandom)
            }
            // A null list is left out entirely, while an empty list is written as [].
            if (obj.perkHashes != null) {
                jg.writeFieldName("perkHashes")
                jg.writeStartArray()
                for (number in obj.perkHashes) {
                    // Elements are stored as Number and written as longs, so any fractional part
                    // is dropped.
                    jg.writeNumber(number.toLong())
                }
                jg.writeEndArray()
            }
            if (obj.startProgressionBarAtProgress != null) {
                jg.writeFieldName("startProgressionBarAtProgress")
                jg.writeNumber(obj.startProgressionBarAtProgress)
            }
            if (obj.statHashes != null) {
                jg.writeFieldName("statHashes")
                jg.writeStartArray()
                for (number in obj.statHashes) {
                    jg.writeNumber(number.toLong())
                }
                jg.writeEndArray()
            }
            if (obj.affectsQuality != null) {
                jg.writeFieldName("affectsQuality")
                jg.writeBoolean(obj.affectsQuality)
            }
            if (obj.stepGroups != null) {
                jg.writeFieldName("stepGroups")
                BnetDestinyTalentNodeStepGroups.serializeToJson(jg, obj.stepGroups, true)
            }
            if (obj.affectsLevel != null) {
                jg.writeFieldName("affectsLevel")
                jg.writeBoolean(obj.affectsLevel)
            }
            if (obj.socketReplacements != null) {
                jg.writeFieldName("socketReplacements")
                jg.writeStartArray()
                for (replacement in obj.socketReplacements) {
                    // Each element is written as a complete object because the start and end flag
                    // is true.
                    BnetDestinyNodeSocketReplaceResponse.serializeToJson(jg, replacement, true)
                }
                jg.writeEndArray()
            }
            if (writeStartAndEnd) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyNodeStepDefinition? {
            // A parser positioned on anything other than an object start has that value skipped
            // and gets null back. The caller's parser then sits past the value that was rejected.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var stepIndex: Int? = null
            var nodeStepHash: Long? = null
            var interactionDescription: String? = null
            var damageType: BnetDamageType? = null
            var damageTypeHash: Long? = null
            var activationRequirement: BnetDestinyNodeActivationRequirement? = null
            var canActivateNextStep: Boolean? = null
            var nextStepIndex: Int? = null
            var isNextStepRandom: Boolean? = null
            var perkHashes: ArrayList<Long>? = null
            var startProgressionBarAtProgress: Int? = null
            var statHashes: ArrayList<Long>? = null
            var affectsQuality: Boolean? = null
            var stepGroups: BnetDestinyTalentNodeStepGroups? = null
            var affectsLevel: Boolean? = null
            var socketReplacements: ArrayList<BnetDestinyNodeSocketReplaceResponse>? = null
            // Each pass reads a field name, moves onto its value, handles it, then skips any
            // remaining children. The loop ends at this object's matching END_OBJECT.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                // Field names not matched below fall through the when unchanged, so unknown fields
                // are ignored.
                val fieldName = jp.currentName
                jp.nextToken()

                // JSON null sets a scalar or nested-object property to null. Fields that never
                // appear stay null from their initialisation above.
                when (fieldName) {
                    "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "stepIndex" -> stepIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "nodeStepHash" -> nodeStepHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "interactionDescription" -> interactionDescription = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "damageType" -> damageType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDamageType.fromInt(jp.intValue) else BnetDamageType.fromString(jp.text)
                    "damageTypeHash" -> damageTypeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "activationRequirement" -> activationRequirement = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyNodeActivationRequirement.parseFromJson(jp)
                    "canActivateNextStep" -> canActivateNextStep = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "nextStepIndex" -> nextStepIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "isNextStepRandom" -> isNextStepRandom = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "perkHashes" -> {
                        // The list is created before the token check. A JSON null or any other
                        // non-array value therefore yields an empty list, not null.
                        perkHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                // Null items inside the array are dropped rather than stored, so
                                // [5, null, 7] becomes [5, 7].
                                val arrayItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (arrayItem != null) {
                                    perkHashes.add(arrayItem)
                                }
                            }
                        }
                    }
                    "startProgressionBarAtProgress" -> startProgressionBarAtProgress = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "statHashes" -> {
                        // As with perkHashes, this becomes an empty list when the value is not an
                        // array.
                        statHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                // Numeric items are read as longs, and null items are skipped.
                                val arrayItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (arrayItem != null) {
                                    statHashes.add(arrayItem)
                                }
                            }
                        }
                    }
                    "affectsQuality" -> affectsQuality = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "stepGroups" -> stepGroups = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyTalentNodeStepGroups.parseFromJson(jp)
                    "affectsLevel" -> affectsLevel = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "socketReplacements" -> {
                        // As with the other lists, a value that is not an array, including JSON
                        // null, gives an empty list.
                        socketReplacements = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                // Both null items and items the nested parser rejects with null
                                // are left out of the list.
                                val arrayItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyNodeSocketReplaceResponse.parseFromJson(jp)
                                if (arrayItem != null) {
                                    socketReplacements.add(arrayItem)
                                }
                            }
                        }
                    }
                }
                // For an unknown field whose value is an object or array, this skips the whole
                // nested value. For scalars, and for values the branches above have already
                // consumed up to their closing token, it does nothing.
                jp.skipChildren()
            }
            // The parsed Long lists are passed where List<Number> is expected, which Kotlin allows
            // because List is covariant.
            return BnetDestinyNodeStepDefinition(displayProperties, stepIndex, nodeStepHash, interactionDescription, damageType, damageTypeHash, activationRequirement, canActivateNextStep, nextStepIndex, isNextStepRandom, perkHashes, startProgressionBarAtProgress, statHashes, affectsQuality, stepGroups, affectsLevel, socketReplacements)
        }
    }
}
