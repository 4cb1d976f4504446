/*
 * Holds one trending category, made of a name, an id and a nested entries object, and converts it
 * to and from JSON with Jackson's streaming API. The entries object is passed to
 * BnetSearchResultTrendingEntry's own parse and serialize methods. parseFromJson builds an
 * instance from the tokens of one object, and serializeToJson writes the non-null fields back as a
 * complete string or into an open generator. toString returns that JSON, and the hash is computed
 * once and then cached.
 */
package com.valdelor.bungienet.platform.codegen.contracts.trending

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultTrendingEntry
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException
import org.unbescape.html.HtmlEscape

/**
 * This class represents a category of trending items.
 *
 * @property categoryName The name of the category.
 * @property entries The trending entries in the category.
 * @property categoryId An identifier for the category.
 */
open class BnetTrendingCategory(
    val categoryName: String? = null,
    val entries: BnetSearchResultTrendingEntry? = null,
    val categoryId: String? = null) : BnetDataModel() {


    companion object {
        /**
         * Private, so only code inside this companion can reach it. It prints the stack trace of
         * an IO or JSON exception and returns null instead of rethrowing.
         */
        private val DESERIALIZER: ClassDeserializer<BnetTrendingCategory> = object : ClassDeserializer<BnetTrendingCategory> {
            override fun deserializer(parser: JsonParser): BnetTrendingCategory? {
                var ret: BnetTrendingCategory? = null
                try {
                    ret = parseFromJson(parser)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return ret
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetTrendingCategory): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer before the text is
            // read.
            generator.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetTrendingCategory, writeStartAndEndObject: Boolean) {
            // With false, only the fields are written, so the caller can place them inside an
            // object it opened itself.
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }
            if (obj.categoryName != null) {
                generator.writeFieldName("categoryName")
                // Written without HTML escaping, so a parsed "Tom &amp; Jerry" is written back as
                // "Tom & Jerry".
                generator.writeString(obj.categoryName)
            }
            // The field name is already written, so entries are emitted as a nested object with
            // their own braces.
            if (obj.entries != null) {
                generator.writeFieldName("entries")
                BnetSearchResultTrendingEntry.serializeToJson(generator, obj.entries, true)
            }
            if (obj.categoryId != null) {
                generator.writeFieldName("categoryId")
                // Written as is, like categoryName, so the unescaping done on read is not
                // reversed.
                generator.writeString(obj.categoryId)
            }
            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetTrendingCategory? {
            // Requires the parser to be on START_OBJECT. Any other token, such as a bare string or
            // null, is skipped and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var categoryName: String? = null
            var entries: BnetSearchResultTrendingEntry? = null
            var categoryId: String? = null
            // Each pass reads a field name, steps onto its value and dispatches on the name. The
            // loop stops on this object's END_OBJECT and leaves the parser there for the caller.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()

                // Strings are HTML-unescaped on read, e.g. "&lt;b&gt;" becomes "<b>". A JSON null
                // leaves the field null, and so does an "entries" value that is not an object.
                when (fieldname) {
                    "categoryName" -> categoryName = if (JsonToken.VALUE_NULL == jp.currentToken) null else HtmlEscape.unescapeHtml(jp.text)
                    "entries" -> entries = if (JsonToken.VALUE_NULL == jp.currentToken) null else BnetSearchResultTrendingEntry.parseFromJson(jp)
                    "categoryId" -> categoryId = if (JsonToken.VALUE_NULL == jp.currentToken) null else HtmlEscape.unescapeHtml(jp.text)
                }

                // Skips the contents of an unknown field whose value is an object or array. After
                // a scalar value this does nothing.
                jp.skipChildren()
            }

            // Fields missing from the JSON stay null, and a repeated key keeps its last value.
            return BnetTrendingCategory(categoryName, entries, categoryId)
        }

    }
    override fun toString(): String {
        // Yields the JSON text, or an empty string with a logged warning if serialization throws.
        return try {
            BnetTrendingCategory.serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetTrendingCategory", "Failed to serialize ")
            ""
        }!!

    }
    override fun hashCode(): Int {
        var hash = m_hashCode
        if (null == hash) {
            // Starting from 11, each field is folded in order as total * 51 + its hash, and a null
            // field adds 0. An instance with all fields null therefore hashes to 11 * 51 * 51 * 51
            // = 1459161.
            val hcb = HashCodeBuilder(11, 51)
            hcb.append(categoryName)
            hcb.append(entries)
            hcb.append(categoryId)

            hash = hcb.build()
            // Stored so that later calls skip recomputation. A null m_hashCode marks the hash as
            // not yet computed.
            m_hashCode = hash
        }
        return hash
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Exact class comparison means a subclass instance is never equal to a plain
            // BnetTrendingCategory.
            javaClass != other?.javaClass -> return false
        }

        val that = other as BnetTrendingCategory

        when {
            // Each condition is true when exactly one side is null, or when both are non-null and
            // differ by equals. Two nulls therefore count as equal, and the first mismatch returns
            // false.
            if (null != categoryName) categoryName != that.categoryName else null != that.categoryName -> return false
            if (null != entries) entries != that.entries else null != that.entries -> return false
            if (null != categoryId) categoryId != that.categoryId else null != that.categoryId -> return false
        }

        return true
    }

}
