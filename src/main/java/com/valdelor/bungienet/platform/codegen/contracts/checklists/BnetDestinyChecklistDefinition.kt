/*
 * Models a definition record with display properties, an action string, a scope, a list of entries
 * and the hash, index and redacted values passed to BnetDestinyDefinition, and converts it to and
 * from JSON with the Jackson streaming API. serializeToJson writes each non-null field, writing
 * the scope as its number and delegating nested objects to their own serializers. parseFromJson
 * reads one JSON object field by field, unescapes HTML entities in the action string, accepts the
 * scope as a number or a string, and ignores unknown fields. equals uses every field, while
 * hashCode caches its result in m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.checklists

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyScope
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * hash, index and redacted are forwarded to BnetDestinyDefinition, which exposes them; they are
 * serialized and compared together with this class's own fields.
 */
open class BnetDestinyChecklistDefinition(
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?
        , val viewActionString: String?
        , val scope: BnetDestinyScope?
        , val entries: List<BnetDestinyChecklistEntryDefinition>?
        , hash: Long?
        , index: Int?
        , redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    override fun toString(): String {
        var ret: String? = null
        // A failure to serialize is logged and turned into an empty string, so toString never
        // throws for that reason.
        try { ret = serializeToJson(this) } catch (ignored: Exception) { Logger.w("BnetDestinyChecklistDef", "Failed to serialize ") }
        return ret ?: ""
    }

    override fun hashCode(): Int {
        // After the first call the value stored in m_hashCode is returned directly.
        m_hashCode?.let { return@hashCode it }
        val builder = HashCodeBuilder(75, 17)

        builder.append(displayProperties)
        builder.append(viewActionString)
        // The inner lambda is only created, never invoked, so scope does not contribute to the hash
        scope?.let { { builder.append(it.value) } }
        // Entries are appended one by one in list order, so the same entries in a different order
        // give a different hash.
        entries?.forEach { builder.append(it) }
        builder.append(hash)
        builder.append(index)
        builder.append(redacted)
        val ret = builder.build()
        m_hashCode = ret
        return ret
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an object of exactly the same runtime class can be equal; a subclass instance with
        // identical fields is not.
        if (other == null || this::class.java != other::class.java) return false

        other as BnetDestinyChecklistDefinition
        if (displayProperties != other.displayProperties) return false
        if (viewActionString != other.viewActionString) return false
        if (scope != other.scope) return false
        if (entries != other.entries) return false
        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false

        return true
    }

    companion object {
        /**
         * Turns any exception from parseFromJson into a null result.
         */
        private val DESERIALIZER = ClassDeserializer { try { parseFromJson(it) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyChecklistDefinition): String {
            val strWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter)
            serializeToJson(generator, obj, true)
            // Closing flushes the generator's buffer into the StringWriter, which must happen
            // before the string is read.
            generator.close()
            return strWriter.toString()
        }

        /**
         * With writeStartAndEnd false only the fields are written, so a caller can merge them into
         * an object it has already started.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyChecklistDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            obj.displayProperties?.let {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, it, true)
            }
            obj.viewActionString?.let {
                generator.writeFieldName("viewActionString")
                // The text is written as held, so entities that were unescaped while parsing are
                // not escaped again; "&amp;" read in comes back out as "&".
                generator.writeString(it)
            }
            obj.scope?.let {
                generator.writeFieldName("scope")
                // The scope goes out as its numeric value, which the parser reads back through
                // fromInt.
                generator.writeNumber(it.value)
            }
            obj.entries?.let {
                generator.writeFieldName("entries")
                generator.writeStartArray()
                it.forEach {
                    BnetDestinyChecklistEntryDefinition.serializeToJson(generator, it, true)
                }
                generator.writeEndArray()
            }
            obj.hash?.let {
                generator.writeFieldName("hash")
                generator.writeNumber(it)
            }
            obj.index?.let {
                generator.writeFieldName("index")
                generator.writeNumber(it)
            }
            obj.redacted?.let {
                generator.writeFieldName("redacted")
                generator.writeBoolean(it)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyChecklistDefinition? {
            // Parsing must start on the object's opening brace; otherwise the whole value is
            // skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var viewActionString: String? = null
            var scope: BnetDestinyScope? = null
            var entries: ArrayList<BnetDestinyChecklistEntryDefinition>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // After this the parser sits on the field's value, which each branch reads.
                jp.nextToken()

                when (fieldName) {
                    "displayProperties" -> { displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp) }
                    "viewActionString" -> { viewActionString = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text) }
                    "scope" -> { scope = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyScope.fromInt(jp.intValue) else BnetDestinyScope.fromString(jp.text)  }
                    "entries" -> {
                        // Created before the array check, so a JSON null or a non-array value
                        // leaves entries as an empty list, not null.
                        entries = arrayListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements, and elements the entry parser returns as null,
                                // are left out of the list.
                                val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyChecklistEntryDefinition.parseFromJson(jp)
                                if (item != null) {
                                    entries.add(item)
                                }
                            }
                        }
                    }
                    "hash" -> { hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue }
                    "index" -> { index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue }
                    "redacted" -> { redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue }

                    null -> {}
                    else -> {}
                }

                // Skips the subtree of any object or array value that was not consumed, for
                // example under an unknown field; after a nested parse the parser is already on an
                // end token and this does nothing.
                jp.skipChildren()
            }

            // Any field missing from the JSON is passed on as null.
            return BnetDestinyChecklistDefinition(
                displayProperties
                , viewActionString
                , scope
                , entries
                , hash
                , index
                , redacted
            )
        }
    }
}
