/*
 * Holds one platform's gear asset lists and index sets, and converts them to and from JSON with
 * Jackson's streaming API. The companion's parseFromJson walks a parser positioned on an object
 * and builds an instance. serializeToJson writes the fields back and hands nested index sets to
 * BnetDestinyGearAssetsIndexSet's own methods, and toString reuses the string overload. hashCode
 * is computed once and kept in m_hashCode, while equals compares every field structurally.
 * DESERIALIZER wraps parseFromJson so that a null parser or any exception yields null instead of
 * propagating.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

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

/**
 * Every field is nullable. A null field is left out of the JSON output, but parsing a list or map
 * field that is present, even as JSON null, yields an empty collection rather than null.
 */
class BnetDestinyGearPlatformContent(
    val platform: String?,
    val geometry: List<String>?,
    val textures: List<String>?,
    val shaders: List<String>?,
    val plate_regions: List<String>?,
    val male_index_set: BnetDestinyGearAssetsIndexSet?,
    val dye_index_set: BnetDestinyGearAssetsIndexSet?,
    val female_index_set: BnetDestinyGearAssetsIndexSet?,
    val region_index_sets: Map<Int, List<BnetDestinyGearAssetsIndexSet>>?)
  : BnetDataModel() {

    /**
     * Returns the object's JSON text. If serialization throws, a warning is logged and the elvis
     * operator turns the null from the catch branch into an empty string.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * The hash is built once and cached in the inherited m_hashCode, so later calls return the
     * stored value. Lists are fed in element by element, so a null list and an empty list add
     * nothing and hash alike. equals still tells them apart, which is allowed because only equal
     * objects must share a hash.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // HashCodeBuilder rejects even constants, so 59 and 79 must stay odd if they are ever
            // changed.
            val builder = HashCodeBuilder(59, 79).append(platform)
            geometry?.forEach { item -> builder.append(item) }
            textures?.forEach { item -> builder.append(item) }
            shaders?.forEach { item -> builder.append(item) }
            plate_regions?.forEach { item -> builder.append(item) }
            builder.append(male_index_set)
            builder.append(dye_index_set)
            builder.append(female_index_set)
            // The map is appended as a single object, so its own hashCode is used, and that value
            // does not depend on entry order.
            builder.append(region_index_sets)
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    /**
     * Equality requires the exact same runtime class, so a subclass instance never equals this
     * one. Lists compare element by element in order, and the map compares by its entries
     * regardless of order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val builder = other as BnetDestinyGearPlatformContent

        if (platform != builder.platform) {
            return false
        }
        if (geometry != builder.geometry) {
            return false
        }
        if (textures != builder.textures) {
            return false
        }
        if (shaders != builder.shaders) {
            return false
        }
        if (plate_regions != builder.plate_regions) {
            return false
        }
        if (male_index_set != builder.male_index_set) {
            return false
        }
        if (dye_index_set != builder.dye_index_set) {
            return false
        }
        if (female_index_set != builder.female_index_set) {
            return false
        }
        return region_index_sets == builder.region_index_sets
    }

    companion object {

        private val TAG = "BnetDestinyGearPlatform"
        /**
         * Returns null both for a null parser and for any exception thrown while parsing, such as
         * a region key that is not an integer.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                if (parser != null) {
                    return@ClassDeserializer parseFromJson(parser)
                }
            } catch (e: Exception) {
            }
            null
        }

        /**
         * Writes only non-null fields, so a null field produces no key at all and a reader sees it
         * as absent, not as JSON null. Passing writeStartAndEndObject as false appends these
         * fields into an object the caller has already opened. The nested index-set calls pass
         * true, so each becomes its own object.
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyGearPlatformContent, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }
            if (obj.platform != null) {
                generator.writeFieldName("platform")
                generator.writeString(obj.platform)
            }
            if (obj.geometry != null) {
                generator.writeFieldName("geometry")
                generator.writeStartArray()
                for (item in obj.geometry) {
                    generator.writeString(item)
                }
                generator.writeEndArray()
            }
            if (obj.textures != null) {
                generator.writeFieldName("textures")
                generator.writeStartArray()
                for (item in obj.textures) {
                    generator.writeString(item)
                }
                generator.writeEndArray()
            }
            if (obj.shaders != null) {
                generator.writeFieldName("shaders")
                generator.writeStartArray()
                for (item in obj.shaders) {
                    generator.writeString(item)
                }
                generator.writeEndArray()
            }
            if (obj.plate_regions != null) {
                generator.writeFieldName("plate_regions")
                generator.writeStartArray()
                for (item in obj.plate_regions) {
                    generator.writeString(item)
                }
                generator.writeEndArray()
            }
            if (obj.male_index_set != null) {
                generator.writeFieldName("male_index_set")
                BnetDestinyGearAssetsIndexSet.serializeToJson(generator, obj.male_index_set, true)
            }
            if (obj.dye_index_set != null) {
                generator.writeFieldName("dye_index_set")
                BnetDestinyGearAssetsIndexSet.serializeToJson(generator, obj.dye_index_set, true)
            }
            if (obj.female_index_set != null) {
                generator.writeFieldName("female_index_set")
                BnetDestinyGearAssetsIndexSet.serializeToJson(generator, obj.female_index_set, true)
            }
            if (obj.region_index_sets != null) {
                generator.writeFieldName("region_index_sets")
                generator.writeStartObject()
                // Integer keys become JSON field names through toString, so key 3 is written as
                // "3", and parseFromJson turns them back with toInt.
                for ((key, value) in obj.region_index_sets) {
                    generator.writeFieldName(key.toString())
                    generator.writeStartArray()
                        for (item in value) {
                            BnetDestinyGearAssetsIndexSet.serializeToJson(generator, item, true)
                        }
                    generator.writeEndArray()
                }
                generator.writeEndObject()
            }
            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Closing the generator flushes its buffered output into the writer. Reading the writer
         * before the close could return partial or empty text.
         */
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyGearPlatformContent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * Expects the parser to sit on the object's START_OBJECT. For any other token it skips
         * that value, including a whole array, and returns null. Otherwise it reads until the
         * matching END_OBJECT, skips unknown fields, and lets the later value win when a field
         * name repeats.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyGearPlatformContent? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var platform: String? = null
            var geometry: MutableList<String>? = null
            var textures: MutableList<String>? = null
            var shaders: MutableList<String>? = null
            var plate_regions: MutableList<String>? = null
            var male_index_set: BnetDestinyGearAssetsIndexSet? = null
            var dye_index_set: BnetDestinyGearAssetsIndexSet? = null
            var female_index_set: BnetDestinyGearAssetsIndexSet? = null
            var region_index_sets: MutableMap<Int, List<BnetDestinyGearAssetsIndexSet>>? = null
            // Each pass reads a FIELD_NAME and then advances to its value. The loop ends at the
            // END_OBJECT that closes this object.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken(); // move to value
                when (fieldName) {
                    "platform" -> {
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            platform = null
                        } else {
                            // Text is HTML-unescaped, so "&amp;" becomes "&".
                            platform = HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "geometry" -> {
                        // The list is created before the type check, so a JSON null or a non-array
                        // value gives an empty list, not null. Null elements are dropped and the
                        // others are HTML-unescaped, so ["a", null, "b"] yields [a, b].
                        geometry = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    HtmlEscape.unescapeHtml(jp.text)
                                }

                                if (value != null) {
                                    geometry!!.add(value)
                                }
                            }
                        }
                    }
                    "textures" -> {
                        // Follows the same rules as geometry: a list is always created once the
                        // key appears, nulls are dropped and the text is unescaped.
                        textures = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    HtmlEscape.unescapeHtml(jp.text)
                                }

                                if (value != null) {
                                    textures!!.add(value)
                                }
                            }
                        }
                    }
                    "shaders" -> {
                        shaders = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    HtmlEscape.unescapeHtml(jp.text)
                                }

                                if (value != null) {
                                    shaders!!.add(value)
                                }
                            }
                        }
                    }
                    "plate_regions" -> {
                        plate_regions = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    HtmlEscape.unescapeHtml(jp.text)
                                }

                                if (value != null) {
                                    plate_regions!!.add(value)
                                }
                            }
                        }
                    }
                    "male_index_set" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            male_index_set = null
                        } else {
                            // Parsing is delegated to the nested type, and a null result from it
                            // is stored as is.
                            male_index_set = BnetDestinyGearAssetsIndexSet.parseFromJson(jp)
                        }
                    }
                    "dye_index_set" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            dye_index_set = null
                        } else {
                            dye_index_set = BnetDestinyGearAssetsIndexSet.parseFromJson(jp)
                        }
                    }
                    "female_index_set" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            female_index_set = null
                        } else {
                            female_index_set = BnetDestinyGearAssetsIndexSet.parseFromJson(jp)
                        }
                    }
                    "region_index_sets" -> {
                        // Yields an empty map for a JSON null or a non-object value. Inside the
                        // object, each field name is an integer key and its value is an array of
                        // index sets. For example, {"2": [{...}, null]} maps 2 to a one-element
                        // list, because null items and items the nested parser returns as null are
                        // dropped.
                        region_index_sets = mutableMapOf()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                // The key comes from the field-name text. A name that is not an
                                // integer makes toInt throw NumberFormatException, which ends the
                                // whole parse.
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toInt()
                                var value: MutableList<BnetDestinyGearAssetsIndexSet>?
                                jp.nextToken()
                                value = ArrayList()
                                if (jp.currentToken == JsonToken.START_ARRAY) {
                                    while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                        var item: BnetDestinyGearAssetsIndexSet? = null
                                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                                            item = null
                                        } else {
                                            item = BnetDestinyGearAssetsIndexSet.parseFromJson(jp)
                                        }

                                        if (item != null) {
                                            value!!.add(item)
                                        }
                                    }
                                }
                                if (key != null) {
                                    // A repeated key replaces the list stored earlier.
                                    region_index_sets!!.put(key, value)
                                }
                            }
                        }
                    }
                }
                // For a value handled above, the parser already sits on a scalar or a closing
                // token, so this call does nothing. For an unknown field holding an object or
                // array, it skips to the matching end so that the next field name is read
                // correctly.
                jp.skipChildren()
            }
            // Any field missing from the JSON stays null.
            val model = BnetDestinyGearPlatformContent(
                platform,
                geometry,
                textures,
                shaders,
                plate_regions,
                male_index_set,
                dye_index_set,
                female_index_set,
                region_index_sets)

            return model
        }
    }
}
