/*
 * Holds a nullable list of loadout components and converts it to and from JSON with Jackson's
 * streaming API. Writing puts the list under "loadouts" and hands each element to
 * BnetDestinyLoadoutComponent, and parsing hands each array element back to that class. toString
 * reuses the writer, while equals and hashCode work over the list element by element.
 */
package com.valdelor.bungienet.platform.codegen.contracts.loadouts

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

open class BnetDestinyLoadoutsComponent (val loadouts: MutableList<BnetDestinyLoadoutComponent>?) : BnetDataModel() {
    companion object {
        /**
         * Any exception thrown while parsing, including a null parser failing the !! check,
         * becomes a null result.
         */
        @Suppress("unused")
        private val DESERIALIZER = ClassDeserializer<BnetDestinyLoadoutsComponent> { parser: JsonParser? ->
                try {
                    parseFromJson(parser!!)
                } catch (e: Exception) {
                    null
                }
            }

        fun serializeToJson(obj: BnetDestinyLoadoutsComponent): String {
            val sw = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(gen, obj, true)
            // Closing the generator flushes its buffered output into sw, so the string is read
            // only after this.
            gen.close()
            return sw.toString()
        }

        /**
         * With wrapInObject false the field is written into an object the caller already opened. A
         * null list is left out, while an empty list still writes "loadouts": [].
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyLoadoutsComponent, wrapInObject: Boolean) {
            if (wrapInObject) {
                gen.writeStartObject()
            }
            val loadouts = obj.loadouts
            if (loadouts != null) {
                gen.writeFieldName("loadouts")
                gen.writeStartArray()
                for (i in loadouts) {
                    BnetDestinyLoadoutComponent.serializeToJson(gen, i, true)
                }
                gen.writeEndArray()
            }

            if (wrapInObject) {
                gen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyLoadoutsComponent? {
            var curToken = jp.currentToken
            // The parser must sit on the object's opening brace; any other value is skipped whole
            // and null is returned.
            if (curToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var loadouts: MutableList<BnetDestinyLoadoutComponent>? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val field = jp.currentName
                jp.nextToken()

                when (field) {
                    "loadouts" -> {
                        // The list is created before the token is checked, so JSON null or a
                        // non-array value yields an empty list; only a missing field leaves it
                        // null.
                        loadouts = ArrayList()
                        curToken = jp.currentToken
                        if (curToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val tmpInst = if (jp.currentToken === JsonToken.VALUE_NULL)
                                    null
                                else
                                    BnetDestinyLoadoutComponent.parseFromJson(jp)
                                // Null entries and entries the element parser rejects are dropped,
                                // so [null, {...}] gives a one-element list.
                                tmpInst?.let { loadouts.add(it) }
                            }
                        }
                    }
                }
                // Skips an unrecognised field's object or array value; after a parsed array the
                // parser sits on END_ARRAY, so this does nothing.
                jp.skipChildren()
            }

            return BnetDestinyLoadoutsComponent(loadouts)
        }
    }

    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyLoadoutsComp", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // Computed once and cached in m_hashCode; a null list and an empty list hash the same.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(67, 1)
            loadouts?.forEach { i -> builder.append(i) }
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyLoadoutsComponent
        if (loadouts != other.loadouts) return false
        return true
    }
}
