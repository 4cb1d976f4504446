/*
 * Holds two optional acknowledgement states and converts them to and from JSON with Jackson's
 * streaming API. Serialization goes through the companion's serializeToJson, which writes each
 * state through BnetAckState's own serializer, and toString reuses that path. Parsing walks the
 * object field by field and hands each known value to BnetAckState.parseFromJson. Equality and the
 * cached hash code both rest on the same two fields, which are read-only after construction, so
 * the cached value stays valid.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetAckState
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetAcknowlegements : BnetDataModel {
    /**
     * A set of acknowledgement states for triumphs.
     */
    val triumphs: BnetAckState?
    /**
     * A set of acknowledgement states for the Gear Manager.
     */
    val gearManager: BnetAckState?

    constructor(triumphs: BnetAckState?, gearManager: BnetAckState?) {
        this.triumphs = triumphs
        this.gearManager = gearManager
    }

    override fun toString(): String {
        var result: String? = null

        try {
            result = serializeToJson(this)
        } catch (e: Exception) {
            // Any failure while writing is swallowed here, so callers get an empty string rather
            // than an exception.
            Logger.w("BnetAcknowlegements", "Failed to serialize ")
        }

        return result ?: ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Computed once and cached in the base model
            val builder = HashCodeBuilder(53, 87)
            builder.append(this.triumphs)
            builder.append(this.gearManager)
            m_hashCode = builder.build()
        }
        return m_hashCode as Int
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) { return true }
        // Comparing exact runtime classes means an instance of a subclass of this open class is
        // never equal to a plain BnetAcknowlegements, even when both fields match.
        if (other == null || javaClass != other.javaClass) { return false }

        val that: BnetAcknowlegements = other as BnetAcknowlegements

        if (this.triumphs != that.triumphs) { return false }
        if (this.gearManager != that.gearManager) { return false }

        return true
    }

    companion object {
        /**
         * Parse failures, including a null parser tripping the !! check, become null instead of
         * propagating to the caller.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetAcknowlegements): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer, so reading the
            // writer before this could return incomplete JSON.
            generator.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, only the field entries are written, so a caller that has
         * already opened an object can embed them. Null fields are left out: with only triumphs
         * set the output is {"triumphs":{...}}, and with both null it is {}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetAcknowlegements, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (obj.triumphs != null) {
                generator.writeFieldName("triumphs")
                BnetAckState.serializeToJson(generator, obj.triumphs, true)
            }

            if (obj.gearManager != null) {
                generator.writeFieldName("gearManager")
                BnetAckState.serializeToJson(generator, obj.gearManager, true)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Parses an instance of BnetAcknowlegements from a parser that is currently pointing at the start of the object
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetAcknowlegements? {
            // Any other token, such as an array or a scalar, is skipped whole and yields null
            // rather than an empty object.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var triumphs: BnetAckState? = null
            var gearManager: BnetAckState? = null

            // Each pass starts on a field name, and the nextToken call inside the loop moves to
            // that field's value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "triumphs" -> {
                        // An explicit JSON null and a missing field both leave the property null,
                        // so the two cases cannot be told apart afterwards.
                        if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
                            triumphs = null
                        } else {
                            triumphs = BnetAckState.parseFromJson(jp)
                        }
                    }

                    "gearManager" -> {
                        if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
                            gearManager = null
                        } else {
                            gearManager = BnetAckState.parseFromJson(jp)
                        }
                    }

                    else -> {
                    }
                }

                // For an unrecognized field whose value is an object or array, this skips to the
                // matching end token, so the next nextToken lands on the following field name. On
                // scalar values it does nothing.
                jp.skipChildren()
            }

            return BnetAcknowlegements(triumphs, gearManager)
        }

    }
}
