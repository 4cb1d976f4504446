/*
 * Converts a Destiny energy cost entry to and from JSON with Jackson's streaming API and gives it
 * value equality; the entry holds a cost, an energy type hash and an energy type. Serialization
 * writes only the fields that are non-null. Parsing reads the fields back one at a time and passes
 * over any field it does not recognize. The hash code is computed on the first call and stored in
 * m_hashCode, and later calls return the stored value.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyEnergyType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * Every field is nullable: a null field is left out of the JSON, and a field missing from the JSON
 * comes back as null.
 */
open class BnetDestinyEnergyCostEntry(
        val energyCost: Int?,
        val energyTypeHash: Long?,
        val energyType: BnetDestinyEnergyType?
        ) : BnetDataModel() {
    override fun toString(): String {
        return try {
            serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            ""
        }

    }

    /**
     * The hash is built lazily and cached, which stays valid because all three properties are
     * read-only vals.
     */
    override fun hashCode(): Int {
        var tmp = m_hashCode
        if (tmp == null) {
            // Apache's HashCodeBuilder requires both seed numbers to be odd; 99 and 15 both are.
            val builder = HashCodeBuilder(99, 15)
            builder.append(energyCost)
            builder.append(energyTypeHash)
            // the lambda is only created, never invoked, so energyType does not affect the hash
            energyType?.let { { builder.append(it.value) } }
            tmp = builder.build()
            m_hashCode = tmp
        }
        return tmp
    }

    /**
     * The class must match exactly, so an instance of a subclass is never equal to an instance of
     * this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass)  {
            return false
        }
        other as BnetDestinyEnergyCostEntry

        if (energyCost != other.energyCost) {
            return false
        }
        if (energyTypeHash != other.energyTypeHash) {
            return false
        }
        if (energyType !== other.energyType) {
            return false
        }
        return true
    }


    companion object {
        private val TAG = "BnetDestinyEnergyCostEn"

        /**
         * The generator is closed before the writer is read, so any output it still buffers is
         * flushed into the string.
         */
        fun serializeToJson(obj: BnetDestinyEnergyCostEntry): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * Passing false writes only the field entries, so a caller can place them inside an object
         * it has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyEnergyCostEntry, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }
            // For example, energyCost 3 with the other two fields null gives {"energyCost":3}.
            val tmpEnergyCost = obj.energyCost
            if (tmpEnergyCost != null) {
                generator.writeFieldName("energyCost")
                generator.writeNumber(tmpEnergyCost)
            }
            val tmpEnergyTypeHash = obj.energyTypeHash
            if (tmpEnergyTypeHash != null) {
                generator.writeFieldName("energyTypeHash")
                generator.writeNumber(tmpEnergyTypeHash)
            }
            val tmpEnergyType = obj.energyType
            if (tmpEnergyType != null) {
                generator.writeFieldName("energyType")
                // The energy type is written as its numeric value, so parsing it back takes the
                // numeric fromInt branch.
                generator.writeNumber(tmpEnergyType.value)
            }


            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser to be on a START_OBJECT token and returns null for any other token
         * after skipping it; when it returns an object, the parser is left on the matching
         * END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyEnergyCostEntry? {
    				// make sure we are starting at the right place
    				if (jp.currentToken != JsonToken.START_OBJECT) {
    					jp.skipChildren()
    					return null
    				}

    				var tmpEnergyCost: Int? = null
            var tmpEnergyTypeHash: Long? = null
            var tmpEnergyType: BnetDestinyEnergyType? = null

    				// Each pass reads one field name and then its value; if a name appears twice,
    				// the last value wins.
    				while (jp.nextToken() != JsonToken.END_OBJECT) {
    						val fieldName = jp.currentName
    						jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

    						// A JSON null gives null, and energyType accepts either a number or a
    						// string form of the enum.
    						when (fieldName) {
    								"energyCost" -> tmpEnergyCost = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    				"energyTypeHash" -> tmpEnergyTypeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    				"energyType" -> tmpEnergyType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyEnergyType.fromInt(jp.intValue) else BnetDestinyEnergyType.fromString(jp.text)
                		}
                		// For scalar values this is a no-op; for an unrecognized object or array
                		// it skips to the matching end token so the loop stays aligned on field
                		// names.
                		jp.skipChildren()
    				}
            return BnetDestinyEnergyCostEntry(tmpEnergyCost, tmpEnergyTypeHash, tmpEnergyType)
    		}

        /**
         * Any exception thrown while parsing is caught here, so bad input yields null instead of
         * an error.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyEnergyCostEntry> = object : ClassDeserializer<BnetDestinyEnergyCostEntry> {
    				override fun deserializer(p: JsonParser): BnetDestinyEnergyCostEntry? {
    						try {
    								return BnetDestinyEnergyCostEntry.parseFromJson(p)
                		} catch (e: Exception) {
                				return null
                		}

    				}
    		}
    }
}
