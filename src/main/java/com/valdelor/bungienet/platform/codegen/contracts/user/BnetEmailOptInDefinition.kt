/*
 * Holds one email opt-in definition (a name, a set of BnetOptInFlags, a default flag and a list of
 * dependent subscription definitions) and converts it to and from JSON with Jackson's streaming
 * API. parseFromJson reads fields into locals and builds the object once the closing brace is
 * reached. serializeToJson writes only non-null fields and hands each dependent subscription to
 * BnetEmailSubscriptionDefinition's serializer. toString reuses that serializer, while hashCode
 * and equals cover the same four properties.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

class BnetEmailOptInDefinition(
        val name: String?,
        val value: EnumSet<BnetOptInFlags>?,
        val setByDefault: Boolean?,
        val dependentSubscriptions: MutableList<BnetEmailSubscriptionDefinition>?
) : BnetDataModel() {

    /**
     * A serialization failure is logged and turned into an empty string, so this never throws.
     */
    override fun toString(): String {
        return try {
            Companion.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetEmailOptInDefinitio", "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed once and kept in m_hashCode; later calls return the stored value.
        m_hashCode?.let { return it }

        // HashCodeBuilder needs odd, non-zero seed and multiplier values.
        val builder = HashCodeBuilder(3, 33)
        builder.append(name)
        value?.let {
            // Each flag's own value is hashed, in the set's iteration order, rather than the
            // EnumSet object; a null set or list adds nothing here.
            it.forEach { value -> builder.append(value.value) }
        }
        builder.append(setByDefault)
        dependentSubscriptions?.let {
            it.forEach { dependentSubscription -> builder.append(dependentSubscription) }
        }

        m_hashCode = builder.build()
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        }

        // The class check above guarantees this cast succeeds.
        val other = other as BnetEmailOptInDefinition

        if (name != other.name) {
            return false
        }

        if (value != other.value) {
            return false
        }

        if (setByDefault != other.setByDefault) {
            return false
        }

        if (dependentSubscriptions != other.dependentSubscriptions) {
            return false
        }
        return true
    }
        companion object {

        /**
         * Parses from a parser that must not be null; any exception, including a parse error,
         * becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetEmailOptInDefinition>{ jp ->
            try {
                parseFromJson(jp!!)
            }
            catch (e: Exception) {
                null
            }
        }

        /* Passed object must not be null. */
        fun serializeToJson(obj: BnetEmailOptInDefinition): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jgen, obj, true)
            // Closing the generator flushes buffered output into the writer; without it the
            // returned string could be incomplete.
            jgen.close()

            return writer.toString()
        }

        /* Passed object must not be null. */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetEmailOptInDefinition, writeStartAndEndObject: Boolean) {
            // Passing false lets a caller write these fields into an object it has already opened.
            if (writeStartAndEndObject) {
                jgen.writeStartObject()
            }

            obj.name?.let {
                jgen.writeFieldName("name")
                jgen.writeString(it)
            }

            obj.value?.let {
                jgen.writeFieldName("value")
                // The whole flag set is written as one number, the form parseFromJson reads back
                // through BnetOptInFlags.fromInt.
                jgen.writeNumber(BnetOptInFlags.enumSetValue(it))
            }

            obj.setByDefault?.let {
                jgen.writeFieldName("setByDefault")
                jgen.writeBoolean(it)
            }

            obj.dependentSubscriptions?.let {
                jgen.writeFieldName("dependentSubscriptions")
                jgen.writeStartArray()
                // Each element becomes its own nested object inside the array.
                it.forEach { dependentSubscription -> BnetEmailSubscriptionDefinition.serializeToJson(jgen, dependentSubscription, true) }
                jgen.writeEndArray()
            }

            if (writeStartAndEndObject) {
                jgen.writeEndObject()
            }
        }

        /* Returns null when the current token does not start an object. */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetEmailOptInDefinition? {
            val currentToken = jp.currentToken
            if (currentToken != JsonToken.START_OBJECT) {
                // If the value is an array or object, its whole contents are skipped, so the
                // caller's parser stays in step.
                jp.skipChildren()
                return null
            }

            var name: String? = null
            var value: EnumSet<BnetOptInFlags>? = null
            var setByDefault: Boolean? = null
            var dependentSubscriptions: MutableList<BnetEmailSubscriptionDefinition>? = null

            // Each pass starts on a field name and then moves to its value. The loop ends on this
            // object's closing brace, so the caller resumes right after it.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName: String? = jp.currentName
                jp.nextToken()

                fieldName?.let {
                    when (fieldName) {
                        "name" -> {
                            name = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "value" -> {
                            value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetOptInFlags.fromInt(jp.intValue)
                        }
                        "setByDefault" -> {
                            setByDefault = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                        "dependentSubscriptions" -> {
                            // The list is created as soon as the key appears, so a null or
                            // non-array value gives an empty list, not null.
                            dependentSubscriptions = ArrayList<BnetEmailSubscriptionDefinition>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null entries, and entries that are not objects
                                    // (parseFromJson returns null for those), are dropped. For
                                    // example, [null, {...}] yields a one-element list.
                                    val dependentSubscription = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetEmailSubscriptionDefinition.parseFromJson(jp)
                                    if (dependentSubscription != null) {
                                        dependentSubscriptions!!.add(dependentSubscription)
                                    }
                                }
                            }
                        }

                    }
                }

                // For unknown fields holding an object or array, this skips their contents. After
                // a handled field the current token is a scalar or a closing token, so it does
                // nothing.
                jp.skipChildren()
            }

            return BnetEmailOptInDefinition(name, value, setByDefault, dependentSubscriptions)
        }


    }
}
