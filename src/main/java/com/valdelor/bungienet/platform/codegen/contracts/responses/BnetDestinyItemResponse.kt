/*
 * Holds one item response made of eleven optional parts, a character id plus ten single-component
 * wrappers, and converts it to and from JSON with Jackson's streaming API. parseFromJson reads an
 * object token by token, hands each known key to the matching component type's own parseFromJson,
 * and builds the instance once the object closes. serializeToJson walks the same properties in the
 * same order and delegates each non-null component to its type's serializer. toString reuses that
 * serializer, while equals and hashCode compare the same eleven properties, with the hash computed
 * on first use and then cached.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyItemInstanceComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyItemObjectivesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyItemPerksComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyItemPlugObjectivesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyItemRenderComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyItemReusablePlugsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyItemSocketsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyItemStatsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyItemTalentGridComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable. A key missing from the JSON or given as JSON null leaves it null,
 * and the serializer then omits that key. The constructor does no checks, so any mix of present
 * and absent parts is accepted.
 */
class BnetDestinyItemResponse(
    val characterId: String?,
    val item: BnetSingleComponentResponseDestinyItemComponent?,
    val instance: BnetSingleComponentResponseDestinyItemInstanceComponent?,
    val objectives: BnetSingleComponentResponseDestinyItemObjectivesComponent?,
    val perks: BnetSingleComponentResponseDestinyItemPerksComponent?,
    val renderData: BnetSingleComponentResponseDestinyItemRenderComponent?,
    val stats: BnetSingleComponentResponseDestinyItemStatsComponent?,
    val talentGrid: BnetSingleComponentResponseDestinyItemTalentGridComponent?,
    val sockets: BnetSingleComponentResponseDestinyItemSocketsComponent?,
    val reusablePlugs: BnetSingleComponentResponseDestinyItemReusablePlugsComponent?,
    val plugObjectives: BnetSingleComponentResponseDestinyItemPlugObjectivesComponent?

) : BnetDataModel() {
    /**
     * Returns the compact JSON from serializeToJson(data) rather than a field dump. If
     * serialization throws, the exception is swallowed after a warning log and an empty string is
     * returned, so code that prints or logs the object never sees the error.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            ""
        }

    }

    /**
     * Builds the hash only on the first call and stores it in m_hashCode, so later calls return
     * the stored value without visiting the components. HashCodeBuilder starts at 55 and, for each
     * append, multiplies the running total by 11 and adds the value's hashCode, with null adding
     * 0. Append order therefore matters: swapping two lines gives a different hash for the same
     * data. It agrees with equals because both use exactly these eleven properties.
     */
    override fun hashCode(): Int {
        var hash = m_hashCode
        if (hash == null) {
            val builder = HashCodeBuilder(55, 11)
            builder.append(characterId)
            builder.append(item)
            builder.append(instance)
            builder.append(objectives)
            builder.append(perks)
            builder.append(renderData)
            builder.append(stats)
            builder.append(talentGrid)
            builder.append(sockets)
            builder.append(reusablePlugs)
            builder.append(plugObjectives)

            hash = builder.build()
            m_hashCode = hash
        }
        // hash was either read from the cache or just assigned from build(), so it is non-null at
        // this point.
        return hash!!
    }

    /**
     * Two responses are equal only when they have exactly the same runtime class and all eleven
     * properties are equal by their own equals, with two nulls counting as equal. The cached hash
     * is not consulted.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A null other gives a null class here, so comparing with null returns false. The
        // exact-class test also means a subclass instance is never equal to an instance of this
        // class.
        if (javaClass != other?.javaClass) {
            return false
        }
        // After the class check, other is known to be non-null and of this class, which is why the
        // cast and the !! below cannot throw.
        val that = other as BnetDestinyItemResponse?
        if (characterId != that!!.characterId) {
            return false
        }
        if (item != that.item) {
            return false
        }
        if (instance != that.instance) {
            return false
        }
        if (objectives != that.objectives) {
            return false
        }
        if (perks != that.perks) {
            return false
        }
        if (renderData != that.renderData) {
            return false
        }
        if (stats != that.stats) {
            return false
        }
        if (talentGrid != that.talentGrid) {
            return false
        }
        if (sockets != that.sockets) {
            return false
        }
        if (reusablePlugs != that.reusablePlugs) {
            return false
        }
        return if (plugObjectives != that.plugObjectives) {
            false
        } else true
    }

    /**
     * Holds the JSON entry points, so parsing can run before any instance exists. Each nested
     * component type is called through the same serializeToJson/parseFromJson pair, so conversion
     * recurses through the whole tree.
     */
    companion object {
        private val TAG = "BnetDestinyItemResponse"

        /**
         * Adapts parseFromJson to ClassDeserializer. Any exception, including an IOException or an
         * error from a nested parser, becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Writes into an in-memory StringWriter using the shared application JsonFactory. The
         * generator is closed before the writer is read because Jackson buffers its output and
         * closing flushes it; reading earlier could return truncated JSON. An IOException from the
         * generator propagates, and toString turns it into an empty string.
         */
        @Throws(IOException::class)
        fun serializeToJson(data: BnetDestinyItemResponse): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, data, true)
            jsonGenerator.close()
            return writer.toString()
        }

        /**
         * Emits the properties in declaration order. writeStartAndEnd controls only the enclosing
         * braces. Passing false lets a caller that has already opened an object write these fields
         * into it, and that caller must then close the object itself. Nested components are always
         * written with true, so each one appears as its own JSON object.
         */
        @Throws(IOException::class)
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyItemResponse, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }
            // Null properties are skipped entirely rather than written as JSON null. For example,
            // an instance with only characterId "42" set serializes as {"characterId":"42"}.
            run {
                val tmpVal = obj.characterId
                if (tmpVal != null) {
                    jsonGenerator.writeFieldName("characterId")
                    jsonGenerator.writeString(tmpVal)
                }
            }
            run {
                val tmpVal = obj.item
                if (tmpVal != null) {
                    // The field name must be written before delegating, because the nested
                    // serializer writes only the value object.
                    jsonGenerator.writeFieldName("item")
                    run {
                        BnetSingleComponentResponseDestinyItemComponent.serializeToJson(jsonGenerator, tmpVal, true)
                    }
                }
            }
            run {
                val tmpVal = obj.instance
                if (tmpVal != null) {
                    jsonGenerator.writeFieldName("instance")
                    run {
                        BnetSingleComponentResponseDestinyItemInstanceComponent.serializeToJson(jsonGenerator, tmpVal, true)
                    }
                }
            }
            run {
                val tmpVal = obj.objectives
                if (tmpVal != null) {
                    jsonGenerator.writeFieldName("objectives")
                    run {
                        BnetSingleComponentResponseDestinyItemObjectivesComponent.serializeToJson(jsonGenerator, tmpVal, true)
                    }
                }
            }
            run {
                val tmpVal = obj.perks
                if (tmpVal != null) {
                    jsonGenerator.writeFieldName("perks")
                    run {
                        BnetSingleComponentResponseDestinyItemPerksComponent.serializeToJson(jsonGenerator, tmpVal, true)
                    }
                }
            }
            run {
                val tmpVal = obj.renderData
                if (tmpVal != null) {
                    jsonGenerator.writeFieldName("renderData")
                    run {
                        BnetSingleComponentResponseDestinyItemRenderComponent.serializeToJson(jsonGenerator, tmpVal, true)
                    }
                }
            }
            run {
                val tmpVal = obj.stats
                if (tmpVal != null) {
                    jsonGenerator.writeFieldName("stats")
                    run {
                        BnetSingleComponentResponseDestinyItemStatsComponent.serializeToJson(jsonGenerator, tmpVal, true)
                    }
                }
            }
            run {
                val tmpVal = obj.talentGrid
                if (tmpVal != null) {
                    jsonGenerator.writeFieldName("talentGrid")
                    run {
                        BnetSingleComponentResponseDestinyItemTalentGridComponent.serializeToJson(jsonGenerator, tmpVal, true)
                    }
                }
            }
            run {
                val tmpVal = obj.sockets
                if (tmpVal != null) {
                    jsonGenerator.writeFieldName("sockets")
                    run {
                        BnetSingleComponentResponseDestinyItemSocketsComponent.serializeToJson(jsonGenerator, tmpVal, true)
                    }
                }
            }
            run {
                val tmpVal = obj.reusablePlugs
                if (tmpVal != null) {
                    jsonGenerator.writeFieldName("reusablePlugs")
                    run {
                        BnetSingleComponentResponseDestinyItemReusablePlugsComponent.serializeToJson(jsonGenerator, tmpVal, true)
                    }
                }
            }
            run {
                val tmpVal = obj.plugObjectives
                if (tmpVal != null) {
                    jsonGenerator.writeFieldName("plugObjectives")
                    run {
                        BnetSingleComponentResponseDestinyItemPlugObjectivesComponent.serializeToJson(jsonGenerator, tmpVal, true)
                    }
                }
            }
            if (writeStartAndEnd) {
                jsonGenerator.writeEndObject()
            }
        }

        /**
         * Expects the parser to be positioned on this response's START_OBJECT, not on the token
         * before it. Any other current token returns null after skipChildren. An array is
         * therefore consumed whole, while a scalar leaves the parser where it is.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemResponse? {
            val current = jp.currentToken

            if (current !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // The locals start as null and are filled as keys appear. A key seen twice keeps its
            // last value, and an empty object {} yields an instance with every property null.
            var _characterId: String? = null
            var _item: BnetSingleComponentResponseDestinyItemComponent? = null
            var _instance: BnetSingleComponentResponseDestinyItemInstanceComponent? = null
            var _objectives: BnetSingleComponentResponseDestinyItemObjectivesComponent? = null
            var _perks: BnetSingleComponentResponseDestinyItemPerksComponent? = null
            var _renderData: BnetSingleComponentResponseDestinyItemRenderComponent? = null
            var _stats: BnetSingleComponentResponseDestinyItemStatsComponent? = null
            var _talentGrid: BnetSingleComponentResponseDestinyItemTalentGridComponent? = null
            var _sockets: BnetSingleComponentResponseDestinyItemSocketsComponent? = null
            var _reusablePlugs: BnetSingleComponentResponseDestinyItemReusablePlugsComponent? = null
            var _plugObjectives: BnetSingleComponentResponseDestinyItemPlugObjectivesComponent? = null

            // Each pass moves to the next FIELD_NAME and reads its name, then advances once more
            // so the current token is that field's value, which the branches below inspect.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if (fieldName != null) {
                    // A JSON null clears the property. Only "characterId" is HTML-unescaped, so
                    // "&amp;" in the input becomes "&"; the serializer writes it back unchanged.
                    when (fieldName) {
                        "characterId" -> _characterId = (if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text))
                        "item" -> _item = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetSingleComponentResponseDestinyItemComponent.parseFromJson(jp)
                        "instance" -> _instance = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetSingleComponentResponseDestinyItemInstanceComponent.parseFromJson(jp)
                        "objectives" -> _objectives = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetSingleComponentResponseDestinyItemObjectivesComponent.parseFromJson(jp)
                        "perks" -> _perks = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetSingleComponentResponseDestinyItemPerksComponent.parseFromJson(jp)
                        "renderData" -> _renderData = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetSingleComponentResponseDestinyItemRenderComponent.parseFromJson(jp)
                        "stats" -> _stats = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetSingleComponentResponseDestinyItemStatsComponent.parseFromJson(jp)
                        "talentGrid" -> _talentGrid = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetSingleComponentResponseDestinyItemTalentGridComponent.parseFromJson(jp)
                        "sockets" -> _sockets = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetSingleComponentResponseDestinyItemSocketsComponent.parseFromJson(jp)
                        "reusablePlugs" -> _reusablePlugs = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetSingleComponentResponseDestinyItemReusablePlugsComponent.parseFromJson(jp)
                        "plugObjectives" -> _plugObjectives = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetSingleComponentResponseDestinyItemPlugObjectivesComponent.parseFromJson(jp)
                    }
                }
                // For a string or other scalar value, the current token is not a container start,
                // so this call does nothing. It moves the parser only when the token is
                // START_OBJECT or START_ARRAY.
                jp.skipChildren() // skip contents of unknown fields
            }

            // The instance is created only after the closing END_OBJECT has been reached, so the
            // parser is left on that token and the caller continues from there.
            val value = BnetDestinyItemResponse(
                _characterId,
                _item,
                _instance,
                _objectives,
                _perks,
                _renderData,
                _stats,
                _talentGrid,
                _sockets,
                _reusablePlugs,
                _plugObjectives
            )

            return value
        }

    }
}
