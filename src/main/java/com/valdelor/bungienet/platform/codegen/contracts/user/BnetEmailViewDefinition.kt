/*
 * Holds a named email view with an ordered list of BnetEmailViewDefinitionSetting entries and
 * converts it to and from JSON with Jackson's streaming API. Writing and reading hand each list
 * element to BnetEmailViewDefinitionSetting's serializeToJson and parseFromJson, so the nesting
 * continues through the setting and subscription types. toString renders the JSON text, hashCode
 * is kept in m_hashCode after the first call, and equals compares name and list by value for the
 * exact same runtime class.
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
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetEmailViewDefinition(

    val name: String?,

    val viewSettings: List<BnetEmailViewDefinitionSetting>?

) : BnetDataModel() {

    /**
     * Any exception while serializing is logged and yields an empty string instead of propagating.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this) ?: ""
        } catch (ignored: Exception) {
            Logger.w("BnetEmailViewDefinition", "Failed to serialize ")
            ""
        }

    }

    /**
     * Each list element is appended on its own, so the hash depends on the elements' hash codes
     * and their order; a null list and an empty list add nothing and hash alike, while equals
     * still tells them apart.
     */
    override fun hashCode(): Int {
        return m_hashCode ?: HashCodeBuilder(61, 73)
                .append(name)
                .apply { viewSettings?.forEach { append(it) } }
                .build()
                .also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requiring the same runtime class keeps a subclass instance from equaling a base
        // instance.
        if (javaClass != other?.javaClass) {
            return false
        }

        val o = other as BnetEmailViewDefinition
        return (name == o.name
                && viewSettings == o.viewSettings)
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (ignored: Exception) {
                null
            }
        }

        /**
         * The generator is closed before reading the StringWriter so that buffered output has been
         * flushed into it.
         */
        fun serializeToJson(obj: BnetEmailViewDefinition): String {
            val jsonStringer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonStringer)
            BnetEmailViewDefinition.serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return jsonStringer.toString()
        }

        /**
         * With writeStartEnd false only the fields are emitted, for a caller that has already
         * opened the object; a null name or list is omitted rather than written as null.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetEmailViewDefinition, writeStartEnd: Boolean) {
            if (writeStartEnd) jsonGen.writeStartObject()

            obj.name?.let {
                jsonGen.writeFieldName("name")
                jsonGen.writeString(it)
            }

            // Each element is written as a full object inside a JSON array, and an empty list
            // still gives [] so that it reads back as an empty list rather than null.
            obj.viewSettings?.let {
                jsonGen.writeFieldName("viewSettings")
                jsonGen.writeStartArray()
                for (objEntry in it) {
                    BnetEmailViewDefinitionSetting.serializeToJson(jsonGen, objEntry, true)
                }
                jsonGen.writeEndArray()
            }

            if (writeStartEnd) jsonGen.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetEmailViewDefinition? {
            // A value that is not an object is skipped with its children and reported as null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var name: String? = null
            var viewSettings: MutableList<BnetEmailViewDefinitionSetting>? = null

            // Reads a field name, moves to its value and dispatches on the name; unmatched names
            // are ignored and their nested value skipped below.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                when (fieldname) {
                    "name" -> name = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "viewSettings" -> {
                        // An array fills the list, while a JSON null or any other token leaves it
                        // empty rather than null.
                        viewSettings = mutableListOf()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val instance = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetEmailViewDefinitionSetting.parseFromJson(jp)

                                // Null elements and elements that are not objects (for which the
                                // setting parser returns null) are dropped, so the list can be
                                // shorter than the array.
                                if (instance != null) {
                                    viewSettings.add(instance)
                                }
                            }
                        }

                    }
                }
                // A no-op after scalars and after the array loop, which ends on END_ARRAY; it only
                // skips containers under unmatched names.
                jp.skipChildren()
            }

            return BnetEmailViewDefinition(
                    name,
                    viewSettings)

        }
    }
}
