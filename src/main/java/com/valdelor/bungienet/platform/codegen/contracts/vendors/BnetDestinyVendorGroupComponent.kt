/*
 * Holds a list of vendor groups and converts it to and from JSON by passing each element to
 * BnetDestinyVendorGroup's own serializer and parser. Its hash is built from the elements' hash
 * codes and cached after the first call. Equality compares the two lists directly.
 */
package com.valdelor.bungienet.platform.codegen.contracts.vendors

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

open class BnetDestinyVendorGroupComponent(
     val groups: List<BnetDestinyVendorGroup>?
) : BnetDataModel() {

    override fun toString(): String {
        var writer: String? = null
        try {
            writer = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyVendorGroupC", "Failed to serialize ")
        }

        return writer ?: ""
    }

    override fun hashCode(): Int {
        // An absent list and an empty list yield the same hash, since neither appends anything to
        // the builder.
        m_hashCode = m_hashCode ?: run {
            val hashCodeBuilder = HashCodeBuilder(47, 79)
            if (groups != null) {
                for (groupsValue in groups!!) {
                    hashCodeBuilder.append(groupsValue)
                }
            }
            hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val from = other as BnetDestinyVendorGroupComponent?
        if (groups != from!!.groups) return false
        return true
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer<BnetDestinyVendorGroupComponent> { jp ->
            try {
                parseFromJson(jp)
            } catch (unused: Exception) {
                null
            }

        }

        fun serializeToJson(obj: BnetDestinyVendorGroupComponent): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jg, obj, true)

            jg.close()
            return writer.toString()
        }

        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyVendorGroupComponent, isStartEndObject: Boolean) {
            if (isStartEndObject) {
                jg.writeStartObject()
            }
            // Each group is written with its own braces, because every array element must be a
            // complete object.
            obj.groups?.let { list ->
                jg.writeFieldName("groups")
                jg.writeStartArray()
                for (entry in list) {
                    BnetDestinyVendorGroup.serializeToJson(jg, entry, true)
                }
                jg.writeEndArray()
            }
            if (isStartEndObject) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorGroupComponent? {
            // A value that is not an object, including JSON null, is skipped and the whole
            // component reads as null.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var groups: MutableList<BnetDestinyVendorGroup>? = null
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                var __fieldName__: String? = jp.getCurrentName()

                jp.nextToken()

                if ("groups" == __fieldName__) {
                    // Any occurrence of the field creates a new list. A non-array or null value
                    // therefore gives an empty list, and a repeated field discards what was read
                    // before.
                    groups = ArrayList()
                    if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                        while (jp.nextToken() !== JsonToken.END_ARRAY) {
                            // An element that is not an object is skipped by the nested parser,
                            // which returns null for it. Such elements and JSON nulls are dropped,
                            // so [{...}, 5, null] keeps only the first element.
                            var value: BnetDestinyVendorGroup? = if ((jp.getCurrentToken() === JsonToken.VALUE_NULL)) null else BnetDestinyVendorGroup.parseFromJson(jp)

                            value?.let {
                                groups.add(it!!)
                            }
                        }
                    }
                }
                // Skips the value of any other object or array field. After the groups array has
                // been read, this has no effect.
                jp.skipChildren()
            }
            return BnetDestinyVendorGroupComponent(
                groups)
        }
    }
}
