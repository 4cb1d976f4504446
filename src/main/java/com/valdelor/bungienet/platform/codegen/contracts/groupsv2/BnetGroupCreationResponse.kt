/*
 * Carries the identifier of a created group and converts it to and from JSON with Jackson's
 * streaming API. toString returns the JSON form, or an empty string if writing fails. hashCode is
 * cached in m_hashCode after the first call. equals compares groupId only between instances of
 * exactly the same class. parseFromJson accepts only an object and ignores unknown keys, and
 * DESERIALIZER turns any parse exception into null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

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

/** Contains the identifier of the created Group. */
open class BnetGroupCreationResponse(
    val groupId: String?
): BnetDataModel() {

    // Returns a string representation of the object.
    override fun toString(): String {
        return try {
            serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetGroupCreationRespon", "Failed to serialize ")
            ""
        }
    }

    // Returns the hashcode.
    override fun hashCode(): Int {
        var retval = m_hashCode
        if (retval == null) {
            // Only groupId feeds the hash, which matches equals. A null groupId still gives a
            // fixed hash that comes from the two seed values alone.
            retval = HashCodeBuilder(9, 41)
                .append(groupId)
                .build()
            m_hashCode = retval
        }
        return retval
    }

    // Returns whether the given object is equivalent to this object or not
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetGroupCreationResponse

        if (this.groupId != other.groupId) return false

        return true
    }

    // Methods for converting to and from JSON
    companion object {
        fun serializeToJson(obj: BnetGroupCreationResponse): String {
            val writer = StringWriter()
            // Closing the generator flushes its buffer into the writer before the string is taken.
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * With writeStartEnd false, only the groupId field is written, for use inside an enclosing
         * object. A null groupId writes nothing, so the output is {} when braces are on.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetGroupCreationResponse, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }

            // Write the groupId
            if (obj.groupId != null) {
                generator.writeFieldName("groupId")
                generator.writeString(obj.groupId)
            }

            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupCreationResponse? {
            // Any token other than an object start, including JSON null, is skipped along with its
            // children, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            
            var retval_groupId: String? = null

            // After each value, skipChildren steps over any object or array under an unknown key,
            // so the loop stays on field names until END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT or START_ARRAY

                when (name) {
                    "groupId" -> {
                        // HTML entities are unescaped, e.g. "&amp;" becomes "&".
                        retval_groupId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                }
                jp.skipChildren()
            }

            // If the groupId key is absent, groupId stays null.
            return BnetGroupCreationResponse(retval_groupId)
        }

        /**
         * Any exception from parseFromJson becomes null, so the caller sees a missing result
         * instead of an error.
         */
        val DESERIALIZER = ClassDeserializer { parser -> 
            try {
                parseFromJson(parser)
            }
            catch (e: Exception) {
                null
            }
        }
    }
}
