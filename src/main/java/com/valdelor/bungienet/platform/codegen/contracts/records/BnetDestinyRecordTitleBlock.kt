/*
 * Holds a record's title data and converts it to and from JSON with the Jackson streaming API.
 * parseFromJson reads an object field by field into local variables, builds the two title maps
 * with HTML-unescaped text, and passes everything to the constructor. serializeToJson writes the
 * same four fields back and leaves out any that are null. toString renders that JSON form, while
 * hashCode is computed once from the four fields and then kept in m_hashCode. Parsing expects the
 * parser to be on the object's opening brace when it is called.
 */
package com.valdelor.bungienet.platform.codegen.contracts.records

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGender
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyRecordTitleBlock(
    val hasTitle: Boolean?,
    val titlesByGender: Map<BnetDestinyGender, String?>?,
    val titlesByGenderHash: Map<Long, String?>?,
    val gildingTrackingRecordHash: Long?) : BnetDataModel() {

    /**
     * If serialization throws, the exception is logged under TAG and the method returns an empty
     * string instead of rethrowing.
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
     * The first call builds the hash and stores it in m_hashCode, and later calls return the
     * stored value without reading the fields again; HashCodeBuilder requires both seeds to be
     * odd, or its constructor throws.
     */
    override fun hashCode(): Int {
        var hashCode: Int? = this.m_hashCode
        if (hashCode === null) {
            hashCode = HashCodeBuilder(89, 89)
                .append(this.hasTitle)
                .append(this.titlesByGender)
                .append(this.titlesByGenderHash)
                .append(this.gildingTrackingRecordHash)
                .build()
            this.m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // Comparing javaClass instead of using an is check means a subclass instance never equals
        // a base-class instance; a null other gives a null class, so the method returns false.
        if (other?.javaClass !== this.javaClass) {
            return false
        }

        val rhs: BnetDestinyRecordTitleBlock = other as BnetDestinyRecordTitleBlock
        if (this.hasTitle != rhs.hasTitle) {
            return false
        }
        if (this.titlesByGender != rhs.titlesByGender) {
            return false
        }
        if (this.titlesByGenderHash != rhs.titlesByGenderHash) {
            return false
        }
        if (this.gildingTrackingRecordHash != rhs.gildingTrackingRecordHash) {
            return false
        }
        return true
    }


    companion object {
        private val TAG: String = "BnetDestinyRecordTitleB"
        /**
         * Wraps parseFromJson so that any exception, including the one raised when parser is null,
         * yields null instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyRecordTitleBlock> = ClassDeserializer<BnetDestinyRecordTitleBlock> { parser ->
            try {
                BnetDestinyRecordTitleBlock.parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Closing the generator flushes its buffered output into the writer; reading writer before
         * the close could return partial JSON.
         */
        fun serializeToJson(obj: BnetDestinyRecordTitleBlock): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyRecordTitleBlock.serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * Passing false for writeStartAndEnd writes only the field entries, so a caller can place
         * them inside an object it has already opened; null fields are omitted entirely rather
         * than written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyRecordTitleBlock, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            if (obj.hasTitle !== null) {
                val value = obj.hasTitle
                generator.writeFieldName("hasTitle")
                generator.writeBoolean(value)
            }
            if (obj.titlesByGender !== null) {
                val value = obj.titlesByGender
                generator.writeFieldName("titlesByGender")
                generator.writeStartObject()
                for (entry in value) {
                    val key = entry.key
                    val innerValue = entry.value
                    // Keys are written with toString, so whatever string BnetDestinyGender
                    // produces becomes the JSON field name.
                    generator.writeFieldName(key.toString())
                    generator.writeString(innerValue)
                }
                generator.writeEndObject()
            }
            if (obj.titlesByGenderHash !== null) {
                val value = obj.titlesByGenderHash
                generator.writeFieldName("titlesByGenderHash")
                generator.writeStartObject()
                for (entry in value) {
                    val key = entry.key
                    val innerValue = entry.value
                    // A Long key such as 42 becomes the field name "42", which parseFromJson turns
                    // back into 42L.
                    generator.writeFieldName(key.toString())
                    generator.writeString(innerValue)
                }
                generator.writeEndObject()
            }
            if (obj.gildingTrackingRecordHash !== null) {
                val value = obj.gildingTrackingRecordHash
                generator.writeFieldName("gildingTrackingRecordHash")
                generator.writeNumber(value)
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Precondition: the current token is START_OBJECT; otherwise the parser skips that value
         * and null is returned. Fields absent from the JSON stay null, unknown names are ignored,
         * and when a name repeats the later value wins.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyRecordTitleBlock? {
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            
            var hasTitle: Boolean? = null
            var titlesByGender: Map<BnetDestinyGender, String?>? = null
            var titlesByGenderHash: Map<Long, String?>? = null
            var gildingTrackingRecordHash: Long? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val t: String? = jp.currentName
                // Advances from the field name to its value so that each branch below reads the
                // value token directly.
                jp.nextToken()
                if (t != null) {
                    when (t) {
                        "hasTitle" -> {
                            hasTitle = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                        "titlesByGender" -> {
                            // The map is created before the type check, so a JSON null or
                            // non-object value leaves an empty map rather than null.
                            titlesByGender = mutableMapOf<BnetDestinyGender, String?>()
                            if (jp.currentToken === JsonToken.START_OBJECT) {
                                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                    val key: BnetDestinyGender? = if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyGender.fromInt(jp.intValue) else BnetDestinyGender.fromString(jp.text)
                                    jp.nextToken()
                                    // Titles are HTML-unescaped, e.g. "&amp;" becomes "&".
                                    // Serializing writes them back unescaped.
                                    val value: String? = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                                    // An entry is kept only when both the resolved key and the
                                    // value are non-null, so a null title is dropped rather than
                                    // stored.
                                    if (key !== null && value !== null) {
                                        titlesByGender[key] = value
                                    }
                                }
                            }
                        }
                        "titlesByGenderHash" -> {
                            titlesByGenderHash = mutableMapOf<Long, String?>()
                            if (jp.currentToken === JsonToken.START_OBJECT) {
                                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                    val keyString: String? = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.text
                                    // toLong throws NumberFormatException on a non-numeric key,
                                    // which aborts the whole parse; "123" becomes 123L.
                                    val key: Long? = keyString?.toLong()
                                    jp.nextToken()
                                    val value: String? = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                                    if (key !== null && value !== null) {
                                        titlesByGenderHash[key] = value
                                    }
                                }
                            }
                        }
                        "gildingTrackingRecordHash" -> {
                            gildingTrackingRecordHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        else -> { }
                    }
                }
                // For an ignored field whose value is an object or array, this skips the whole
                // subtree; after a map branch the parser is already on END_OBJECT, so it does
                // nothing.
                jp.skipChildren()
            }

            return BnetDestinyRecordTitleBlock(
                    hasTitle,
                    titlesByGender,
                    titlesByGenderHash,
                    gildingTrackingRecordHash)
        }
    }
}
