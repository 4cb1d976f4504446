/*
 * Holds four nullable lists of Ints and converts them to and from JSON with Jackson's streaming
 * API. parseFromJson walks one object field by field, fills a fresh list for each of the four
 * known keys and skips everything else, then builds the instance from the results. serializeToJson
 * writes each non-null list back as a numeric array, and toString reuses it to print the object as
 * JSON. equals compares the four lists. hashCode folds every element of all four lists into one
 * value, computes it once and caches it in m_hashCode.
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

open class BnetDestinyGearAssetsIndexSet : BnetDataModel {
    val textures: List<Int>?
    val geometry: List<Int>?
    val plate_regions: List<Int>?
    val shaders: List<Int>?

    constructor(textures: List<Int>?, geometry: List<Int>?, plate_regions: List<Int>?, shaders: List<Int>?) {
        this.textures = textures
        this.geometry = geometry
        this.plate_regions = plate_regions
        this.shaders = shaders
    }

    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            // The exception is swallowed and an empty string is returned, so printing the object
            // cannot throw from here.
            Logger.w(BNETLOG_TAG, "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        var localHashCode: Int? = m_hashCode
        if (localHashCode == null) {
            // The seed is 93 and the multiplier 47: with textures [2] and the other lists null,
            // the hash is 93*47+2 = 4373.
            var builder = HashCodeBuilder(93, 47)
			// Elements of all four lists go into one running total with no marker between the
			// lists. As a result textures [1] with geometry null hashes the same as textures null
			// with geometry [1], and null and empty lists also hash alike; equals still separates
			// these cases.
			textures?.also {
			  list ->
				for(item in list) {
					builder.append(item)
				}
			}
			geometry?.also {
			  list ->
				for(item in list) {
					builder.append(item)
				}
			}
			plate_regions?.also {
			  list ->
				for(item in list) {
					builder.append(item)
				}
			}
			shaders?.also {
			  list ->
				for(item in list) {
					builder.append(item)
				}
			}
            localHashCode = builder.build()
            m_hashCode = localHashCode
        }

        return localHashCode
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // The exact same runtime class is required, so subclass instances never compare equal to
        // this class.
        if (obj == null || javaClass != obj.javaClass) return false
        val rhs = obj as BnetDestinyGearAssetsIndexSet
        // List equality goes element by element and order matters, so [1,2] and [2,1] differ.
        if(textures != rhs.textures) return false
        if(geometry != rhs.geometry) return false
        if(plate_regions != rhs.plate_regions) return false
        if(shaders != rhs.shaders) return false
        return true
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        private val BNETLOG_TAG = "BnetDestinyGearAssetsIn"

        /** Serialize an object to a String of JSON */
        fun serializeToJson(obj: BnetDestinyGearAssetsIndexSet): String {
            val stringWriter = StringWriter()
            val factory = JsonFactoryHolder.APP_FACTORY
            val writer = factory.createGenerator(stringWriter)
            serializeToJson(writer, obj, true)
            // Closing flushes the buffered output into stringWriter before it is read.
            writer.close()
            return stringWriter.toString()
        }

        /** Serialize an object to a JSONStream */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyGearAssetsIndexSet, includeStartObject: Boolean) {
            // Passing includeStartObject false lets a caller write these arrays into an object it
            // has already opened.
            if(includeStartObject) generator.writeStartObject()

            // A null list is left out of the output, while an empty list is written as [], so the
            // two stay distinct when the output is parsed again.
            obj.textures?.also { values ->
                generator.writeFieldName("textures")
                generator.writeStartArray()
                for(item in values) {
                    generator.writeNumber(item)
                }
                generator.writeEndArray()
            }

            obj.geometry?.also { values ->
                generator.writeFieldName("geometry")
                generator.writeStartArray()
                for(item in values) {
                    generator.writeNumber(item)
                }
                generator.writeEndArray()
            }

            obj.plate_regions?.also { values ->
                generator.writeFieldName("plate_regions")
                generator.writeStartArray()
                for(item in values) {
                    generator.writeNumber(item)
                }
                generator.writeEndArray()
            }

            obj.shaders?.also { values ->
                generator.writeFieldName("shaders")
                generator.writeStartArray()
                for(item in values) {
                    generator.writeNumber(item)
                }
                generator.writeEndArray()
            }

            if(includeStartObject) generator.writeEndObject()
        }

        /**
         * Any exception thrown while parsing becomes a null result here instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch(e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyGearAssetsIndexSet? {
            var token = jp.currentToken

            // Error recovery
            if(token != JsonToken.START_OBJECT) {
                // Any token other than an opening brace is treated as no object: an array or
                // object value is skipped whole, and null is returned.
                jp.skipChildren()
                return null
            }

            // Each list stays null unless its key appears, so a missing key can be told apart from
            // a key that is present.
            var textures: MutableList<Int>? = null
            var geometry: MutableList<Int>? = null
            var plate_regions: MutableList<Int>? = null
            var shaders: MutableList<Int>? = null
            while(true) {
                token = jp.nextToken()
                if(token == JsonToken.END_OBJECT) break

                val fieldName = jp.currentName
                jp.nextToken()

                when(fieldName) {
                "textures" -> {
                    // The list is created when the key is seen, so "textures": null or any
                    // non-array value yields an empty list.
                    textures = mutableListOf()
                    if(jp.currentToken == JsonToken.START_ARRAY) {
                        while(true) {
                            token = jp.nextToken()
                            if(token == JsonToken.END_ARRAY) break

							// null entries are skipped
							if(jp.currentToken != JsonToken.VALUE_NULL) {
								// jp.intValue throws for a non-numeric element or for a number
								// outside the Int range, and that aborts the whole parse.
								textures?.add(jp.intValue)
							}
                        }
                    }
                }
                "geometry" -> {
                    // A repeated key starts a fresh list, so only its last occurrence is kept.
                    geometry = mutableListOf()
                    if(jp.currentToken == JsonToken.START_ARRAY) {
                        while(true) {
                            token = jp.nextToken()
                            if(token == JsonToken.END_ARRAY) break

							// null entries are skipped
							if(jp.currentToken != JsonToken.VALUE_NULL) {
								geometry?.add(jp.intValue)
							}
                        }
                    }
                }
                "plate_regions" -> {
                    plate_regions = mutableListOf()
                    if(jp.currentToken == JsonToken.START_ARRAY) {
                        while(true) {
                            token = jp.nextToken()
                            if(token == JsonToken.END_ARRAY) break

							// null entries are skipped
							if(jp.currentToken != JsonToken.VALUE_NULL) {
								plate_regions?.add(jp.intValue)
							}
                        }
                    }
                }
                "shaders" -> {
                    shaders = mutableListOf()
                    if(jp.currentToken == JsonToken.START_ARRAY) {
                        while(true) {
                            token = jp.nextToken()
                            if(token == JsonToken.END_ARRAY) break

							// null entries are skipped
							if(jp.currentToken != JsonToken.VALUE_NULL) {
								shaders?.add(jp.intValue)
							}
                        }
                    }
                }
                }

                // This skips the value of an unknown key, for example "extra": [1,[2]] is consumed
                // whole; after a known array the parser is on END_ARRAY and this does nothing.
                jp.skipChildren()
            }

            // The lists are passed as built, so the instance holds the MutableList objects created
            // by this parse.
            return BnetDestinyGearAssetsIndexSet(
                textures,
                geometry,
                plate_regions,
                shaders
            )
        }
    }
}
