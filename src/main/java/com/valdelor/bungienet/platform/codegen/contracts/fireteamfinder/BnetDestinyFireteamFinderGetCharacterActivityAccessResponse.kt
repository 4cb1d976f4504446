/*
 * Holds a map from numeric keys to BnetDestinyFireteamFinderActivityGraphState and converts it to
 * and from JSON with Jackson's streaming API. parseFromJson reads an object token by token into a
 * LinkedHashMap. serializeToJson writes the map back as a JSON object, with each value handed to
 * the state type's own serializer. toString uses the string form of serializeToJson, DESERIALIZER
 * wraps parseFromJson so that any exception becomes null, and equals and hashCode look only at the
 * map.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyFireteamFinderGetCharacterActivityAccessResponse(
    val fireteamFinderActivityGraphStates: Map<Long, BnetDestinyFireteamFinderActivityGraphState>?
) : BnetDataModel() {

    override fun hashCode(): Int {
        // The hash is computed on the first call and stored in m_hashCode, and later calls return
        // the stored value; appending the map uses the map's own hashCode, so entry order does not
        // affect it.
        var localHash = m_hashCode
        if (localHash == null) {
            localHash = HashCodeBuilder(69, 59)
                    .append(fireteamFinderActivityGraphStates)
                    .build()
            m_hashCode = localHash
        }
        return localHash!!
    }

    override fun toString(): String {
        var result: String? = null
        try {
            result = serializeToJson(this)
        }
        catch(ex: Exception) {
            // A serialization failure is logged and toString returns an empty string instead of
            // throwing.
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
        }

        return result ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means an instance of a subclass of this open class never
        // equals a base instance, even when both hold the same map.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyFireteamFinderGetCharacterActivityAccessResponse

        if (fireteamFinderActivityGraphStates != other.fireteamFinderActivityGraphStates) return false

        return true
    }

    companion object {
        val DESERIALIZER = ClassDeserializer {
            try {
                // A null parser makes it!! throw, and that is caught like any parse failure and
                // becomes null.
                parseFromJson(it!!)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyFireteamFinderGetCharacterActivityAccessResponse): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator!!, obj, true)
            // Closing the generator flushes its buffered output into the writer, so it must happen
            // before the writer is read.
            generator.close()
            return writer.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderGetCharacterActivityAccessResponse, writeStart: Boolean) {
            // With writeStart false the fields are written bare, so the caller must already have
            // opened the enclosing object.
            if (writeStart) {
                generator.writeStartObject()
            }

            // A null map is left out of the output, while an empty map is written as {}.
            obj.fireteamFinderActivityGraphStates?.let {
                generator.writeFieldName("fireteamFinderActivityGraphStates")
                generator.writeStartObject()
                for(entry in it.entries) {
                    // Keys are written as decimal strings, so key 123 becomes the field name
                    // "123".
                    generator.writeFieldName(entry.key.toString())
                    BnetDestinyFireteamFinderActivityGraphState.serializeToJson(generator, entry.value, true)
                }
                generator.writeEndObject()
            }

            if (writeStart) {
                generator.writeEndObject()
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderGetCharacterActivityAccessResponse? {
            // The parser must sit on START_OBJECT; any other token is skipped, together with its
            // children if it opens an array, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var fireteamFinderActivityGraphStates: MutableMap<Long, BnetDestinyFireteamFinderActivityGraphState>? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName == "fireteamFinderActivityGraphStates") {
                    // A field that is present always yields a map, so a value that is not an
                    // object produces an empty map, not null, and a repeated field replaces the
                    // earlier map.
                    val map = LinkedHashMap<Long, BnetDestinyFireteamFinderActivityGraphState>()
                    fireteamFinderActivityGraphStates = map
                    if (jp.currentToken == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            // Map keys arrive as field names holding the numeric hash
                            val key = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text?.toLong() else null
                            // jp.text is the field name, so a key that is not a valid long makes
                            // toLong throw, which ends the whole parse.
                            jp.nextToken()
                            val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderActivityGraphState.parseFromJson(jp)
                            // Entries whose value is JSON null or does not parse are dropped; a
                            // repeated key overwrites the value but keeps its first position in
                            // the map.
                            if (key != null && value != null) {
                                map[key] = value
                            }
                        }
                    }
                }
                // After a known field this is a no-op, because parsing leaves the parser on a
                // closing or scalar token; for an unknown field it skips that field's nested
                // object or array.
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderGetCharacterActivityAccessResponse(fireteamFinderActivityGraphStates)
        }
    }
}
