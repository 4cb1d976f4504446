/*
 * Holds a metric's visibility flag and its objective progress, and converts it to and from JSON
 * with streaming Jackson calls. This class does not handle the nested progress value itself:
 * serializeToJson and parseFromJson pass it to BnetDestinyObjectiveProgress's own methods. It is
 * written only when non-null and read only when the token is not JSON null. toString and the
 * private DESERIALIZER wrap these, so errors become an empty string or null. hashCode is built
 * once from both fields and cached in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.metrics

import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress

/**
 * Either property may be null; null comes from an absent key or a JSON null, and such a key is
 * left out when written.
 */
open class BnetDestinyMetricComponent(

    val invisible: Boolean?,
    val objectiveProgress: com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress?

) : com.valdelor.bungienet.platform.BnetDataModel() {

    /**
     * Never throws; on failure it logs a warning and returns an empty string.
     */
    override fun toString(): String {
        var ret: String?

        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            ret = null
            // Logging
            com.valdelor.bungiemobile.base.log.Logger.w("BnetDestinyMetricCompon", "Failed to serialize ")
        }

        return if (ret != null) ret else ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // HashCodeBuilder requires odd seeds; with both fields null the hash is 21 * 45 * 45 =
            // 42525. Because the result is cached, it uses objectiveProgress's hash from the first
            // call only.
            val builder = org.apache.commons.lang3.builder.HashCodeBuilder(21, 45)
            builder.append(invisible)
            builder.append(objectiveProgress)
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(that: Any?): Boolean {
        var result: Boolean

        if (this === that) {
            result = true
        } else if (that?.javaClass != javaClass) {
            // A subclass instance is never equal to a plain one, since the runtime classes must
            // match.
            result = false
        } else {
            that as BnetDestinyMetricComponent

            result = if (invisible != that.invisible) {
                false
            } else if (objectiveProgress != that.objectiveProgress) {
                false
            } else {
                true
            }
        }

        return result
    }

    companion object {
        /**
         * Any exception from parsing, or from a null parser, gives null here.
         */
        private val DESERIALIZER = com.valdelor.bungienet.platform.ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: com.valdelor.bungienet.platform.codegen.contracts.metrics.BnetDestinyMetricComponent): String {
            val w = java.io.StringWriter()
            val jgen = com.valdelor.bungienet.platform.JsonFactoryHolder.APP_FACTORY.createGenerator(w)
            // The generator is closed after writing so that its buffered output reaches the
            // StringWriter before it is read.
            serializeToJson(jgen!!, obj, true)
            jgen.close()
            return w.toString()
        }

        /**
         * includeStartEnd false lets a caller write these fields into an object it has already
         * opened.
         */
        fun serializeToJson(jgen: com.fasterxml.jackson.core.JsonGenerator, obj: com.valdelor.bungienet.platform.codegen.contracts.metrics.BnetDestinyMetricComponent, includeStartEnd: Boolean) {
            if (includeStartEnd)
                jgen.writeStartObject()

            if (obj.invisible != null) {
                jgen.writeFieldName("invisible")
                jgen.writeBoolean(obj.invisible)
            }

            if (obj.objectiveProgress != null) {
                jgen.writeFieldName("objectiveProgress")
                com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress.serializeToJson(jgen, obj.objectiveProgress, true)
            }

            if (includeStartEnd)
                jgen.writeEndObject()
        }

        @Throws(java.io.IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): com.valdelor.bungienet.platform.codegen.contracts.metrics.BnetDestinyMetricComponent? {
            // Precondition: the parser is on the value to read; a non-object is skipped whole and
            // gives null.
            if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var invisible: Boolean? = null
            var objectiveProgress: BnetDestinyObjectiveProgress? = null


            // For each field the name is read, then the parser steps onto its value; a repeated
            // key keeps the last value.
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if (fieldName == "invisible") {
                    invisible = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                        null
                    } else {
                        // Throws if the value is not a JSON boolean, for example the string
                        // "false".
                        jp.booleanValue
                    }
                } else if (fieldName == "objectiveProgress") {
                    objectiveProgress = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                        null
                    } else {
                        com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress.parseFromJson(jp)
                    }
                }

                // Skips the nested content of unknown fields whose values are objects or arrays;
                // on scalars it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyMetricComponent(invisible, objectiveProgress)
        }
    }
}
