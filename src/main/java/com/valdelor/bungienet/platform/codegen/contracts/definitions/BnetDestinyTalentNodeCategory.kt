/*
 * Holds a talent node category definition and converts it to and from JSON with Jackson's
 * streaming API. The companion's serializeToJson writes each non-null property and hands
 * displayProperties to that type's own serializer. parseFromJson reads the fields one at a time
 * into locals, then builds the instance from them. toString renders the JSON form, and hashCode is
 * computed once from all four properties and then reused. Parsing needs the parser to be
 * positioned on the object's opening brace.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

class BnetDestinyTalentNodeCategory(
        val identifier: String?,
        val isLoreDriven: Boolean?,
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
        val nodeHashes: List<Number>?) : BnetDataModel() {

    /**
     * Returns the JSON text of this object. If serialization throws, it logs a warning and returns
     * an empty string instead of propagating the error.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyTalentNodeCa", "Failed to serialize ")
        }

        return ""
    }

    override fun hashCode(): Int {
        // The hash is stored in m_hashCode after the first call, so later calls return the stored
        // value without recomputing it.
        if (m_hashCode != null) {
            return m_hashCode!!
        }

        val hashCodeBuilder = HashCodeBuilder(93, 9).append(this.identifier).append(this.isLoreDriven).append(this.displayProperties)
        if (nodeHashes != null) {
            for (curItem in nodeHashes) {
                // Each hash is converted with toLong before hashing, so an Int 5 and a Long 5
                // contribute the same value.
                hashCodeBuilder.append(curItem.toLong())
            }
        }
        m_hashCode = hashCodeBuilder.build()
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as BnetDestinyTalentNodeCategory
        if (identifier != other.identifier) {
            return false
        }
        if (isLoreDriven != other.isLoreDriven) {
            return false
        }
        if (displayProperties != other.displayProperties) {
            return false
        }
        if (nodeHashes != other.nodeHashes) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer BnetDestinyTalentNodeCategory.parseFromJson(jp!!)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        fun serializeToJson(obj: BnetDestinyTalentNodeCategory): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyTalentNodeCategory.serializeToJson(jg, obj, true)
            // Closing the generator flushes its buffered output into the writer, so this has to
            // happen before reading the writer's text.
            jg.close()
            return writer.toString()
        }

        /**
         * When writeSuperContractClasses is false, only the field entries are written, and the
         * caller must already have opened the enclosing object. Null properties are left out
         * entirely rather than written as JSON null.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyTalentNodeCategory, writeSuperContractClasses: Boolean) {
            if (writeSuperContractClasses) {
                jgen.writeStartObject()
            }

            if (obj.identifier != null) {
                jgen.writeFieldName("identifier")
                jgen.writeString(obj.identifier)
            }
            if (obj.isLoreDriven != null) {
                jgen.writeFieldName("isLoreDriven")
                jgen.writeBoolean(obj.isLoreDriven)
            }
            if (obj.displayProperties != null) {
                jgen.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jgen, obj.displayProperties, true)
            }
            if (obj.nodeHashes != null) {
                jgen.writeFieldName("nodeHashes")
                jgen.writeStartArray()
                for (curItem in obj.nodeHashes) {
                    jgen.writeNumber(curItem.toLong())
                }
                jgen.writeEndArray()
            }

            if (writeSuperContractClasses) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyTalentNodeCategory? {
            // If the current token is not an object, the parser skips the value and its children,
            // and the method returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var identifier: String? = null
            var isLoreDriven: Boolean? = null
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var nodeHashes: MutableList<Long>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val curField = jp.currentName
                // Moves from the field name to its value, so each branch below reads the value
                // token.
                jp.nextToken()

                if (curField == null) {
                    // skip
                } else if (curField == "identifier") {
                    // HTML entities in the text are unescaped, so "&amp;" is stored as "&".
                    identifier = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                } else if (curField == "isLoreDriven") {
                    isLoreDriven = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                } else if (curField == "displayProperties") {
                    displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                } else if (curField == "nodeHashes") {
                    // A present field always yields a list, even when empty. Any value that is not
                    // an array, including JSON null, leaves an empty list rather than null. Null
                    // elements are dropped, so [1,null,3] becomes [1,3].
                    nodeHashes = ArrayList<Long>()
                    if (jp.currentToken == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            val curItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                            if (curItem != null) {
                                nodeHashes.add(curItem)
                            }
                        }
                    }
                }

                // Skips the nested content of values no branch consumed, such as an object under
                // an unknown field, so the loop resumes at the next field name. On scalars and on
                // an array already read to its end, this does nothing.
                jp.skipChildren()
            }

            return BnetDestinyTalentNodeCategory(identifier, isLoreDriven, displayProperties, nodeHashes)
        }
    }
}
