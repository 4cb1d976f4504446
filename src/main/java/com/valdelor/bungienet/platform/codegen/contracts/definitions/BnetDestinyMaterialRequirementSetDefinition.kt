/*
 * Models a definition that holds a list of material requirements, along with the hash, index and
 * redacted values passed up to BnetDestinyDefinition, and converts it to and from JSON.
 * Serialization and parsing hand each list element to BnetDestinyMaterialRequirement's static
 * methods, so the element format is defined there. equals and hashCode cover the list and the
 * three inherited values, and the hash is cached after the first call. DESERIALIZER is public
 * here; it wraps parseFromJson and turns any exception into null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyMaterialRequirementSetDefinition (materials: List<BnetDestinyMaterialRequirement>?, hash: Long?, index: Int?, redacted: Boolean?) : BnetDestinyDefinition(hash, index, redacted) {
    val materials: List<BnetDestinyMaterialRequirement>?

    override fun hashCode(): Int {
        // Elements are appended one at a time, so their order changes the result, and each element
        // adds its own cached hash. A null list and an empty list both append nothing. With hash,
        // index and redacted also null, either case gives 75 * 93^3 = 60,326,775, although equals
        // tells the two apart.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(75, 93)
            if (this.materials != null) {
                for (obj in this.materials) {
                    hashCodeBuilder.append(obj)
                }
            }
            hashCodeBuilder.append(this.hash)
            hashCodeBuilder.append(this.index)
            hashCodeBuilder.append(this.redacted)
            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetDestinyMaterialRequirementSetDefinition
        // Uses List equality, which checks size, order and each element's equals.
        if (this.materials != that.materials) {
            return false
        }
        if (this.hash != that.hash) {
            return false
        }
        if (this.index != that.index) {
            return false
        }
        if (this.redacted != that.redacted) {
            return false
        }
        return true
    }

    override fun toString(): String {
        var str: String? = null
        try {
            str = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyMaterialRequ", "Failed to serialize ")
        }

        return str ?: ""
    }

    init {
        // The superclass constructor stores the inherited values; only the list is assigned here.
        this.materials = materials
    }

    companion object {
        val DESERIALIZER = ClassDeserializer {
            try {
                BnetDestinyMaterialRequirementSetDefinition.parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyMaterialRequirementSetDefinition): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            serializeToJson(jg, obj, true)

            jg.close()

            return sw.toString()
        }

        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyMaterialRequirementSetDefinition, wrapInObject: Boolean) {
            if (wrapInObject) {
                jg.writeStartObject()
            }

            // A null list writes no materials field at all, while an empty list writes
            // "materials":[]. Each element is written as its own wrapped object.
            val value = obj.materials
            if (value != null) {
                jg.writeFieldName("materials")
                jg.writeStartArray()
                for (itemValue in value) {
                    BnetDestinyMaterialRequirement.serializeToJson(jg, itemValue, true)
                }
                jg.writeEndArray()
            }

            val hashValue: Long? = obj.hash
            if (hashValue != null) {
                jg.writeFieldName("hash")
                jg.writeNumber(hashValue)
            }

            val value2: Int? = obj.index
            if (value2 != null) {
                jg.writeFieldName("index")
                jg.writeNumber(value2)
            }

            val value3: Boolean? = obj.redacted
            if (value3 != null) {
                jg.writeFieldName("redacted")
                jg.writeBoolean(value3)
            }

            if (wrapInObject) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMaterialRequirementSetDefinition? {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // This stays null unless a materials field is present. Once the field is present it
            // becomes a list even when the value is not an array, so "materials": 5 or
            // "materials": null gives an empty list rather than null.
            var materials: MutableList<BnetDestinyMaterialRequirement>? = null
            var hash: Long? = null
            var index1: Int? = null
            var redacted: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()

                when (fieldName) {
                    "materials" -> {
                        materials = ArrayList<BnetDestinyMaterialRequirement>()

                        if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                            // Each element is handed to the element parser while the parser sits
                            // on it. That parser returns after reaching the element's END_OBJECT,
                            // so the next nextToken moves on to the following element.
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var curValue: BnetDestinyMaterialRequirement? = null
                                // Null entries are dropped, and so are entries the element parser
                                // rejects (any non-object, which it skips). For example, [null, 7,
                                // {"count":1}] yields one material.
                                if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) {
                                    curValue = BnetDestinyMaterialRequirement.parseFromJson(jp)
                                }

                                if (curValue != null) {
                                    materials.add(curValue)
                                }
                            }
                        }
                    }
                    "hash" -> hash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else java.lang.Long.valueOf(jp.longValue)
                    "index" -> index1 = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else Integer.valueOf(jp.intValue)
                    "redacted" -> redacted = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.getBooleanValue())
                }

                // After the materials branch, the current token is END_ARRAY, so this skip does
                // nothing there. It matters for unknown fields whose value is an object or array.
                jp.skipChildren()
            }

            // index1 holds the parsed index. The constructor passes the three inherited values on
            // to the superclass.
            return BnetDestinyMaterialRequirementSetDefinition(materials, hash, index1, redacted)
        }
    }
}
