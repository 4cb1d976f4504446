/*
 * Reads and writes the JSON form of a list of trending categories with Jackson's streaming parser
 * and generator, and hands each element to BnetTrendingCategory's own companion methods.
 * parseFromJson walks the tokens of one object and builds a new instance. serializeToJson writes
 * the list back, either as a complete string or into a generator the caller already holds.
 * toString reuses that serializer, and hashCode is computed once and cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.trending

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

/**
 * This class represents trending items grouped into separate categories.
 *
 * @property categories The groupings of trending items.
 */
open class BnetTrendingCategories(
    val categories: List<BnetTrendingCategory>? = null) : BnetDataModel() {


    companion object {
        /**
         * Wraps parseFromJson for callers that expect a ClassDeserializer. IO and JSON exceptions
         * are printed and not rethrown, so a failed parse returns null, the same result as input
         * that is not an object.
         */
        val DESERIALIZER: ClassDeserializer<BnetTrendingCategories> = object : ClassDeserializer<BnetTrendingCategories> {
            override fun deserializer(parser: JsonParser): BnetTrendingCategories? {
                var ret: BnetTrendingCategories? = null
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
        fun serializeToJson(obj: BnetTrendingCategories): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer, so the returned
            // string is complete.
            generator.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetTrendingCategories, writeStartAndEndObject: Boolean) {
            // Passing false writes only the fields, so a caller can embed them in an object it has
            // already opened and will close itself.
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }
            // A null list leaves the key out entirely, while an empty list writes "categories":[].
            if (obj.categories != null) {
                generator.writeFieldName("categories")
                generator.writeStartArray()
                for (elem in obj.categories) {
                    BnetTrendingCategory.serializeToJson(generator, elem, true)
                }
                generator.writeEndArray()
            }
            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetTrendingCategories? {
            // The parser must already sit on the object's START_OBJECT. Any other value, including
            // a JSON null, is skipped and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var categories: List<BnetTrendingCategory>? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()

                when (fieldname) {
                    "categories" -> {
                        // The list is assigned before the array check, so a JSON null or any
                        // non-array value yields an empty list rather than null. A repeated key
                        // replaces the earlier list.
                        val list = ArrayList<BnetTrendingCategory>()
                        categories = list
                        if (JsonToken.START_ARRAY == jp.currentToken) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null slots are dropped rather than kept. So are elements that
                                // parse to null because they are not objects.
                                val elem = if (JsonToken.VALUE_NULL == jp.currentToken) null else BnetTrendingCategory.parseFromJson(jp)
                                if (elem != null) {
                                    list.add(elem)
                                }
                            }
                        }
                    }
                }

                // Skips the whole value of an unknown field that is an object or array. After a
                // consumed array the parser sits on END_ARRAY, so this does nothing.
                jp.skipChildren()
            }

            return BnetTrendingCategories(categories)
        }

    }
    override fun toString(): String {
        return try {
            BnetTrendingCategories.serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetTrendingCategories", "Failed to serialize ")
            ""
        }!!

    }
    override fun hashCode(): Int {
        var hash = m_hashCode
        if (null == hash) {
            // Starting from 21, each element is folded in as total * 29 + its hash, so order
            // matters. One element with hash 5 gives 21 * 29 + 5 = 614, and both a null and an
            // empty list give 21.
            val hcb = HashCodeBuilder(21, 29)
            if (categories != null) {
                for (e in categories) {
                    hcb.append(e)
                }
            }

            hash = hcb.build()
            m_hashCode = hash
        }
        return hash
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Comparing runtime classes means a subclass instance never equals a plain
            // BnetTrendingCategories, even when the lists match.
            javaClass != other?.javaClass -> return false
        }

        val that = other as BnetTrendingCategories

        when {
            // Lists compare element by element in order, using BnetTrendingCategory.equals. A null
            // list equals only another null list.
            categories != that.categories -> return false
        }

        return true
    }

}
