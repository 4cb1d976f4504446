/*
 * Models an item's objective block: hash lists, quest identifiers and text, two flags, and a list
 * of nested BnetDestinyObjectiveDisplayProperties, all nullable. It round-trips them through JSON
 * with Jackson's streaming API. serializeToJson writes only the non-null fields and hands each
 * nested element to that class's own serializer. parseFromJson reads the fields in any order and
 * sends nested elements back to that class's parser. Text fields are HTML-unescaped when read but
 * written back unchanged, and hashCode and equals both cover all ten fields, with the hash cached
 * in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyItemObjectiveBlockDefinition(
    val objectiveHashes: List<Number>?,
    val displayActivityHashes: List<Number>?,
    val requireFullObjectiveCompletion: Boolean?,
    val questlineItemHash: Long?,
    val narrative: String?,
    val objectiveVerbName: String?,
    val questTypeIdentifier: String?,
    val questTypeHash: Long?,
    val perObjectiveDisplayProperties: List<BnetDestinyObjectiveDisplayProperties>?,
    val displayAsStatTracker: Boolean?
) : BnetDataModel() {
    override fun hashCode(): Int {
        // Hash lists are appended element by element as longs, and nested objects by their own
        // hashCode. A null list adds nothing, so it hashes like an empty one.
        return m_hashCode ?: HashCodeBuilder(5, 65).apply {
            objectiveHashes?.forEach { this.append(it.toLong()) }
            displayActivityHashes?.forEach { this.append(it.toLong()) }
            this.append(requireFullObjectiveCompletion)
            this.append(questlineItemHash)
            this.append(narrative)
            this.append(objectiveVerbName)
            this.append(questTypeIdentifier)
            this.append(questTypeHash)
            perObjectiveDisplayProperties?.forEach { this.append(it) }
            this.append(displayAsStatTracker)
        }.build().also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class match, so a subclass instance never equals an instance of this
        // class.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyItemObjectiveBlockDefinition

        if (objectiveHashes != other.objectiveHashes) return false
        if (displayActivityHashes != other.displayActivityHashes) return false
        if (requireFullObjectiveCompletion != other.requireFullObjectiveCompletion) return false
        if (questlineItemHash != other.questlineItemHash) return false
        if (narrative != other.narrative) return false
        if (objectiveVerbName != other.objectiveVerbName) return false
        if (questTypeIdentifier != other.questTypeIdentifier) return false
        if (questTypeHash != other.questTypeHash) return false
        // Elements are compared through BnetDestinyObjectiveDisplayProperties.equals.
        if (perObjectiveDisplayProperties != other.perObjectiveDisplayProperties) return false
        if (displayAsStatTracker != other.displayAsStatTracker) return false

        return true
    }

    override fun toString(): String {
        return try {
            // If serialization throws, a warning is logged and an empty string is returned.
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemObjectiv", "Failed to serialize ")
            ""
        }
    }

    companion object {
        // Serialization

        fun serializeToJson(obj: BnetDestinyItemObjectiveBlockDefinition): String {
            val sw = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            val wrapInObject = true
            serializeToJson(gen, obj, wrapInObject)

            // Closing flushes buffered output into sw, so it must happen before sw is read.
            gen.close()
            return sw.toString()
        }

        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyItemObjectiveBlockDefinition, wrapInObject: Boolean) {
            // Passing wrapInObject false lets a caller merge these fields into an object it
            // already opened.
            if (wrapInObject) gen.writeStartObject()

            obj.let {
                val objectiveHashes = it.objectiveHashes
                if (objectiveHashes != null) {
                    gen.writeFieldName("objectiveHashes")
                    gen.writeStartArray()
                    for (value in objectiveHashes) {
                        gen.writeNumber(value.toLong())
                    }
                    gen.writeEndArray()
                }
                val displayActivityHashes = it.displayActivityHashes
                if (displayActivityHashes != null) {
                    gen.writeFieldName("displayActivityHashes")
                    gen.writeStartArray()
                    for (value in displayActivityHashes) {
                        gen.writeNumber(value.toLong())
                    }
                    gen.writeEndArray()
                }
                // Each scalar is written only when non-null, so null fields vanish from the output
                // instead of appearing as JSON null.
                it.requireFullObjectiveCompletion?.let { value -> gen.writeBooleanField("requireFullObjectiveCompletion", value) }
                it.questlineItemHash?.let { value -> gen.writeNumberField("questlineItemHash", value) }
                it.narrative?.let { value -> gen.writeStringField("narrative", value) }
                it.objectiveVerbName?.let { value -> gen.writeStringField("objectiveVerbName", value) }
                it.questTypeIdentifier?.let { value -> gen.writeStringField("questTypeIdentifier", value) }
                it.questTypeHash?.let { value -> gen.writeNumberField("questTypeHash", value) }
                it.perObjectiveDisplayProperties?.let { value ->
                    gen.writeFieldName("perObjectiveDisplayProperties")
                    gen.writeStartArray()
                    // Each element is written as its own object. Passing false would put field
                    // names directly inside the array, which is not valid JSON.
                    value.forEach { item -> BnetDestinyObjectiveDisplayProperties.serializeToJson(gen, item, true) }
                    gen.writeEndArray()
                }
                it.displayAsStatTracker?.let { value -> gen.writeBooleanField("displayAsStatTracker", value) }
            }
            if (wrapInObject) gen.writeEndObject()
        }

        // Deserialization

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemObjectiveBlockDefinition? {
            // Anything but an object is skipped whole and yields null, so a parent parser can keep
            // its place.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Every field starts null, so a field missing from the input stays null in the result.
            var objectiveHashes: MutableList<Number>? = null
            var displayActivityHashes: MutableList<Number>? = null
            var requireFullObjectiveCompletion: Boolean? = null
            var questlineItemHash: Long? = null
            var narrative: String? = null
            var objectiveVerbName: String? = null
            var questTypeIdentifier: String? = null
            var questTypeHash: Long? = null
            var perObjectiveDisplayProperties: MutableList<BnetDestinyObjectiveDisplayProperties>? = null
            var displayAsStatTracker: Boolean? = null

            // Each pass reads a field name and then advances onto its value before the when picks
            // a branch.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "objectiveHashes" -> {
                        // The list exists once the key appears, so a non-array value gives an
                        // empty list rather than null. Null entries are dropped, e.g. [1, null, 2]
                        // gives [1, 2].
                        objectiveHashes = arrayListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            var item: Number?
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // longValue throws on a non-numeric token, and the exception
                                // leaves this method instead of skipping the element.
                                item = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (item != null) objectiveHashes.add(item)
                            }
                        }
                    }
                    "displayActivityHashes" -> {
                        displayActivityHashes = arrayListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            var item: Number?
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                item = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (item != null) displayActivityHashes.add(item)
                            }
                        }
                    }
                    "requireFullObjectiveCompletion" -> requireFullObjectiveCompletion = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "questlineItemHash" -> questlineItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "narrative" -> narrative = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "objectiveVerbName" -> objectiveVerbName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "questTypeIdentifier" -> questTypeIdentifier = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "questTypeHash" -> questTypeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "perObjectiveDisplayProperties" -> {
                        perObjectiveDisplayProperties = arrayListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            var item: BnetDestinyObjectiveDisplayProperties?
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Elements that are JSON null, or for which the nested parser
                                // returns null, are left out, so the list can be shorter than the
                                // array.
                                item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyObjectiveDisplayProperties.parseFromJson(jp)
                                if (item != null) perObjectiveDisplayProperties.add(item)
                            }
                        }
                    }
                    "displayAsStatTracker" -> displayAsStatTracker = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // This does nothing after a scalar or after END_ARRAY. It steps over the object or
                // array value of an unknown field so the loop stays on field names.
                jp.skipChildren()
            }

            return BnetDestinyItemObjectiveBlockDefinition(
                objectiveHashes,
                displayActivityHashes,
                requireFullObjectiveCompletion,
                questlineItemHash,
                narrative,
                objectiveVerbName,
                questTypeIdentifier,
                questTypeHash,
                perObjectiveDisplayProperties,
                displayAsStatTracker
            )
        }

        // Deserializer for just this class; parse failures yield null.

        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemObjectiveBlockDefinition> { jp ->
            try {
                // Any exception from the parser, including an IOException, ends here, so callers
                // of DESERIALIZER see null and no exception.
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }
    }
}
