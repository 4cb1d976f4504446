/*
 * Holds a record's state block, made of a featured priority and two obscured text strings, and
 * converts it to and from JSON with the Jackson streaming API. parseFromJson reads each recognised
 * field into a local variable and builds the object at the end, while serializeToJson writes the
 * non-null fields back. toString is the JSON form, and hashCode is computed once and then reused
 * from m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.records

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

open class BnetSchemaRecordStateBlock(
    val featuredPriority: Int?,
    val obscuredName: String?,
    val obscuredDescription: String?) : BnetDataModel() {

    /**
     * A serialization exception is logged under TAG, and an empty string is returned.
     */
    override fun toString(): String  {
        var ret: String? = null
        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }
        return ret ?: ""
    }

    /**
     * Once the hash is stored in m_hashCode it is never recomputed; HashCodeBuilder requires both
     * seeds to be odd.
     */
    override fun hashCode(): Int {
        var hashCode: Int? = this.m_hashCode
        if (hashCode === null) {
            hashCode = HashCodeBuilder(77, 57)
                .append(this.featuredPriority)
                .append(this.obscuredName)
                .append(this.obscuredDescription)
                .build()
            this.m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // Requires exactly the same class, so subclass instances never compare equal, and a null
        // other returns false.
        if (other?.javaClass !== this.javaClass) {
            return false
        }

        val rhs: BnetSchemaRecordStateBlock = other as BnetSchemaRecordStateBlock
        if (this.featuredPriority != rhs.featuredPriority) {
            return false
        }
        if (this.obscuredName != rhs.obscuredName) {
            return false
        }
        if (this.obscuredDescription != rhs.obscuredDescription) {
            return false
        }
        return true
    }


    companion object {
        private val TAG: String = "BnetSchemaRecordStateBl"
        /**
         * Turns any exception from parseFromJson, or a null parser, into a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetSchemaRecordStateBlock> = ClassDeserializer<BnetSchemaRecordStateBlock> { parser ->
            try {
                BnetSchemaRecordStateBlock.parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * The generator is closed before the writer is read so that its buffered output reaches
         * the StringWriter.
         */
        fun serializeToJson(obj: BnetSchemaRecordStateBlock): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetSchemaRecordStateBlock.serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, only the field entries are written, for use inside an
         * object the caller has opened. Null fields are left out, so parsing the output gives null
         * for them again.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSchemaRecordStateBlock, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            if (obj.featuredPriority !== null) {
                val value = obj.featuredPriority
                generator.writeFieldName("featuredPriority")
                generator.writeNumber(value)
            }
            if (obj.obscuredName !== null) {
                val value = obj.obscuredName
                generator.writeFieldName("obscuredName")
                generator.writeString(value)
            }
            if (obj.obscuredDescription !== null) {
                val value = obj.obscuredDescription
                generator.writeFieldName("obscuredDescription")
                generator.writeString(value)
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Must be called with the parser on START_OBJECT; otherwise that value is skipped and null
         * is returned. A field that appears twice keeps its last value.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSchemaRecordStateBlock? {
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            
            var featuredPriority: Int?
            var obscuredName: String?
            var obscuredDescription: String?

            featuredPriority = null
            obscuredName = null
            obscuredDescription = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val t: String? = jp.currentName
                jp.nextToken()
                if (t != null) {
                    when (t) {
                        "featuredPriority" -> {
                            // intValue throws if the number does not fit in an Int, for example
                            // 3000000000, and that exception ends the parse.
                            featuredPriority = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "obscuredName" -> {
                            // Text is HTML-unescaped on read, e.g. "&lt;" becomes "<", and is
                            // written back unescaped.
                            obscuredName = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "obscuredDescription" -> {
                            obscuredDescription = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        else -> { }
                    }
                }
                // After a scalar value this does nothing; after an ignored object or array it
                // skips past the end so that the next token is a field name.
                jp.skipChildren()
            }

            return BnetSchemaRecordStateBlock(
                    featuredPriority,
                    obscuredName,
                    obscuredDescription)
        }
    }
}
