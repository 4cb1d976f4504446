/*
 * Describes a loadout by color, icon and name hashes plus a list of item components, and converts
 * it to and from JSON with Jackson's streaming API. parseFromJson reads the hashes directly and
 * hands each array element to BnetDestinyLoadoutItemComponent.parseFromJson. serializeToJson
 * mirrors this, delegating each item to BnetDestinyLoadoutItemComponent.serializeToJson. hashCode
 * and equals cover all four properties, and the hash is computed once into m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.loadouts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyLoadoutComponent(
    // The hash identifier for the color associated with this loadout.
    val colorHash: Long?,
    // The hash identifier for the icon associated with this loadout.
    val iconHash: Long?,
    // The hash identifier for the name associated with this loadout.
    val nameHash: Long?,
    // A listing of all items in the loadout.
    val items: List<BnetDestinyLoadoutItemComponent>?
) : BnetDataModel() {

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Starts at 29 and multiplies by 43 per appended value, with nulls adding nothing;
            // items are appended one by one, so three null hashes and no items give 29 * 43^3 =
            // 2305703.
            val builder = HashCodeBuilder(29, 43)
            builder.append(this.colorHash)
            builder.append(this.iconHash)
            builder.append(this.nameHash)

            val items = this.items
            // A null list and an empty list both add nothing here, so they hash alike even though
            // equals tells them apart.
            if (items != null) {
                for (value in items) {
                    builder.append(value)
                }
            }

            m_hashCode = builder.build()
        }

        return m_hashCode as Int
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val otherObject = other as BnetDestinyLoadoutComponent

        if (this.colorHash != otherObject.colorHash) {
            return false
        }

        if (this.iconHash != otherObject.iconHash) {
            return false
        }

        if (this.nameHash != otherObject.nameHash) {
            return false
        }

        // Lists compare by element order and by each element's equals, so the same items in
        // another order make the loadouts unequal.
        if (this.items != otherObject.items) {
            return false
        }

        return true
    }

    override fun toString(): String {
        try {
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDestinyLoadoutCompo", "Failed to serialize ")
        }

        return ""
    }

    companion object {
        /**
         * Any exception from parsing, or a null parser, becomes a null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer parseFromJson(jp!!)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyLoadoutComponent? {
            // Anything but an object start is skipped whole and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var colorHash: Long? = null
            var iconHash: Long? = null
            var nameHash: Long? = null
            var items: ArrayList<BnetDestinyLoadoutItemComponent>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propName = jp.currentName
                jp.nextToken()

                if (propName != null) {
                    // Hashes use Jackson's long getter, which throws on a non-numeric token such
                    // as a string. JSON null leaves a hash null, and unknown names are ignored.
                    when (propName) {
                        "colorHash" -> colorHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.longValue
                        "iconHash" -> iconHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.longValue
                        "nameHash" -> nameHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.longValue
                        "items" -> {
                            // The list is assigned before the array check, so "items" holding null
                            // or any non-array value gives an empty list rather than null; only an
                            // absent field leaves items null.
                            val list = ArrayList<BnetDestinyLoadoutItemComponent>()
                            items = list

                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null entries, and entries for which the item parser returns
                                    // null, are dropped, so an array of three entries with one
                                    // null gives at most two items.
                                    val outVal = if (jp.currentToken == JsonToken.VALUE_NULL)
                                        null
                                    else
                                        BnetDestinyLoadoutItemComponent.parseFromJson(jp)

                                    if (outVal != null) {
                                        list.add(outVal)
                                    }
                                }
                            }
                        }
                    }
                }

                // After an items array the parser sits on its closing bracket, where this does
                // nothing; for an unknown object or array field it skips the whole value.
                jp.skipChildren()
            }

            return BnetDestinyLoadoutComponent(colorHash, iconHash, nameHash, items)
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyLoadoutComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            val colorHash = obj.colorHash
            if (colorHash != null) {
                generator.writeFieldName("colorHash")
                generator.writeNumber(colorHash)//write the primitive type
            }

            val iconHash = obj.iconHash
            if (iconHash != null) {
                generator.writeFieldName("iconHash")
                generator.writeNumber(iconHash)//write the primitive type
            }

            val nameHash = obj.nameHash
            if (nameHash != null) {
                generator.writeFieldName("nameHash")
                generator.writeNumber(nameHash)//write the primitive type
            }

            val items = obj.items
            // An empty list still writes "items":[], while a null list writes nothing, so both
            // come back as they were after a round trip through parseFromJson.
            if (items != null) {
                generator.writeFieldName("items")
                generator.writeStartArray()
                for (subValue in items) {
                    // Each item is written as a complete object, braces included, inside the
                    // array.
                    BnetDestinyLoadoutItemComponent.serializeToJson(generator, subValue, true)
                }
                generator.writeEndArray()
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetDestinyLoadoutComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator!!, obj, true)
            // Closing flushes the generator so the writer holds the full JSON before toString
            // reads it.
            generator.close()

            return writer.toString()
        }
    }
}
