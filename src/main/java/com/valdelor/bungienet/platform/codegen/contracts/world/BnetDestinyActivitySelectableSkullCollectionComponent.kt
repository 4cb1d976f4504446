/*
 * Holds the active selectable skull collection hash and its skull list, and converts them to and
 * from JSON with a Jackson streaming generator and parser. Serializing writes only the non-null
 * fields and hands each list element to BnetDestinyActivitySkullComponent for nested output.
 * Parsing walks one JSON object token by token, keeping the two known fields and skipping
 * everything else. toString goes through the serializer, and hashCode caches its result in
 * m_hashCode, so equal objects also share a JSON text.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Provides details about what skulls (if any) the user can currently select.
 *
 */
open class BnetDestinyActivitySelectableSkullCollectionComponent(
        /**
         * If selectableSkulls are available: the hash will be provided to identify which selectable skull
         * collection is active.
         *
         */
        val selectableSkullCollectionHash: Long?,
        /**
         * This will be defined if the user can potentially select skulls that will affect
         * activity mode properties.
         */
        val selectableSkulls: List<BnetDestinyActivitySkullComponent?>?) : BnetDataModel() {
    /**
     * If serialization throws, the failure is logged and an empty string is returned, so toString
     * never throws.
     */
    override fun toString(): String {
        var ret: String? = null
        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivitySele", "Failed to serialize ")
        }

        return ret ?: ""
    }

    /**
     * The hash is computed once and reused from m_hashCode. It mixes the collection hash with each
     * skull in order, so a null list and an empty list give the same hash while equals still tells
     * them apart.
     */
    override fun hashCode(): Int {
        var ret = m_hashCode
        if (ret == null) {
            val builder = HashCodeBuilder(43, 85)
            builder.append(selectableSkullCollectionHash)
            if (this.selectableSkulls != null) {
                for (value in this.selectableSkulls) {
                    builder.append(value)
                }
            }

            ret = builder.build()
            m_hashCode = ret
        }

        return ret
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // The class is open, so comparing exact runtime classes means a subclass instance never
        // equals a base instance, even with the same values.
        if (javaClass != other?.javaClass) {
            return false
        }

        val rhs = other as BnetDestinyActivitySelectableSkullCollectionComponent

        if (selectableSkullCollectionHash != rhs.selectableSkullCollectionHash) {
            return false
        }

        if (selectableSkulls != rhs.selectableSkulls) {
            return false
        }

        return true
    }

    companion object {

        /**
         * Any exception from parsing becomes a null result instead of reaching the caller.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try {
            parseFromJson(jp)
        } catch (e: Exception) {
            null
        }}

        /**
         * The generator is closed before the writer is read so that all buffered output reaches
         * the StringWriter.
         */
        fun serializeToJson(obj: BnetDestinyActivitySelectableSkullCollectionComponent): String {
            val writer = StringWriter()
            val genObj = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(genObj, obj, true)
            genObj.close()

            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, only the fields are written, so the caller must already
         * have opened an object to hold them.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivitySelectableSkullCollectionComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (obj.selectableSkullCollectionHash != null) {
                val selectableSkullCollectionHash = obj.selectableSkullCollectionHash

                generator.writeFieldName("selectableSkullCollectionHash")
                generator.writeNumber(selectableSkullCollectionHash)
            }

            if (obj.selectableSkulls != null) {
                val selectableSkulls = obj.selectableSkulls

                generator.writeFieldName("selectableSkulls")
                generator.writeStartArray()
                // Every element must be non-null here, because !! throws and the whole
                // serialization then fails.
                for (`val` in selectableSkulls) {
                    BnetDestinyActivitySkullComponent.serializeToJson(generator, `val`!!, true)
                }
                generator.writeEndArray()
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyActivitySelectableSkullCollectionComponent? {
            // A value that is not an object, such as a JSON null, gives null, and any nested
            // content is skipped.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var selectableSkullCollectionHash: Long? = null
            var selectableSkulls: MutableList<BnetDestinyActivitySkullComponent>? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val curName = jp.getCurrentName()

                // This step moves from the field name to its value, which is the token the
                // branches below read.
                jp.nextToken()

                if (curName == "selectableSkullCollectionHash") {
                    selectableSkullCollectionHash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.longValue
                } else if (curName == "selectableSkulls") {
                    // Any value for this field yields a list, so a JSON null or a number gives an
                    // empty list rather than null.
                    selectableSkulls = ArrayList()
                    if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                        while (jp.nextToken() !== JsonToken.END_ARRAY) {
                            // Null entries and entries that are not objects are dropped. For
                            // example, [{...}, null, 5] yields a one-element list.
                            val `val` = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else BnetDestinyActivitySkullComponent.parseFromJson(jp)
                            if (`val` != null) {
                                selectableSkulls!!.add(`val`)
                            }
                        }
                    }
                }

                // For an unknown field whose value is an object or array, this skips to its
                // closing token so the loop resumes at the next field name. Scalars and the
                // already-consumed skull array are left as they are.
                jp.skipChildren()
            }

            return BnetDestinyActivitySelectableSkullCollectionComponent(selectableSkullCollectionHash, selectableSkulls)
        }
    }
}
