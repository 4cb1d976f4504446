/*
 * Holds an equipable item set definition and converts it to and from JSON with Jackson's streaming
 * API. The hash, index and redacted values are passed up to BnetDestinyDefinition and written
 * after this class's own fields. Nested display properties and set perks are written and read
 * through their own classes' serializeToJson and parseFromJson, on the same generator or parser,
 * so the whole tree goes through one stream. Parsing collects values in local variables and builds
 * the object with one constructor call at the end. Equality compares all six properties, and the
 * hash code is built once and cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * setItems is typed as Number, but lists made by parseFromJson hold only Long values.
 */
open class BnetDestinyEquipableItemSetDefinition(
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
        val setItems: List<Number>?,
        val setPerks: List<BnetDestinyItemSetPerkDefinition>?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?
        ) : BnetDestinyDefinition(hash, index, redacted) {
    override fun toString(): String {
        return try {
            serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            ""
        }

    }




    companion object {
        private val TAG = "BnetDestinyEquipableIte"

        /**
         * The generator is closed before the writer is read, so any output it still buffers ends
         * up in the returned string.
         */
        fun serializeToJson(obj: BnetDestinyEquipableItemSetDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * Nested objects are written with true, so each one becomes a complete JSON object; the
         * false option exists only for this outer object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyEquipableItemSetDefinition, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }
            val tmpDisplayProperties = obj.displayProperties
            if (tmpDisplayProperties != null) {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, tmpDisplayProperties, true)
            }
            val tmpSetItems = obj.setItems
            // A null list is left out of the output, while an empty list is written as [].
            if (tmpSetItems != null) {
                generator.writeFieldName("setItems")
                generator.writeStartArray()
                for (item in tmpSetItems) {
                    // Each element is converted with toLong, so a Double 7.9 is written as 7.
                    generator.writeNumber(item.toLong())
                }
                generator.writeEndArray()
            }
            val tmpSetPerks = obj.setPerks
            if (tmpSetPerks != null) {
                generator.writeFieldName("setPerks")
                generator.writeStartArray()
                for (item in tmpSetPerks) {
                    BnetDestinyItemSetPerkDefinition.serializeToJson(generator, item, true)
                }
                generator.writeEndArray()
            }
            val tmpHash = obj.hash
            if (tmpHash != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(tmpHash)
            }
            val tmpIndex = obj.index
            if (tmpIndex != null) {
                generator.writeFieldName("index")
                generator.writeNumber(tmpIndex)
            }
            val tmpRedacted = obj.redacted
            if (tmpRedacted != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(tmpRedacted)
            }


            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Requires the parser to be on START_OBJECT and otherwise skips the token and returns
         * null; fields it does not recognize are skipped whole.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyEquipableItemSetDefinition? {
    				// make sure we are starting at the right place
    				if (jp.currentToken != JsonToken.START_OBJECT) {
    					jp.skipChildren()
    					return null
    				}

    				var tmpDisplayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var tmpSetItems: MutableList<Number>? = null
            var tmpSetPerks: MutableList<BnetDestinyItemSetPerkDefinition>? = null
            var tmpHash: Long? = null
            var tmpIndex: Int? = null
            var tmpRedacted: Boolean? = null

    				while (jp.nextToken() != JsonToken.END_OBJECT) {
    						val fieldName = jp.currentName
    						jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

    						when (fieldName) {
    								"displayProperties" -> tmpDisplayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    				"setItems" -> if (jp.currentToken == JsonToken.START_ARRAY) {
                          // A fresh list is created only when the value is an array, and each
                          // element is read until END_ARRAY.
                          tmpSetItems = ArrayList()
                          while (jp.nextToken() != JsonToken.END_ARRAY) {
                              // Null elements are dropped, so [10, null, 20] becomes [10, 20] as
                              // Long values.
                              val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                              if (item != null) {
                                  tmpSetItems.add(item)
                              }
                          }
                      } else {
                          // Any value that is not an array, a JSON null included, becomes an empty
                          // list rather than null, so writing the object again gives
                          // "setItems":[].
                          tmpSetItems = ArrayList()
                      }
                    				"setPerks" -> if (jp.currentToken == JsonToken.START_ARRAY) {
                          tmpSetPerks = ArrayList()
                          while (jp.nextToken() != JsonToken.END_ARRAY) {
                              // Each perk is parsed by its own class, and elements for which that
                              // returns null are left out of the list.
                              val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemSetPerkDefinition.parseFromJson(jp)
                              if (item != null) {
                                  tmpSetPerks.add(item)
                              }
                          }
                      } else {
                          // As with setItems, a value that is not an array gives an empty list.
                          tmpSetPerks = ArrayList()
                      }
                    				"hash" -> tmpHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    				"index" -> tmpIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    				"redacted" -> tmpRedacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                		}
                		// After a nested parse or an array loop the parser is on an end token,
                		// where this call does nothing; it skips only an unread object or array.
                		jp.skipChildren()
    				}
            return BnetDestinyEquipableItemSetDefinition(tmpDisplayProperties, tmpSetItems, tmpSetPerks, tmpHash, tmpIndex, tmpRedacted)
    		}

        /**
         * Catches any exception from parseFromJson and returns null, so a malformed definition
         * produces no object instead of an error.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyEquipableItemSetDefinition> = object : ClassDeserializer<BnetDestinyEquipableItemSetDefinition> {
    				override fun deserializer(p: JsonParser): BnetDestinyEquipableItemSetDefinition? {
    						try {
    								return BnetDestinyEquipableItemSetDefinition.parseFromJson(p)
                		} catch (e: Exception) {
                				return null
                		}

    				}
    		}
    }

    /**
     * List elements are added one at a time, and a null list adds nothing, so a null list and an
     * empty list give the same hash.
     */
    override fun hashCode(): Int {
        var tmp = m_hashCode
        if (tmp == null) {
            // Apache's HashCodeBuilder requires both seed numbers to be odd; 85 and 59 both are.
            val builder = HashCodeBuilder(85, 59)
            builder.append(displayProperties)
            setItems?.forEach {builder.append(it.toLong())}
            setPerks?.forEach {builder.append(it)}
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            tmp = builder.build()
            m_hashCode = tmp
        }
        return tmp
    }

    /**
     * Only an object of exactly this class can be equal; a subclass instance never is.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass)  {
            return false
        }
        other as BnetDestinyEquipableItemSetDefinition

        if (displayProperties != other.displayProperties) {
            return false
        }
        // The lists are compared element by element with each element's equals, so they must have
        // the same order and the same length.
        if (setItems != other.setItems) {
            return false
        }
        if (setPerks != other.setPerks) {
            return false
        }
        if (hash != other.hash) {
            return false
        }
        if (index != other.index) {
            return false
        }
        if (redacted != other.redacted) {
            return false
        }

        return true
    }
}
