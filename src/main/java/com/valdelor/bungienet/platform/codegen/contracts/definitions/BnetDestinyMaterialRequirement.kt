/*
 * Holds one material requirement record and converts it to and from JSON with Jackson's streaming
 * API. The constructor copies six nullable values into read-only properties. equals and hashCode
 * compare those properties one by one, and the hash is computed once and then cached in
 * m_hashCode. serializeToJson writes only the non-null properties. parseFromJson treats an absent
 * field and an explicit JSON null alike, so nulls survive a round trip. toString reuses the
 * serializer, and DESERIALIZER wraps the parser so that a failure gives null instead of an
 * exception.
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

open class BnetDestinyMaterialRequirement (itemHash: Long?, deleteOnAction: Boolean?, count: Int?, countIsConstant: Boolean?, omitFromRequirements: Boolean?, hasVirtualStackSize: Boolean?) : BnetDataModel() {
    val itemHash: Long?

    val deleteOnAction: Boolean?

    val count: Int?

    val countIsConstant: Boolean?

    val omitFromRequirements: Boolean?

    val hasVirtualStackSize: Boolean?

    override fun hashCode(): Int {
        // The cache is filled on the first call and never cleared. That holds up only because
        // every property is a val set once in init. When all six properties are null, each append
        // only multiplies, which gives 59 * 7^6 = 6,941,291.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(59, 7)
            hashCodeBuilder.append(this.itemHash)
            hashCodeBuilder.append(this.deleteOnAction)
            hashCodeBuilder.append(this.count)
            hashCodeBuilder.append(this.countIsConstant)
            hashCodeBuilder.append(this.omitFromRequirements)
            hashCodeBuilder.append(this.hasVirtualStackSize)
            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Because this compares runtime classes instead of using an is check, an instance of a
        // subclass never equals a plain BnetDestinyMaterialRequirement, even when every value is
        // the same.
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetDestinyMaterialRequirement
        if (this.itemHash != that.itemHash) {
            return false
        }
        if (this.deleteOnAction != that.deleteOnAction) {
            return false
        }
        if (this.count != that.count) {
            return false
        }
        if (this.countIsConstant != that.countIsConstant) {
            return false
        }
        if (this.omitFromRequirements != that.omitFromRequirements) {
            return false
        }
        if (this.hasVirtualStackSize != that.hasVirtualStackSize) {
            return false
        }
        return true
    }

    /**
     * Returns the JSON text. If serialization throws, the exception is caught, a warning is logged
     * and an empty string is returned instead of the exception being passed on.
     */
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
        this.itemHash = itemHash
        this.deleteOnAction = deleteOnAction
        this.count = count
        this.countIsConstant = countIsConstant
        this.omitFromRequirements = omitFromRequirements
        this.hasVirtualStackSize = hasVirtualStackSize
    }

    companion object {
        /**
         * Any exception from parsing is swallowed and reported as null. That includes malformed
         * JSON and a value of the wrong token type.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                BnetDestinyMaterialRequirement.parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyMaterialRequirement): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            serializeToJson(jg, obj, true)

            // Closing the generator flushes its buffered output into the StringWriter. If sw were
            // read before this, it could return partial text.
            jg.close()

            return sw.toString()
        }

        /**
         * With wrapInObject false, only the name/value pairs are written, so a caller that has
         * already opened an object can embed these fields in it. A null property writes neither
         * name nor value, so a requirement with only count = 3 becomes {"count":3}.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyMaterialRequirement, wrapInObject: Boolean) {
            if (wrapInObject) {
                jg.writeStartObject()
            }

            val value = obj.itemHash
            if (value != null) {
                jg.writeFieldName("itemHash")
                jg.writeNumber(value)
            }

            // value2 is reused for every Boolean property, and each read reassigns it before its
            // null check.
            var value2: Boolean? = obj.deleteOnAction
            if (value2 != null) {
                jg.writeFieldName("deleteOnAction")
                jg.writeBoolean(value2)
            }

            val value3: Int? = obj.count
            if (value3 != null) {
                jg.writeFieldName("count")
                jg.writeNumber(value3)
            }

            value2 = obj.countIsConstant
            if (value2 != null) {
                jg.writeFieldName("countIsConstant")
                jg.writeBoolean(value2)
            }

            value2 = obj.omitFromRequirements
            if (value2 != null) {
                jg.writeFieldName("omitFromRequirements")
                jg.writeBoolean(value2)
            }

            value2 = obj.hasVirtualStackSize
            if (value2 != null) {
                jg.writeFieldName("hasVirtualStackSize")
                jg.writeBoolean(value2)
            }

            if (wrapInObject) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMaterialRequirement? {
            // The parser must already sit on the object's START_OBJECT. Any other token, such as
            // an array or a scalar, is skipped whole and null is returned, so callers can drop bad
            // entries.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var itemHash: Long? = null
            var deleteOnAction: Boolean? = null
            var count: Int? = null
            var countIsConstant: Boolean? = null
            var omitFromRequirements: Boolean? = null
            var hasVirtualStackSize: Boolean? = null

            // Each pass reads a field name, moves to its value and stores the value if the name is
            // known. The loop stops on the object's END_OBJECT and leaves the parser there for the
            // caller.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()

                // Unknown names match no branch and are ignored. A non-numeric token under count,
                // or a number too large for an int, makes Jackson throw instead of setting a
                // value.
                when (fieldName) {
                    "itemHash" -> itemHash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else java.lang.Long.valueOf(jp.longValue)
                    "deleteOnAction" -> deleteOnAction = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.getBooleanValue())
                    "count" -> count = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else Integer.valueOf(jp.intValue)
                    "countIsConstant" -> countIsConstant = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.getBooleanValue())
                    "omitFromRequirements" -> omitFromRequirements = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.getBooleanValue())
                    "hasVirtualStackSize" -> hasVirtualStackSize = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.getBooleanValue())
                }

                // When the value is an object or array, for example an unknown field holding an
                // object, this skips its contents so the next nextToken lands on the following
                // field name. For scalar values it does nothing.
                jp.skipChildren()
            }

            // Fields that the JSON omitted stay null here, so a partial object still produces an
            // instance.
            return BnetDestinyMaterialRequirement(itemHash, deleteOnAction, count, countIsConstant, omitFromRequirements, hasVirtualStackSize)
        }
    }
}
