/*
 * Converts a record component between its Kotlin form and JSON using Jackson's streaming generator
 * and parser, and gives it value equality. Serialization writes each non-null property as a JSON
 * field. It hands each objective entry to BnetDestinyObjectiveProgress and the state set to
 * BnetDestinyRecordState. Parsing walks the object's tokens, fills one local variable per
 * property, and builds a single instance at the end. toString reuses the string serializer.
 * hashCode is computed once and then cached in m_hashCode, so it relies on the properties and
 * their lists not changing after construction.
 */
package com.valdelor.bungienet.platform.codegen.contracts.records

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordState
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every property is nullable. A missing key always parses as null, and a JSON null does too for
 * the scalar properties. A list property whose key is present always parses as a list, possibly an
 * empty one.
 */
open class BnetDestinyRecordComponent(val state: EnumSet<BnetDestinyRecordState>?, val objectives: List<BnetDestinyObjectiveProgress>?, val intervalObjectives: List<BnetDestinyObjectiveProgress>?, val intervalsRedeemedCount: Int?, val completedCount: Int?, val rewardVisibilty: List<Boolean>?): BnetDataModel() {

    companion object {

        /**
         * Adapter that runs parseFromJson and turns any thrown exception into a null result
         * instead of letting it propagate.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetDestinyRecordComponent.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Creates a fresh generator over a StringWriter and writes one complete object. The
         * generator is closed before the writer is read so that buffered output is flushed into
         * it. If writing throws, the close is skipped and the exception reaches the caller;
         * toString is one caller that catches it.
         */
        fun serializeToJson(obj: BnetDestinyRecordComponent): String {
            val sw = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetDestinyRecordComponent.serializeToJson(jgen, obj, true)
            jgen.close()
            return sw.toString()
        }

        /**
         * Writes only the non-null properties, in a fixed order, so null and absent look the same
         * in the output. Passing writeStartAndEnd=false lets a caller emit these fields inside an
         * object it has already opened. Example: state null, objectives empty and completedCount 3
         * produce {"objectives":[],"completedCount":3}.
         */
        @Throws(IOException::class)
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyRecordComponent, writeStartAndEnd: Boolean): Unit {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            if (obj.state != null)  {
                jgen.writeFieldName("state")
                // The whole set goes out as one number from BnetDestinyRecordState.enumSetValue.
                // The parser reads it back through BnetDestinyRecordState.fromInt.
                jgen.writeNumber(BnetDestinyRecordState.enumSetValue(obj.state))
            }

            if (obj.objectives != null)  {
                jgen.writeFieldName("objectives")
                jgen.writeStartArray()
                for (entryObjectives in obj.objectives!!)  {
                    // Each entry is written with writeStartAndEnd=true, so it becomes its own
                    // braced object inside the array.
                    BnetDestinyObjectiveProgress.serializeToJson(jgen, entryObjectives, true)
                }
                jgen.writeEndArray()
            }

            if (obj.intervalObjectives != null)  {
                jgen.writeFieldName("intervalObjectives")
                jgen.writeStartArray()
                for (entryIntervalObjectives in obj.intervalObjectives!!)  {
                    BnetDestinyObjectiveProgress.serializeToJson(jgen, entryIntervalObjectives, true)
                }
                jgen.writeEndArray()
            }

            if (obj.intervalsRedeemedCount != null)  {
                jgen.writeFieldName("intervalsRedeemedCount")
                jgen.writeNumber(obj.intervalsRedeemedCount!!)
            }

            if (obj.completedCount != null)  {
                jgen.writeFieldName("completedCount")
                jgen.writeNumber(obj.completedCount!!)
            }

            if (obj.rewardVisibilty != null)  {
                jgen.writeFieldName("rewardVisibilty")
                jgen.writeStartArray()
                for (entryRewardVisibilty in obj.rewardVisibilty!!)  {
                    jgen.writeBoolean(entryRewardVisibilty)
                }
                jgen.writeEndArray()
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        /**
         * Expects the parser to be positioned on START_OBJECT. Any other token, including a JSON
         * null, is skipped along with its children and gives null. Otherwise the method reads
         * fields until the matching END_OBJECT, leaves the parser on that token, and ignores
         * unknown keys. Parser exceptions propagate to the caller.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyRecordComponent? {
            if (jp.currentToken != JsonToken.START_OBJECT)  {
                jp.skipChildren()
                return null
            }

            var _state : EnumSet<BnetDestinyRecordState>? = null
            var _objectives : ArrayList<BnetDestinyObjectiveProgress>? = null
            var _intervalObjectives : ArrayList<BnetDestinyObjectiveProgress>? = null
            var _intervalsRedeemedCount : Int? = null
            var _completedCount : Int? = null
            var _rewardVisibilty : ArrayList<Boolean>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT)  {
                // At this point the parser sits on a FIELD_NAME, so currentName is the key. The
                // nextToken call that follows moves onto the value, which each branch of the when
                // then reads from currentToken.
                val fieldName: String? = jp.currentName
                jp.nextToken()

                if (null != fieldName) {
                    when(fieldName) {
                        "state" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL)  {
                                _state = null
                            }  else {
                                _state = BnetDestinyRecordState.fromInt(jp.intValue)
                            }
                        }

                        "objectives" -> {
                            // The list is created before the token check. As a result,
                            // "objectives": null or a non-array value yields an empty list, and
                            // only a missing key leaves the property null.
                            _objectives = ArrayList<BnetDestinyObjectiveProgress>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
 							        // JSON null elements, and elements for which parseFromJson
 							        // returns null, are dropped. For example, [a, null, b] yields
 							        // a two-element list.
 							        val t = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyObjectiveProgress.parseFromJson(jp)
							        if (t != null) {
								        _objectives.add(t)
							        }
						        }
                            }
                        }

                        "intervalObjectives" -> {
                            // Handled the same way as objectives: a present key always gives a
                            // list, and null elements are left out.
                            _intervalObjectives = ArrayList<BnetDestinyObjectiveProgress>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
 							        val t = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyObjectiveProgress.parseFromJson(jp)
							        if (t != null) {
								        _intervalObjectives.add(t)
							        }
						        }
                            }
                        }

                        "intervalsRedeemedCount" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL)  {
                                _intervalsRedeemedCount = null
                            }  else {
                                _intervalsRedeemedCount = jp.intValue
                            }
                        }

                        "completedCount" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL)  {
                                _completedCount = null
                            }  else {
                                _completedCount = jp.intValue
                            }
                        }

                        "rewardVisibilty" -> {
                            // A present key always yields a list, and null elements are dropped.
                            // For example, [true, null, false] parses as [true, false], so the
                            // positions of later entries shift down by one.
                            _rewardVisibilty = ArrayList<Boolean>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
 							        // booleanValue throws on a non-boolean token such as a number,
 							        // and that aborts the whole parse.
 							        val t = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
							        if (t != null) {
								        _rewardVisibilty.add(t)
							        }
						        }
                            }
                        }

                    }
                }
                // For keys the when ignores, the value may be a nested object or array, and
                // skipChildren jumps to its end so the next iteration lands on a field name. On
                // scalar values, and on arrays already read to END_ARRAY, it does nothing.
                jp.skipChildren()
            }
            return BnetDestinyRecordComponent(_state, _objectives, _intervalObjectives, _intervalsRedeemedCount, _completedCount, _rewardVisibilty)
        }
    }

    /**
     * Returns the compact JSON form. Any serialization failure is logged as a warning and becomes
     * an empty string instead of an exception.
     */
    override fun toString(): String {
        try {
            return BnetDestinyRecordComponent.serializeToJson(this)
        } catch (t: Exception) {
            Logger.w("BnetDestinyRecordCompon", "Failed to serialize ")
            return ""
        }
    }

    /**
     * The state set contributes each member's value, and each list contributes its elements in
     * order. A null list appends nothing, exactly like an empty list, so the two hash the same
     * even though equals tells them apart.
     */
    override fun hashCode(): Int {
        if (this.m_hashCode == null) {
            val hcBuilder = HashCodeBuilder(25, 15)
            
            if (this.state != null)  {
                for (i_state in this.state!!)  {
                    hcBuilder.append(i_state.value)
                }
            }
            
            if (this.objectives != null)  {
                for (i_objectives in this.objectives!!)  {
                    hcBuilder.append(i_objectives)
                }
            }
            
            if (this.intervalObjectives != null)  {
                for (i_intervalObjectives in this.intervalObjectives!!)  {
                    hcBuilder.append(i_intervalObjectives)
                }
            }
            
            hcBuilder.append(this.intervalsRedeemedCount)
            
            hcBuilder.append(this.completedCount)
            
            if (this.rewardVisibilty != null)  {
                for (i_rewardVisibilty in this.rewardVisibilty!!)  {
                    hcBuilder.append(i_rewardVisibilty)
                }
            }
            
            this.m_hashCode = hcBuilder.build()
        }
        return this.m_hashCode!!
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals an instance
     * of this class. The remaining checks use Kotlin ==: lists match element by element, sets by
     * membership, and null matches only null.
     */
    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (this.javaClass != other?.javaClass) return false

        val o = other as BnetDestinyRecordComponent
        
        if (this.state != o.state)  {
            return false
        }
        
        if (this.objectives != o.objectives)  {
            return false
        }
        
        if (this.intervalObjectives != o.intervalObjectives)  {
            return false
        }
        
        if (this.intervalsRedeemedCount != o.intervalsRedeemedCount)  {
            return false
        }
        
        if (this.completedCount != o.completedCount)  {
            return false
        }
        
        if (this.rewardVisibilty != o.rewardVisibilty)  {
            return false
        }
        

        return true
    }
}
