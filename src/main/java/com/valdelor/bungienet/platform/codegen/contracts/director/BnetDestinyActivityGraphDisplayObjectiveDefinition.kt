/*
 * Holds one graph display objective as two optional Long values, id and objectiveHash, and
 * converts it to and from JSON with Jackson's streaming API. It follows the same pattern as the
 * graph definition: parseFromJson fills temporaries field by field and builds the instance at
 * END_OBJECT, and serializeToJson writes only the non-null values. toString, hashCode and equals
 * are all derived from these two properties.
 */
package com.valdelor.bungienet.platform.codegen.contracts.director

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder

class BnetDestinyActivityGraphDisplayObjectiveDefinition(
    val id: Long?,

    val objectiveHash: Long?
) : BnetDataModel() {

    override fun toString(): String {
        return try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyActivityGrap", "Failed to serialize "); null } ?: ""
    }

    /**
     * Computed once and cached in m_hashCode. For id 1 and objectiveHash 2 the builder gives (9 *
     * 61 + 1) * 61 + 2 = 33552; with both null it gives 9 * 61 * 61 = 33489.
     */
    override fun hashCode(): Int {
        var ret = m_hashCode
        if (ret == null) {
            val builder = org.apache.commons.lang3.builder.HashCodeBuilder(9, 61)
            builder.append(id)
            builder.append(objectiveHash)

            ret = builder.build()
            m_hashCode = ret
        }
        return ret
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val otherCast = other as BnetDestinyActivityGraphDisplayObjectiveDefinition
        if (id != otherCast.id) return false
        if (objectiveHash != otherCast.objectiveHash) return false
        return true
    }

    companion object {
        /**
         * Any exception thrown while parsing becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try { parseFromJson(jp) } catch (e: Exception) { null }
        }

        fun serializeToJson(obj: BnetDestinyActivityGraphDisplayObjectiveDefinition): String {
            val sw = java.io.StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            jg.close()

            return sw.toString()
        }

        fun serializeToJson(jg: com.fasterxml.jackson.core.JsonGenerator, obj: BnetDestinyActivityGraphDisplayObjectiveDefinition, toplevel: Boolean) {
            if (toplevel) {
                jg.writeStartObject()
            }

            // Null values are omitted, so an object with both properties null serializes as {}.
            obj.id?.let {
                jg.writeFieldName("id")
                jg.writeNumber(it)
            }
            obj.objectiveHash?.let {
                jg.writeFieldName("objectiveHash")
                jg.writeNumber(it)
            }

            if (toplevel) {
                jg.writeEndObject()
            }
        }

        /**
         * When the parser is not on START_OBJECT, this skips the current value and returns null;
         * otherwise it leaves the parser on the matching END_OBJECT.
         */
        @Throws(java.io.IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinyActivityGraphDisplayObjectiveDefinition? {
            var ret: BnetDestinyActivityGraphDisplayObjectiveDefinition? = null

            if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                // We're not finding a JSON object for this object
                jp.skipChildren()
                return ret
            }

            var tmp_id: Long? = null
            var tmp_objectiveHash: Long? = null
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val curName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (curName != null) {
                    // Both keys are read with longValue, and a JSON null clears the property.
                    // Other keys are ignored, and any object or array they hold is skipped by
                    // skipChildren below.
                    when ( curName ) {
                        "id" -> tmp_id = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else java.lang.Long.valueOf(jp.longValue)
                        "objectiveHash" -> tmp_objectiveHash = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else java.lang.Long.valueOf(jp.longValue)
                        else -> {
                        }
                    }
                }
                jp.skipChildren()
            }

            ret = BnetDestinyActivityGraphDisplayObjectiveDefinition(
                id = tmp_id,
                objectiveHash = tmp_objectiveHash)

            return ret
        }
    }
}
