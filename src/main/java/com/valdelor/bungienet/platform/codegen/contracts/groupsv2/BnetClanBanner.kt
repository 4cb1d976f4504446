/*
 * Holds the seven nullable numeric ids of a clan banner and converts them to and from JSON with a
 * Jackson streaming generator and parser. parseFromJson builds an instance from the object the
 * parser is positioned on. The two serializeToJson overloads write an instance back out, and
 * toString reuses the string overload. equals and hashCode both work from the same seven ids.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetClanBanner(
    var decalId: Long?,
    var decalColorId: Long?,
    var decalBackgroundColorId: Long?,
    var gonfalonId: Long?,
    var gonfalonColorId: Long?,
    var gonfalonDetailId: Long?,
    var gonfalonDetailColorId: Long?) : BnetDataModel() {
    /**
     * All seven parameters are Long?, so a swapped argument here would still compile; the order
     * must match the primary constructor's parameter order.
     */
    constructor(mutable: BnetClanBannerMutable) : this(
        mutable.decalId,
        mutable.decalColorId,
        mutable.decalBackgroundColorId,
        mutable.gonfalonId,
        mutable.gonfalonColorId,
        mutable.gonfalonDetailId,
        mutable.gonfalonDetailColorId
    )

    override fun toString(): String {
        var jsonStr: String? = null
        // A serialization failure is logged and replaced by an empty string, so the exception does
        // not propagate out of toString.
        try {
            jsonStr = BnetClanBanner.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetClanBanner", "Failed to serialize ")
        }

        return jsonStr ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed once and stored in m_hashCode. Later calls return the stored value
        // without rereading the fields, even if one of them has been reassigned since.
        if (m_hashCode != null) {
            return m_hashCode!!
        }

        // HashCodeBuilder takes an odd initial value and an odd multiplier. The append order below
        // determines the result, so reordering the appends changes the hash values.
        val builder = HashCodeBuilder(99, 11)

        builder.append(decalId)
        builder.append(decalColorId)
        builder.append(decalBackgroundColorId)
        builder.append(gonfalonId)
        builder.append(gonfalonColorId)
        builder.append(gonfalonDetailId)
        builder.append(gonfalonDetailColorId)

        val hash = builder.toHashCode()
        m_hashCode = hash
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing runtime classes instead of using an is check means an instance of a subclass
        // of this open class is never equal to a plain BnetClanBanner.
        if (javaClass != other?.javaClass)
            return false
        val that = other as BnetClanBanner

        // Kotlin's != on Long? compares values and treats two nulls as equal, so banners whose ids
        // are missing in the same places can still be equal.
        if (this.decalId != that.decalId)
            return false
        if (this.decalColorId != that.decalColorId)
            return false
        if (this.decalBackgroundColorId != that.decalBackgroundColorId)
            return false
        if (this.gonfalonId != that.gonfalonId)
            return false
        if (this.gonfalonColorId != that.gonfalonColorId)
            return false
        if (this.gonfalonDetailId != that.gonfalonDetailId)
            return false
        if (this.gonfalonDetailColorId != that.gonfalonDetailColorId)
            return false

        return true
    }

    companion object {
        private val DESERIALIZER: ClassDeserializer<BnetClanBanner> = ClassDeserializer { jp ->
            try {
                BnetClanBanner.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }
        fun serializeToJson(class_instance: BnetClanBanner): String {
            // The generator writes into an in-memory StringWriter. It is closed before the writer
            // is read so that buffered output is flushed into it.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            BnetClanBanner.serializeToJson(generator, class_instance, true)

            generator.close()

            return writer.toString()
        }

        fun serializeToJson(generator: JsonGenerator, class_instance: BnetClanBanner, writeStartEndObjects: Boolean) {
            // Passing false writes only the field pairs, which lets a caller that has already
            // opened an object add these fields to it.
            if (writeStartEndObjects) {
                generator.writeStartObject()
            }

            // Null ids are left out instead of being written as JSON null, so a banner with only
            // decalId = 5 produces {"decalId":5}.
            class_instance.decalId?.let{
                generator.writeFieldName("decalId")
                generator.writeNumber(it)
            }
            class_instance.decalColorId?.let{
                generator.writeFieldName("decalColorId")
                generator.writeNumber(it)
            }
            class_instance.decalBackgroundColorId?.let{
                generator.writeFieldName("decalBackgroundColorId")
                generator.writeNumber(it)
            }
            class_instance.gonfalonId?.let{
                generator.writeFieldName("gonfalonId")
                generator.writeNumber(it)
            }
            class_instance.gonfalonColorId?.let{
                generator.writeFieldName("gonfalonColorId")
                generator.writeNumber(it)
            }

            class_instance.gonfalonDetailId?.let{
                generator.writeFieldName("gonfalonDetailId")
                generator.writeNumber(it)
            }
            class_instance.gonfalonDetailColorId?.let{
                generator.writeFieldName("gonfalonDetailColorId")
                generator.writeNumber(it)
            }

            if (writeStartEndObjects) {
                generator.writeEndObject()
            }
        }

        fun parseFromJson(jp: JsonParser): BnetClanBanner? {
            // The parser must sit on the object's opening brace. Otherwise skipChildren skips any
            // array or object that starts here, and null is returned.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null // Error: current token must be JsonToken.START_OBJECT
            }

            var decalId : Long? = null
            var decalColorId : Long? = null
            var decalBackgroundColorId : Long? = null
            var gonfalonId : Long? = null
            var gonfalonColorId : Long? = null
            var gonfalonDetailId : Long? = null
            var gonfalonDetailColorId : Long? = null
            // Each pass reads a field name, steps onto its value and stores it. The loop ends with
            // the parser on this object's closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {

                var name = jp.getCurrentName()
                jp.nextToken()

                // A JSON null maps to null, unknown names are ignored, a repeated name keeps its
                // last value, and a missing field stays null.
                when (name) {
                    "decalId" -> decalId = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "decalColorId" -> decalColorId = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "decalBackgroundColorId" -> decalBackgroundColorId = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "gonfalonId" -> gonfalonId = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "gonfalonColorId" -> gonfalonColorId = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "gonfalonDetailId" -> gonfalonDetailId = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "gonfalonDetailColorId" -> gonfalonDetailColorId = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                }
                // For an object or array value, this moves past its end so that the next nextToken
                // lands on the following field name and not inside the nested value. For a scalar
                // value it does nothing.
                jp.skipChildren()
            }

            return BnetClanBanner(decalId, decalColorId, decalBackgroundColorId, gonfalonId, gonfalonColorId, gonfalonDetailId, gonfalonDetailColorId)
        }
    }
}
