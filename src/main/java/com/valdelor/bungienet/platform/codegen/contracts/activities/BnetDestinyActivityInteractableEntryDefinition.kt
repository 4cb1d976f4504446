/*
 * Holds one interactable entry with a single nullable activityHash and converts it to and from
 * JSON with streaming Jackson calls. The activity interactable definition calls this type's
 * parseFromJson for each element of its entries array and its three-argument serializeToJson for
 * each entry it writes. equals and hashCode depend only on activityHash, and the hash is kept in
 * m_hashCode after its first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerationException
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * A null activityHash is omitted when written; when read it means the key was absent or held JSON
 * null.
 */
open class BnetDestinyActivityInteractableEntryDefinition(val activityHash: Long?) : BnetDataModel() {
    /*
    Returns a JSON representation of this object.
    */
    override fun toString(): String {
        try {
            // A failure is logged as a warning and yields an empty string; success always gives at
            // least {}.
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
        // m_hashCode caches the result, so later calls skip rebuilding it.
        var hashCode = m_hashCode
        if (hashCode == null) {
            // Build it
            val builder = HashCodeBuilder(87, 83)
            builder.append(activityHash)
            hashCode = builder.build()
            m_hashCode = hashCode
        }
        return hashCode
    }
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true;
        }
        // Comparing runtime classes means a subclass instance never equals a plain instance of
        // this open class.
        if (javaClass != obj?.javaClass) {
            return false
        }
        val definition = obj as BnetDestinyActivityInteractableEntryDefinition
        // != on nullable Long calls equals, so boxed values compare by value and two nulls count
        // as equal.
        if (this.activityHash != definition.activityHash) {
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
                BnetDestinyActivityInteractableEntryDefinition.parseFromJson(jp)
            }
            catch (e: Exception) {
                null
            }
        }

        /*#########################################################################################
         START SERIALIZATION
        #########################################################################################*/
        @Throws(JsonGenerationException::class, IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivityInteractableEntryDefinition, writeStartAndEndObject: Boolean) {
            // The parent definition passes true so that every entry in its array is wrapped in
            // braces; false suits a caller that has already opened the object.
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }

            // A null hash writes nothing, so the result can be {}.
            if (obj.activityHash != null) {
                generator.writeFieldName("activityHash")
                generator.writeNumber(obj.activityHash)
            }

            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(JsonGenerationException::class, IOException::class)
        fun serializeToJson(obj: BnetDestinyActivityInteractableEntryDefinition): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator, obj, true)
            // close flushes the generator's buffered output into the StringWriter before it is
            // read.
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
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityInteractableEntryDefinition? {
            // The current token must be START_OBJECT; anything else is skipped whole and null is
            // returned, which the parent parser then drops from its list.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var activityHash: Long? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                // Moves from the FIELD_NAME onto its value so the branch below reads the value
                // token.
                jp.nextToken()

                if (fieldName != null) {
                    // getLongValue throws a parse exception if the value is not a number, for
                    // example a string, and that exception leaves parseFromJson.
                    when (fieldName) {
                        "activityHash" -> activityHash = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        else -> {
                        }
                    }// If no keys matched, we don't care to look at this object
                }// skip it
                // Skips the subtree of an unknown object or array value; for a scalar it does
                // nothing.
                jp.skipChildren()
            }

            // An object without activityHash still produces an entry, with activityHash null.
            return BnetDestinyActivityInteractableEntryDefinition(activityHash)
        }
        /*#########################################################################################
         END DESERIALIZATION
        #########################################################################################*/
    }
}
