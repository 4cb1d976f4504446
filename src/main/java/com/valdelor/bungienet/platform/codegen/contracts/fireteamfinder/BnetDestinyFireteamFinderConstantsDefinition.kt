/*
 * Models a definition holding display properties, two lists of activity hash numbers, oath display
 * properties and a list of tenets, and passes hash, index and redacted up to
 * BnetDestinyDefinition. It converts the definition to and from JSON with Jackson's streaming API.
 * serializeToJson writes the non-null fields declared here first and the inherited ones last, and
 * delegates nested display properties to BnetDestinyDisplayPropertiesDefinition. parseFromJson
 * walks the object's fields by name, builds each list one element at a time and drops null items.
 * equals compares all eight values, and hashCode folds the same values in once and caches the
 * result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyFireteamFinderConstantsDefinition (
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
        val fireteamFinderActivityGraphRootCategoryHashes: List<Long>?,
        val allFireteamFinderActivityHashes: List<Long>?,
        val guardianOathDisplayProperties: BnetDestinyDisplayPropertiesDefinition?,
        val guardianOathTenets: List<BnetDestinyDisplayPropertiesDefinition>?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {


    /**
     * Returns the JSON text, or an empty string after logging a warning if serialization throws.
     */
    override fun toString(): String {
        var result: String = ""
        try {
            result = BnetDestinyFireteamFinderConstantsDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }

        return result
    }

    override fun hashCode(): Int {
        // Lists are folded in one element at a time, so order matters. A null list and an empty
        // list both add nothing and hash alike, while equals still tells them apart. The result is
        // cached, so the covered values must not change after the first call.
        return this.m_hashCode ?: {
            val builder = HashCodeBuilder(35, 13)

            builder.append(this.displayProperties)

            if (this.fireteamFinderActivityGraphRootCategoryHashes != null) {
                for (value in this.fireteamFinderActivityGraphRootCategoryHashes) {
                    builder.append(value)
                }
            }

            if (this.allFireteamFinderActivityHashes != null) {
                for (value in this.allFireteamFinderActivityHashes) {
                    builder.append(value)
                }
            }

            builder.append(this.guardianOathDisplayProperties)

            if (this.guardianOathTenets != null) {
                for (value in this.guardianOathTenets) {
                    builder.append(value)
                }
            }

            builder.append(this.hash)

            builder.append(this.index)

            builder.append(this.redacted)

            val hashCode = builder.build()
            this.m_hashCode = hashCode

            hashCode
        }()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes means an instance of a subclass is never equal to an instance
        // of this class.
        if (javaClass != other?.javaClass) {
            return false
        }

        val rhs = other as BnetDestinyFireteamFinderConstantsDefinition

        if (this.displayProperties != rhs.displayProperties) {
            return false
        }
        // Lists are compared with their own equals: the same elements in the same order match, but
        // a null list and an empty list do not.
        if (this.fireteamFinderActivityGraphRootCategoryHashes != rhs.fireteamFinderActivityGraphRootCategoryHashes) {
            return false
        }
        if (this.allFireteamFinderActivityHashes != rhs.allFireteamFinderActivityHashes) {
            return false
        }
        if (this.guardianOathDisplayProperties != rhs.guardianOathDisplayProperties) {
            return false
        }
        if (this.guardianOathTenets != rhs.guardianOathTenets) {
            return false
        }
        if (this.hash != rhs.hash) {
            return false
        }
        if (this.index != rhs.index) {
            return false
        }
        if (this.redacted != rhs.redacted) {
            return false
        }

        return true
    }

    companion object {
        private val TAG = "BnetDestinyFireteamFind"

        /**
         * A failure of any kind during parsing gives null instead of an exception, including the
         * one from a null parser.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetDestinyFireteamFinderConstantsDefinition.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyFireteamFinderConstantsDefinition): String {
            val stringWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)

            // Closing the generator flushes all output into the writer before the text is
            // returned.
            serializeToJson(jg, obj, true)

            jg.close()
            return stringWriter.toString()
        }

        /**
         * With writeStartAndEnd false, only the field entries are written, into an object the
         * caller has opened. Null fields are omitted rather than written as JSON null.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyFireteamFinderConstantsDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }

            if (obj.displayProperties != null) {
                val jsonValue = obj.displayProperties

                jg.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, jsonValue!!, true)
            }

            // An empty list still yields an empty array, while a null list yields no field at all.
            if (obj.fireteamFinderActivityGraphRootCategoryHashes != null) {
                val jsonValue = obj.fireteamFinderActivityGraphRootCategoryHashes

                jg.writeFieldName("fireteamFinderActivityGraphRootCategoryHashes")
                jg.writeStartArray()
                for (item in jsonValue!!) {
                    jg.writeNumber(item)
                }
                jg.writeEndArray()
            }

            if (obj.allFireteamFinderActivityHashes != null) {
                val jsonValue = obj.allFireteamFinderActivityHashes

                jg.writeFieldName("allFireteamFinderActivityHashes")
                jg.writeStartArray()
                for (item in jsonValue!!) {
                    jg.writeNumber(item)
                }
                jg.writeEndArray()
            }

            if (obj.guardianOathDisplayProperties != null) {
                val jsonValue = obj.guardianOathDisplayProperties

                jg.writeFieldName("guardianOathDisplayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, jsonValue!!, true)
            }

            if (obj.guardianOathTenets != null) {
                val jsonValue = obj.guardianOathTenets

                jg.writeFieldName("guardianOathTenets")
                jg.writeStartArray()
                for (item in jsonValue!!) {
                    BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }

            // Each inherited value is read into a local once, and that checked local is what gets
            // written. These values come after the fields declared in this class.
            val hash = obj.hash
            if (hash != null) {
                jg.writeFieldName("hash")
                jg.writeNumber(hash)
            }

            val index = obj.index
            if (index != null) {
                jg.writeFieldName("index")
                jg.writeNumber(index)
            }

            val redacted = obj.redacted
            if (redacted != null) {
                jg.writeFieldName("redacted")
                jg.writeBoolean(redacted)
            }

            if (writeStartAndEnd) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderConstantsDefinition? {
            // The parser must stand on the object's opening brace. Any other value is skipped
            // whole and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var fireteamFinderActivityGraphRootCategoryHashes: ArrayList<Long>? = null
            var allFireteamFinderActivityHashes: ArrayList<Long>? = null
            var guardianOathDisplayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var guardianOathTenets: ArrayList<BnetDestinyDisplayPropertiesDefinition>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken()
                if (propertyName != null) {
                    when (propertyName) {
                        "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) (null as BnetDestinyDisplayPropertiesDefinition?) else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)

                        "fireteamFinderActivityGraphRootCategoryHashes" -> {
                            // The list is created before the token is checked, so a JSON null or
                            // any non-array value gives an empty list rather than null. An array
                            // such as [7, null, 9] becomes [7, 9].
                            fireteamFinderActivityGraphRootCategoryHashes = ArrayList<Long>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Jackson throws when longValue is read from a non-numeric
                                    // item such as a string. That exception ends the whole parse,
                                    // and DESERIALIZER then returns null.
                                    val arrayItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                    if (arrayItem != null)
                                        fireteamFinderActivityGraphRootCategoryHashes.add(arrayItem)
                                }
                            }
                        }

                        "allFireteamFinderActivityHashes" -> {
                            allFireteamFinderActivityHashes = ArrayList<Long>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val arrayItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                    if (arrayItem != null)
                                        allFireteamFinderActivityHashes.add(arrayItem)
                                }
                            }
                        }

                        "guardianOathDisplayProperties" -> guardianOathDisplayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) (null as BnetDestinyDisplayPropertiesDefinition?) else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)

                        "guardianOathTenets" -> {
                            guardianOathTenets = ArrayList<BnetDestinyDisplayPropertiesDefinition>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Every item goes through the nested parser, and items that
                                    // come back null, JSON nulls included, are left out of the
                                    // list.
                                    val arrayItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                                    if (arrayItem != null)
                                        guardianOathTenets.add(arrayItem)
                                }
                            }
                        }

                        "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) (null as Long?) else jp.longValue

                        "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) (null as Int?) else jp.intValue

                        "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) (null as Boolean?) else jp.booleanValue
                    }// The property was invalid. Skip to the next token in case the property value is more than 1 token
                }
                // This does nothing after a scalar, a consumed nested object or a fully read
                // array. It skips only unrecognised structured values, or a non-array value given
                // for a list field.
                jp.skipChildren()
            }

            // Fields absent from the JSON stay null. A name that appears twice keeps the value
            // from its last occurrence.
            return BnetDestinyFireteamFinderConstantsDefinition(displayProperties, fireteamFinderActivityGraphRootCategoryHashes, allFireteamFinderActivityHashes, guardianOathDisplayProperties, guardianOathTenets, hash, index, redacted)
        }
    }
}
