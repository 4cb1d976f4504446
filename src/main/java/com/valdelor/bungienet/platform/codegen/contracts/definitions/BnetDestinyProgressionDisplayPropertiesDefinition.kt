package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyIconSequenceDefinition
import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Display information related to an entity that has no meaningful concrete data to
 * be shown when it exists (e.g. Reputations have no content to display and no items to show in a
 * preview: Just a label and a progress bar).
 *
 * @param displayUnitsName The string displayed when describing the current level in relation to the next level or
 * maximum level. E.g. "Level 11/{0} {1}" where {0} could be replaced with "20", and
 * {1} could be replaced with this property.
 * @param description Optional.
 * @param name Optional.
 * @param icon The visual icon for this entity: Path to a BNIE image.
 * @param iconHash The icon for this entity: Referencing DestinyIconDefinition.
 * @param iconSequences Specific to reputation-style progressions, expressing a way to show "ranks" as an
 * animated sequence.
 * @param hasIcon This value represents whether or not this entity has an icon available.
 */
open class BnetDestinyProgressionDisplayPropertiesDefinition(
    val displayUnitsName: String?,
    description: String?,
    name: String?,
    icon: String?,
    iconHash: Long?,
    iconSequences: List<BnetDestinyIconSequenceDefinition>?,
    highResIcon: String?,
    hasIcon: Boolean?
) : BnetDestinyDisplayPropertiesDefinition(description, name, icon, iconHash, iconSequences, highResIcon, hasIcon) {

    /**
     * Always returns a string: the JSON form, or "" if serialization throws. The failure is only
     * logged, so toString never propagates an exception.
     */
    override fun toString(): String {
        val json = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyProgressionD", "Failed to serialize ")
            null
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        // The hash is built once and stored in m_hashCode, so later calls skip the builder.
        return m_hashCode ?: HashCodeBuilder(75, 37)
            .append(displayUnitsName)
            .append(description)
            .append(name)
            .append(icon)
            .append(iconHash)
            .apply {
                // Each element is appended on its own, so a null list and an empty list hash
                // alike. equals still tells them apart.
                iconSequences?.forEach { append(it) }
            }
            .append(highResIcon)
            .append(hasIcon)
            .build()
            .also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals an instance of this
        // class, even with identical fields.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyProgressionDisplayPropertiesDefinition

        if (displayUnitsName != other.displayUnitsName) return false
        if (description != other.description) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (iconHash != other.iconHash) return false
        if (iconSequences != other.iconSequences) return false
        if (highResIcon != other.highResIcon) return false
        if (hasIcon != other.hasIcon) return false

        return true
    }

    companion object {
        /**
         * Any parse failure, including malformed JSON or a wrong value type, becomes null here
         * instead of an exception.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyProgressionDisplayPropertiesDefinition> {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        /** Analyzes the passed-in object and returns a JSON serialized string that can be reversed via parseFromJson */
        fun serializeToJson(obj: BnetDestinyProgressionDisplayPropertiesDefinition): String {
            val strWriter = StringWriter()
            // close() flushes the generator into strWriter; without it the returned string could
            // be incomplete.
            JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter).apply {
                serializeToJson(this, obj, true)
                close()
            }
            return strWriter.toString()
        }

        /** Serializes the given object to the specified generator, optionally wrapping it in a JSON object */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyProgressionDisplayPropertiesDefinition, useWrappingParentheses: Boolean) {
            // Pass false to write these fields into an object the caller has already opened.
            if (useWrappingParentheses) {
                generator.writeStartObject()
            }
            obj.run {
                // Null fields are omitted rather than written as JSON null; parseFromJson leaves
                // absent fields null, so they round-trip.
                displayUnitsName?.let {
                    generator.writeFieldName("displayUnitsName")
                    generator.writeString(it)
                }
                description?.let {
                    generator.writeFieldName("description")
                    generator.writeString(it)
                }
                name?.let {
                    generator.writeFieldName("name")
                    generator.writeString(it)
                }
                icon?.let {
                    generator.writeFieldName("icon")
                    generator.writeString(it)
                }
                iconHash?.let {
                    generator.writeFieldName("iconHash")
                    generator.writeNumber(it)
                }
                iconSequences?.let { sequences ->
                    generator.writeFieldName("iconSequences")
                    generator.writeStartArray()
                    // Each element is written as its own complete JSON object inside the array.
                    sequences.forEach { BnetDestinyIconSequenceDefinition.Companion.serializeToJson(generator, it, true) }
                    generator.writeEndArray()
                }
                highResIcon?.let {
                    generator.writeFieldName("highResIcon")
                    generator.writeString(it)
                }
                hasIcon?.let {
                    generator.writeFieldName("hasIcon")
                    generator.writeBoolean(it)
                }
            }
            if (useWrappingParentheses) {
                generator.writeEndObject()
            }
        }

        /**
         * Parses a new object out of the jp, or returns null if it is not pointing at an object.
         *
         * @param jp The Jackson parser which is initially pointing at the object to deserialize
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinyProgressionDisplayPropertiesDefinition? {
            var displayUnitsName: String? = null
            var description: String? = null
            var name: String? = null
            var icon: String? = null
            var iconHash: Long? = null
            var iconSequences: ArrayList<BnetDestinyIconSequenceDefinition>? = null
            var highResIcon: String? = null
            var hasIcon: Boolean? = null

            // Let's make sure we always catch instance objects if possible
            if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // For nested values the parser now sits on the opening token; the skipChildren at
                // the end of the loop skips whatever this field's branch did not consume.
                jp.nextToken() // move to value, or [ or {

                fieldName?.let {
                    when (it) {
                        "displayUnitsName" -> displayUnitsName = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Entities are decoded on read only; serializeToJson writes strings as
                            // stored. For example, "&amp;" in the input becomes "&".
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        "description" -> description = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        "name" -> name = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        "icon" -> icon = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        "iconHash" -> iconHash = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // A non-numeric token here throws, which DESERIALIZER turns into null.
                            jp.longValue
                        }
                        "iconSequences" -> {
                            // Set to an empty list whenever the key is present, even for null or a
                            // non-array value, so a present key yields non-null and an absent key
                            // stays null.
                            iconSequences = ArrayList()
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                                while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                    val obj = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        BnetDestinyIconSequenceDefinition.Companion.parseFromJson(jp)
                                    }
                                    // Null entries are dropped, as are entries that are not
                                    // objects, because parseFromJson returns null for them.
                                    obj?.let { iconSequences?.add(it) }
                                }
                            }
                        }
                        "highResIcon" -> highResIcon = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        "hasIcon" -> hasIcon = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }

                    }
                }

                // For scalars and for an already-consumed array this does nothing; for an
                // unrecognized object or array value it skips the whole subtree.
                jp.skipChildren()
            }

            return BnetDestinyProgressionDisplayPropertiesDefinition(displayUnitsName, description, name, icon, iconHash, iconSequences, highResIcon, hasIcon)
        }
    }
}
