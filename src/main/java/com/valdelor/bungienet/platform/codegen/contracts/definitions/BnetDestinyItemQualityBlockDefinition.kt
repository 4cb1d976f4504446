/*
 * Holds an item's quality, infusion and version data and converts it to and from JSON with
 * Jackson's streaming generator and parser. parseFromJson reads one object field by field into
 * local variables and builds the instance only after the closing brace. serializeToJson writes
 * back just the non-null properties, in a fixed order, and hands each versions element to
 * BnetDestinyItemVersionDefinition. toString goes through serializeToJson, and equals and hashCode
 * cover every property, with hashCode keeping its first result in m_hashCode. DESERIALIZER wraps
 * parseFromJson so that any thrown exception becomes a null result.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Quality, infusion and version data of an item definition.
 */
open class BnetDestinyItemQualityBlockDefinition(
    val itemLevels: List<Int>?,
    val qualityLevel: Int?,
    val infusionCategoryName: String?,
    val infusionCategoryHash: Long?,
    val infusionCategoryHashes: List<Long>?,
    val progressionLevelRequirementHash: Long?,
    val currentVersion: Long?,
    val versions: List<BnetDestinyItemVersionDefinition>?,
    val displayVersionWatermarkIcons: List<String>?
) : BnetDataModel() {
    /**
     * Returns the same JSON text serializeToJson produces; if serialization throws, it logs a
     * warning and returns an empty string instead of propagating the failure.
     */
    override fun toString(): String {
        var jsonString: String? = null
        try {
            jsonString = BnetDestinyItemQualityBlockDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemQualityB", "Failed to serialize ")
        }

        if (jsonString != null) {
            return jsonString
        }

        return ""
    }

    /**
     * Mixes the properties in the same order as the constructor, and lists contribute one entry
     * per element. For example, itemLevels [1, 2] turns the start value 77 into 77*35+1 = 2696 and
     * then 2696*35+2 = 94362 before qualityLevel is mixed in.
     */
    override fun hashCode(): Int {
        val m_hashCode = this.m_hashCode
        // Once computed, the value is stored in m_hashCode and returned on later calls without
        // hashing again.
        if (m_hashCode == null) {
            var hashCodeBuilder = HashCodeBuilder(77, 35)

            // A null list adds nothing here, so a null list and an empty list hash the same;
            // equals still tells them apart.
            if (this.itemLevels != null) {
                for (value in this.itemLevels) {
                    hashCodeBuilder = hashCodeBuilder.append(value)
                }
            }
            hashCodeBuilder = hashCodeBuilder.append(this.qualityLevel)
            hashCodeBuilder = hashCodeBuilder.append(this.infusionCategoryName)
            hashCodeBuilder = hashCodeBuilder.append(this.infusionCategoryHash)
            if (this.infusionCategoryHashes != null) {
                for (value in this.infusionCategoryHashes) {
                    hashCodeBuilder = hashCodeBuilder.append(value)
                }
            }
            hashCodeBuilder = hashCodeBuilder.append(this.progressionLevelRequirementHash)
            hashCodeBuilder = hashCodeBuilder.append(this.currentVersion)
            if (this.versions != null) {
                for (value in this.versions) {
                    hashCodeBuilder = hashCodeBuilder.append(value)
                }
            }
            if (this.displayVersionWatermarkIcons != null) {
                for (value in this.displayVersionWatermarkIcons) {
                    hashCodeBuilder = hashCodeBuilder.append(value)
                }
            }

            return hashCodeBuilder.build().also { this.m_hashCode = it }
        } else {
            return m_hashCode
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass of this open class is never
        // equal to a plain instance, even with identical properties.
        if (other?.javaClass != javaClass) return false
        other as BnetDestinyItemQualityBlockDefinition

        // List properties compare with List equality, so element order matters and [1, 2] differs
        // from [2, 1].
        if (itemLevels != other.itemLevels) { return false }
        if (qualityLevel != other.qualityLevel) { return false }
        if (infusionCategoryName != other.infusionCategoryName) { return false }
        if (infusionCategoryHash != other.infusionCategoryHash) { return false }
        if (infusionCategoryHashes != other.infusionCategoryHashes) { return false }
        if (progressionLevelRequirementHash != other.progressionLevelRequirementHash) { return false }
        if (currentVersion != other.currentVersion) { return false }
        if (versions != other.versions) { return false }
        if (displayVersionWatermarkIcons != other.displayVersionWatermarkIcons) { return false }

        return true
    }

    companion object {
        /**
         * Converts the object to a JSON string.
         */
        fun serializeToJson(obj: BnetDestinyItemQualityBlockDefinition): String {
            // Builds the JSON in memory through the shared APP_FACTORY and always wraps it in an
            // enclosing object.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(generator, obj, true)

            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before this could return incomplete text.
            generator.close()

            return writer.toString()
        }

        /**
         * Serializes the object using the given JsonGenerator.
         *
         * If wrapWithObject is true, then the object is wrapped in an object.
         *
         */
        @Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL")
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemQualityBlockDefinition, wrapWithObject: Boolean) {
            // Passing false lets a caller write these fields into an object it has already opened
            // and will close itself.
            if (wrapWithObject) {
                generator.writeStartObject()
            }
            // Null properties are omitted entirely rather than written as JSON null, and
            // parseFromJson turns a missing field back into null.
            if (obj?.itemLevels != null) {
                generator.writeFieldName("itemLevels")
                generator.writeStartArray()
                for (value in obj.itemLevels) {
                    value?.let { generator.writeNumber(it) }
                }
                generator.writeEndArray()
            }
            if (obj?.qualityLevel != null) {
                generator.writeFieldName("qualityLevel")
                generator.writeNumber(obj.qualityLevel)
            }
            if (obj?.infusionCategoryName != null) {
                generator.writeFieldName("infusionCategoryName")
                generator.writeString(obj.infusionCategoryName)
            }
            if (obj?.infusionCategoryHash != null) {
                generator.writeFieldName("infusionCategoryHash")
                generator.writeNumber(obj.infusionCategoryHash)
            }
            if (obj?.infusionCategoryHashes != null) {
                generator.writeFieldName("infusionCategoryHashes")
                generator.writeStartArray()
                for (value in obj.infusionCategoryHashes) {
                    value?.let { generator.writeNumber(it) }
                }
                generator.writeEndArray()
            }
            if (obj?.progressionLevelRequirementHash != null) {
                generator.writeFieldName("progressionLevelRequirementHash")
                generator.writeNumber(obj.progressionLevelRequirementHash)
            }
            if (obj?.currentVersion != null) {
                generator.writeFieldName("currentVersion")
                generator.writeNumber(obj.currentVersion)
            }
            if (obj?.versions != null) {
                generator.writeFieldName("versions")
                generator.writeStartArray()
                // Each version is written as its own wrapped object, giving an array of objects.
                for (value in obj.versions) {
                    BnetDestinyItemVersionDefinition.serializeToJson(generator, value, true)
                }
                generator.writeEndArray()
            }
            if (obj?.displayVersionWatermarkIcons != null) {
                generator.writeFieldName("displayVersionWatermarkIcons")
                generator.writeStartArray()
                for (value in obj.displayVersionWatermarkIcons) {
                    value?.let { generator.writeString(it) }
                }
                generator.writeEndArray()
            }
            if (wrapWithObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Deserializes the object from the given JsonParser.
         */
        @Throws(
            IOException::class
        )
        fun parseFromJson(jp: JsonParser): BnetDestinyItemQualityBlockDefinition? {
            // Callers must position the parser on the opening brace. Any other token is skipped
            // together with its children, so an array or scalar value yields null and leaves the
            // parser at the end of that value.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // We expect to start at the object
                jp.skipChildren()
                return null
            }

            var _itemLevels: MutableList<Int>? = null
            var _qualityLevel: Int? = null
            var _infusionCategoryName: String? = null
            var _infusionCategoryHash: Long? = null
            var _infusionCategoryHashes: MutableList<Long>? = null
            var _progressionLevelRequirementHash: Long? = null
            var _currentVersion: Long? = null
            var _versions: MutableList<BnetDestinyItemVersionDefinition>? = null
            var _displayVersionWatermarkIcons: MutableList<String>? = null
            // Each pass starts on a field name; the loop ends at this object's closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves onto the field's value, so the branches below read the value token and not
                // the name.
                jp.nextToken()

                if (fieldName != null) {
                    when (fieldName) {
                        "itemLevels" -> {
                            // The list is created before the token check, so a value that is not
                            // an array, such as "itemLevels": null, produces an empty list rather
                            // than null.
                            _itemLevels = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null elements are dropped, so [1, null, 3] is stored as [1,
                                    // 3].
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                                    if (value != null) {
                                        _itemLevels.add(value)
                                    }
                                }
                            }
                        }
                        "qualityLevel" -> {
                            // If a field appears twice, the later value overwrites the earlier
                            // one; for list fields, a fresh list replaces the earlier one.
                            _qualityLevel = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "infusionCategoryName" -> {
                            // HTML entities are decoded, so "A &amp; B" is stored as "A & B".
                            // serializeToJson writes that decoded text back unchanged.
                            _infusionCategoryName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "infusionCategoryHash" -> {
                            _infusionCategoryHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "infusionCategoryHashes" -> {
                            _infusionCategoryHashes = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                    if (value != null) {
                                        _infusionCategoryHashes.add(value)
                                    }
                                }
                            }
                        }
                        "progressionLevelRequirementHash" -> {
                            _progressionLevelRequirementHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "currentVersion" -> {
                            _currentVersion = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "versions" -> {
                            _versions = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Array elements are parsed as version objects, and any
                                    // element for which
                                    // BnetDestinyItemVersionDefinition.parseFromJson returns null
                                    // is left out of the list.
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemVersionDefinition.parseFromJson(jp)
                                    if (value != null) {
                                        _versions.add(value)
                                    }
                                }
                            }
                        }
                        "displayVersionWatermarkIcons" -> {
                            _displayVersionWatermarkIcons = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Icon strings get the same HTML entity decoding as
                                    // infusionCategoryName before they are stored.
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                    if (value != null) {
                                        _displayVersionWatermarkIcons.add(value)
                                    }
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }

                // For unknown fields whose value is an object or array, this skips the whole
                // nested value so that the next loop pass lands on a field name. For scalars and
                // fully consumed arrays, it moves nothing.
                jp.skipChildren()
            }

            // Fields that never appeared stay null, so an empty object {} yields an instance whose
            // properties are all null.
            return BnetDestinyItemQualityBlockDefinition(_itemLevels, _qualityLevel, _infusionCategoryName, _infusionCategoryHash, _infusionCategoryHashes, _progressionLevelRequirementHash, _currentVersion, _versions, _displayVersionWatermarkIcons)
        }

        /**
         * Any exception from parseFromJson, including malformed JSON, is swallowed here and
         * reported only as a null result.
         */
        private val DESERIALIZER = ClassDeserializer {
            var obj: BnetDestinyItemQualityBlockDefinition? = null
            try {
                obj = parseFromJson(it)
            } catch (e: Exception) {
                // Return null if we fail
            }

            return@ClassDeserializer obj
        }

    }
}
