/*
 * Holds one definition record made of a list of interactable entries plus the hash, index and
 * redacted values passed to the superclass, and converts it to and from JSON with streaming
 * Jackson calls. parseFromJson reads one object field by field and hands each entries element to
 * the entry type's own parser. serializeToJson writes the same fields back and hands each entry to
 * the entry type's serializer; toString goes through the String overload. equals and hashCode use
 * the same four values, and the hash is kept in m_hashCode after its first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerationException
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every constructor argument is nullable: a null value is left out of serialized JSON, while an
 * empty entries list is written as an empty array.
 */
open class BnetDestinyActivityInteractableDefinition(val entries: List<BnetDestinyActivityInteractableEntryDefinition>?, hash: Long?, index: Int?, redacted: Boolean?) : BnetDestinyDefinition(hash, index, redacted) {
    /*
    Returns a JSON representation of this object.
    */
    override fun toString(): String {
        try {
            // Any exception is caught below, logged as a warning, and turned into an empty string;
            // a successful call always yields at least {}, so an empty result only ever means
            // failure.
            return serializeToJson(this)
        }
        catch (e : Exception) {
            Logger.w("BnetDestinyActivityInte", "Failed to serialize ")
        }
        return ""
    }

    /*#########################################################################################
     START EQUALS/HASH
    #########################################################################################*/
    override fun hashCode(): Int {
        // m_hashCode caches the result, so after the first call the fields are not read again.
        var hashCode = m_hashCode
        if (hashCode == null) {
            // Build it
            val builder = HashCodeBuilder(65, 61)
            // Entries are appended one by one, so a null list and an empty list add nothing and
            // hash alike, while equals still tells them apart.
            if (this.entries != null) {
                for (item in this.entries) {
                    builder.append(item)
                }
            }
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            // Worked example: with no entries and hash, index and redacted all null, the total is
            // 65 * 61 * 61 * 61 = 14,753,765.
            hashCode = builder.build()
            m_hashCode = hashCode
        }
        return hashCode
    }
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true;
        }
        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals a plain instance, even with identical fields.
        if (javaClass != obj?.javaClass) {
            return false
        }
        val definition = obj as BnetDestinyActivityInteractableDefinition
        // List inequality compares element by element with each entry's equals, so two separately
        // parsed but identical lists match.
        if (this.entries != definition.entries) {
            return false
        }
        if (this.hash != definition.hash) {
            return false
        }
        if (this.index != definition.index) {
            return false
        }
        if (this.redacted != definition.redacted) {
            return false
        }
        return true
    }
    /*#########################################################################################
     END EQUALS/HASH
    #########################################################################################*/

    companion object {
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetDestinyActivityInteractableDefinition.parseFromJson(jp)
            }
            catch (e: Exception) {
                null
            }
        }

        /*#########################################################################################
         START SERIALIZATION
        #########################################################################################*/
        @Throws(JsonGenerationException::class, IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivityInteractableDefinition, writeStartAndEndObject: Boolean) {
            // Passing false writes only the fields, for a caller that has already opened the
            // enclosing object itself.
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }

            // Null fields are skipped entirely rather than written as JSON null, and parseFromJson
            // reads an absent field back as null.
            if (obj.entries != null) {
                generator.writeFieldName("entries")
                generator.writeStartArray()
                for (item in obj.entries) {
                    // Passing true gives every entry its own pair of braces inside the array.
                    BnetDestinyActivityInteractableEntryDefinition.serializeToJson(generator, item, true)
                }
                generator.writeEndArray()
            }
            if (obj.hash != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(obj.hash)
            }
            if (obj.index != null) {
                generator.writeFieldName("index")
                generator.writeNumber(obj.index)
            }
            if (obj.redacted != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(obj.redacted)
            }

            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(JsonGenerationException::class, IOException::class)
        fun serializeToJson(obj: BnetDestinyActivityInteractableDefinition): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator, obj, true)
            // close flushes the generator's buffered output into the StringWriter; reading the
            // writer before this could return incomplete text.
            generator.close()
            return stringWriter.toString()
        }
        /*#########################################################################################
         END SERIALIZATION
        #########################################################################################*/

        /*#########################################################################################
         START DESERIALIZATION
        #########################################################################################*/
        @Throws(JsonParseException::class, IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityInteractableDefinition? {
            // The parser must already sit on the object's START_OBJECT token; on any other token
            // skipChildren consumes a whole array or object (or nothing for a scalar) and null is
            // returned.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var entries: MutableList<BnetDestinyActivityInteractableEntryDefinition>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass starts on a FIELD_NAME token, takes its name, then moves onto the value;
            // the loop ends at the matching END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()

                if (fieldName != null) {
                    when (fieldName) {
                        "entries" -> {
                            // The list is created before the token check, so an entries value that
                            // is JSON null or not an array yields an empty list, not null.
                            entries = ArrayList<BnetDestinyActivityInteractableEntryDefinition>()
                            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // JSON nulls and elements the entry parser rejects (it returns
                                    // null for non-objects) are dropped, so the list can be
                                    // shorter than the JSON array.
                                    val item = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDestinyActivityInteractableEntryDefinition.parseFromJson(jp)
                                    if (item != null) {
                                        entries.add(item)
                                    }
                                }
                            }
                        }
                        "hash" -> hash = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "index" -> index = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                        "redacted" -> redacted = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                        else -> {
                        }
                    }// If no keys matched, we don't care to look at this object
                }// skip it
                // For an unknown object or array value this skips its whole subtree; after a
                // parsed array or a scalar the current token is not a start token, so nothing is
                // skipped.
                jp.skipChildren()
            }

            return BnetDestinyActivityInteractableDefinition(entries, hash, index, redacted)
        }
        /*#########################################################################################
         END DESERIALIZATION
        #########################################################################################*/
    }
}
