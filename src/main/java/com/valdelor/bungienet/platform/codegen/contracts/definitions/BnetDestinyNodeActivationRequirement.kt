/*
 * Holds a node's activation requirement, which is an optional grid level and an optional list of
 * material requirement hashes, and converts it to and from JSON with Jackson's streaming generator
 * and parser. parseFromJson reads an object into the two constructor arguments. serializeToJson
 * writes them back, and toString returns that JSON string. equals and hashCode compare the same
 * two properties, and the hash is computed once and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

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

/** Requirement information that must be satisfied for a node to be activated. */
open class BnetDestinyNodeActivationRequirement
(
        val gridLevel: Int?
 // The required level of the owning grid before this can be activated.
        ,
        val materialRequirementHashes: List<Long>?
 // Hashes of the material requirements.
 // Not required. May not be returned at all.
 ) : BnetDataModel()  {
        
        override fun hashCode(): Int {
                // The hash is built on the first call only and stored in m_hashCode, so every
                // later call returns the stored value without rebuilding it.
                var ret = m_hashCode
                if (ret == null) {
                        
                        val builder = HashCodeBuilder(71, 93)
                        builder.append(gridLevel)
                        // A null list adds nothing to the builder, so a null list and an empty
                        // list give the same hash. equals still tells them apart, which the
                        // equals/hashCode contract allows.
                        if (materialRequirementHashes != null) {
                                for (item in materialRequirementHashes) {
                            builder.append(item)
                        }
                        }
                        ret = builder.build()
                        m_hashCode = ret
                }
                return ret
        }
        
        override fun equals(o: Any?): Boolean {
                if (this === o) return true
                // Comparing runtime classes means an instance of a subclass of this open class is
                // never equal to a plain instance, even when the values match.
                if (javaClass != o?.javaClass) return false
                
                val other = o as BnetDestinyNodeActivationRequirement
                var checkVal: Int?
                var checkValO: Int?
                checkVal = gridLevel
                checkValO = other.gridLevel
                if (checkVal != checkValO) return false
                var checkList: List<Long>?
                var checkListO: List<Long>?
                checkList = materialRequirementHashes
                checkListO = other.materialRequirementHashes
                // List equality is element by element and depends on order, so [1, 2] and [2, 1]
                // are unequal, and null equals only null.
                if (checkList != checkListO) return false
                
                return true
        }
        
        override fun toString(): String {
                try {
                        return BnetDestinyNodeActivationRequirement.serializeToJson(this)
                } catch(e: Exception) {
                        Logger.w("BnetDestinyNodeActivati", "Failed to serialize ")
                        return ""
                }
        }
        
    companion object {
        private val DESERIALIZER: ClassDeserializer<BnetDestinyNodeActivationRequirement?> = ClassDeserializer {
            try {
                // A null parser makes it!! throw, and that exception, like any parse failure,
                // becomes a null result here.
                parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }
        
        fun serializeToJson(obj: BnetDestinyNodeActivationRequirement): String {
            val strWriter = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter)
            serializeToJson(jsonGen, obj, true)
            // Closing the generator flushes its buffered output into strWriter, so reading the
            // writer before this could return incomplete JSON.
            jsonGen.close()
            return strWriter.toString()
        }
        
        /**
         * With writeStartEnd false the fields are written without braces, so a caller can add them
         * to an object it has already started. Null properties are left out: gridLevel 5 with
         * hashes [7, 9] gives {"gridLevel":5,"materialRequirementHashes":[7,9]}, and an all-null
         * object gives {}.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyNodeActivationRequirement, writeStartEnd: Boolean) {
            if (writeStartEnd) jsonGen.writeStartObject()

            var prop: Number?
            var propVal: Int
            
            prop = obj.gridLevel
            if (prop != null) {
                propVal = prop
                jsonGen.writeFieldName("gridLevel")
                jsonGen.writeNumber(propVal)
            }
            
            val listVal = obj.materialRequirementHashes
            if (listVal != null) {
                jsonGen.writeFieldName("materialRequirementHashes")
                jsonGen.writeStartArray()
                for (item in listVal) {
                    jsonGen.writeNumber(item)
                }
                jsonGen.writeEndArray()
            }
            
            if (writeStartEnd) jsonGen.writeEndObject()
        }
        
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyNodeActivationRequirement? {
            // The parser must sit on the object's START_OBJECT token. Any other value is skipped
            // and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            
            var obj: BnetDestinyNodeActivationRequirement? = null
            
            var propGridLevel: Int? = null
            var listMaterialRequirementHashes: MutableList<Long>? = null
            
            var prop: String
            var curToken: JsonToken
            
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                prop = jp.currentName
                curToken = jp.nextToken()
                
                if ("gridLevel" == prop) {
                    propGridLevel = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                } else if ("materialRequirementHashes" == prop) {
                    // The list is created as soon as the field appears, so a JSON null here yields
                    // an empty list, while an absent field leaves it null. Null array elements are
                    // dropped.
                    listMaterialRequirementHashes = ArrayList()
                    if (jp.currentToken == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                            if (item != null) {
                                listMaterialRequirementHashes.add(item)
                            }
                        }
                    }
                }
                // For an unknown object or array value, this skips to its closing token so the
                // next pass starts at a field name. After the array loop the parser is already on
                // END_ARRAY, so nothing is skipped.
                jp.skipChildren()
            }
            obj = BnetDestinyNodeActivationRequirement(
                propGridLevel,
                listMaterialRequirementHashes
                
            )
            
            return obj
        }
        
    }
    
}
