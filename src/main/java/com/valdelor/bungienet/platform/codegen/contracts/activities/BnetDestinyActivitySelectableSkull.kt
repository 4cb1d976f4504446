/*
 * Holds one selectable skull entry (an optional trait hash filter, an empty-slot flag, a loadout
 * restriction hash and the nested skull details) and converts it to and from JSON with Jackson's
 * streaming API. The companion's parseFromJson reads an object field by field from a parser
 * already placed on its opening brace. serializeToJson writes only the non-null fields back out,
 * so a missing key and a JSON null both come back as null. toString, equals and hashCode all use
 * the same five properties.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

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

/**
 * Skull mapping data structure with a convenient filtering hash.
 */
open class BnetDestinyActivitySelectableSkull(
                         /**
                          * A hash value filter for the skull. If the player has this hash in their skills, then the skull is available for selection. It is possible for this value to be empty if this skull simply will always remain active.
                          */
                         val requiredTraitHash: Long?,
                         val requiredTraitExistence: Boolean?,
                         /**
                          * This skull represents an 'Empty skull slot'. Metadata used for UI concerns.
                          */
                         val isEmptySkull: Boolean?,
                         val loadoutRestrictionHash: Long?,
                         /**
                          * The skull available to be selected, with all details completely expanded.
                          */
                         val activitySkull: BnetDestinyActivitySkull?
                         ) : BnetDataModel()  {

    override fun toString(): String {
        // Renders the object as compact JSON through the companion serializer; on any exception a
        // warning is logged and the elvis turns the null into an empty string.
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivitySele", "Failed to serialize ")
            null
        } ?: ""
    }

    /* Generated hashCode() and equals() for Data Class [{"requiredTraitHash":"Int64","requiredTraitExistence":"Boolean","isEmptySkull":"Boolean","loadoutRestrictionHash":"Int64","activitySkull":"com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyActivitySkull"}] */
    override fun hashCode(): Int {
        // Returns the value already stored in m_hashCode if there is one. Otherwise it folds all
        // five properties into a HashCodeBuilder in a fixed order, nulls included, stores the
        // result and returns it from hashCode itself.
        return m_hashCode ?: run {
            val hashCodeBuilder = HashCodeBuilder(91, 53)
            hashCodeBuilder.append(this.requiredTraitHash)
            hashCodeBuilder.append(this.requiredTraitExistence)
            hashCodeBuilder.append(this.isEmptySkull)
            hashCodeBuilder.append(this.loadoutRestrictionHash)
            hashCodeBuilder.append(this.activitySkull)

            val hashCode = hashCodeBuilder.build()
            m_hashCode = hashCode

            return hashCode
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using an is check means a subclass instance of
        // this open class never equals a plain instance, even with identical fields.
        if (this.javaClass != other?.javaClass) return false

        other as BnetDestinyActivitySelectableSkull

        if (this.requiredTraitHash != other.requiredTraitHash) return false
        if (this.requiredTraitExistence != other.requiredTraitExistence) return false
        if (this.isEmptySkull != other.isEmptySkull) return false
        if (this.loadoutRestrictionHash != other.loadoutRestrictionHash) return false
        // The nested skull is compared through its own equals, so two entries match only when
        // their expanded skull details match too.
        if (this.activitySkull != other.activitySkull) return false

        return true
    }

    

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer, swallowing any parsing exception and yielding
         * null in its place.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyActivitySelectableSkull?>(
                fun(jp: JsonParser): BnetDestinyActivitySelectableSkull? {
                    return try {
                        parseFromJson(jp)
                    } catch (ex: Exception) {
                        null
                    }
                })

        /** Serialize the object to a String. */
        fun serializeToJson(obj: BnetDestinyActivitySelectableSkull): String {
            // Writes the whole object, braces included, into an in-memory writer; the generator
            // buffers output, so the string is read only after close.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /** Serialize the object to a generator. */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivitySelectableSkull, writeStartEnd: Boolean) {
            // When writeStartEnd is false only the field entries are written, so a caller can
            // merge them into an object it has already opened and will close itself.
            if (writeStartEnd) {
                generator.writeStartObject()
            }

            // Each property is written only when non-null, so nulls are omitted rather than
            // emitted as JSON null; a skull with only isEmptySkull = true serializes to
            // {"isEmptySkull":true}.
            if (obj.requiredTraitHash != null) {
                generator.writeFieldName("requiredTraitHash")
                generator.writeNumber(obj.requiredTraitHash!!)
            }

            if (obj.requiredTraitExistence != null) {
                generator.writeFieldName("requiredTraitExistence")
                generator.writeBoolean(obj.requiredTraitExistence!!)
            }

            if (obj.isEmptySkull != null) {
                generator.writeFieldName("isEmptySkull")
                generator.writeBoolean(obj.isEmptySkull!!)
            }

            if (obj.loadoutRestrictionHash != null) {
                generator.writeFieldName("loadoutRestrictionHash")
                generator.writeNumber(obj.loadoutRestrictionHash!!)
            }

            if (obj.activitySkull != null) {
                generator.writeFieldName("activitySkull")
                BnetDestinyActivitySkull.serializeToJson(generator, obj.activitySkull!!, true)
            }

            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        /** Deserialize the object from a parser. */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivitySelectableSkull? {
            // The parser must already sit on START_OBJECT. Otherwise the value is skipped (a whole
            // array via skipChildren, a scalar left as is) and the result is null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var requiredTraitHash: Long? = null
            var requiredTraitExistence: Boolean? = null
            var isEmptySkull: Boolean? = null
            var loadoutRestrictionHash: Long? = null
            var activitySkull: BnetDestinyActivitySkull? = null
            // Each pass reads one field name and then steps onto its value; keys that never appear
            // keep their null start value, and a repeated key overwrites the earlier value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (propertyName == null) {
                    jp.skipChildren()
                    continue
                }
 
                // Scalars are read with typed accessors, so a value of the wrong JSON type, such
                // as a string for requiredTraitHash, makes the accessor throw and the exception
                // leaves this method.
                when (propertyName) {
                    "requiredTraitHash" -> { requiredTraitHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue }
                    "requiredTraitExistence" -> { requiredTraitExistence = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue }
                    "isEmptySkull" -> { isEmptySkull = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue }
                    "loadoutRestrictionHash" -> { loadoutRestrictionHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue }
                    "activitySkull" -> { activitySkull = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivitySkull.parseFromJson(jp) }
                    else -> { /* Unknown Property */ }
                }

                // Skips an unrecognized object or array value whole so the next nextToken lands on
                // the following field name; after a scalar it does nothing.
                jp.skipChildren()
            }

            // Every property may be null, so an input of {} yields an instance whose fields are
            // all null.
            return BnetDestinyActivitySelectableSkull(
                requiredTraitHash,
                requiredTraitExistence,
                isEmptySkull,
                loadoutRestrictionHash,
                activitySkull)
        }
    }
}
