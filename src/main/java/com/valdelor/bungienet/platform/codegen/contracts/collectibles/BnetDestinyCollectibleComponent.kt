package com.valdelor.bungienet.platform.codegen.contracts.collectibles

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyCollectibleState
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * This component returns dynamic information about a collectible instance on a character.
 */
open class BnetDestinyCollectibleComponent(
    /**
     * Properties about this individual instance collectible on this character.
     */
    val state: EnumSet<BnetDestinyCollectibleState>?) : BnetDataModel() {
    // Generated equals and hashcode methods.
    override fun hashCode(): Int {
        // The hash is cached after the first call, which is valid because state is a read-only
        // val. A null state and an empty set both produce the seed-only hash, and equals still
        // tells them apart.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(45, 1)
            if (state != null) {
                // EnumSet iterates in declaration order, so equal sets always append their values
                // in the same sequence and hash alike.
                for (enumVal in state) {
                    builder.append(enumVal.value)
                }
            }
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (javaClass != obj?.javaClass) {
            return false
        }
        val other = obj as BnetDestinyCollectibleComponent
        // EnumSet equality compares membership, so two distinct sets holding the same flags are
        // equal.
        if (state != other.state) {
            return false
        }
        return true
    }

    override fun toString(): String {
        var toRet: String? = null
        try {
            toRet = BnetDestinyCollectibleComponent.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyCollectibleC", "Failed to serialize ")
        }
        return toRet ?: ""
    }

    /**
     * Some generated code to conform to the class deserializer
     * interface for calling code.
     */
    companion object {

        /**
         * member variable
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyCollectibleComponent> = ClassDeserializer<BnetDestinyCollectibleComponent> { parser ->
            var result: BnetDestinyCollectibleComponent? = null
            try {
                // Any exception, including one from a null parser, is swallowed, and this
                // deserializer then returns null.
                result = BnetDestinyCollectibleComponent.parseFromJson(parser!!)
            } catch (e: Exception) {
            }

            result
        }

        /**
         * This method generates the JSON format string of the given BnetDestinyCollectibleComponent.
         *
         * @param obj BnetDestinyCollectibleComponent The object to convert.
         * @throws IOException
         */
        fun serializeToJson(obj: BnetDestinyCollectibleComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyCollectibleComponent.serializeToJson(generator!!, obj, true)

            // Closing flushes the generator into the StringWriter before the string is read.
            generator.close()
            return writer.toString()
        }

        /**
         * This method converts the given BnetDestinyCollectibleComponent into the JSON stream
         * that the Torrino.net platform is expecting.
         *
         * @param writer         JsonGenerator The writer that will take the generated JSON.
         * @param obj            BnetDestinyCollectibleComponent The object to convert.
         * @param writeStartAndEnd If true will write the start/end object chars, otherwise it will
         * assume that the start/end chars are added by other means.
         * @throws IOException
         */
        fun serializeToJson(writer: JsonGenerator, obj: BnetDestinyCollectibleComponent, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) {
                writer.writeStartObject()
            }

            val state = obj.state
            if (state != null) {
                writer.writeFieldName("state")
                // The whole set is written as a single integer from enumSetValue, not as a JSON
                // array. Parsing reads it back through fromInt.
                writer.writeNumber(BnetDestinyCollectibleState.enumSetValue(state))
            }

            if (writeStartAndEnd) {
                writer.writeEndObject()
            }
        }

        /**
         * This method is responsible for parsing the BnetDestinyCollectibleComponent
         * from the given JsonParser assuming that the JsonParser is positioned on the start
         * of the object that represents this class.
         * If the parser is not on the start of an object, the children of the current token are
         * skipped and null is returned. This method will always consume
         * all of the children of the current token (the object that represents this class).
         *
         * @param jp JsonParser The parser to parse from.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyCollectibleComponent? {
            // If the object is null then there is nothing to parse.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // A scalar or null token is a no-op for skipChildren, and an array is consumed to
                // its end. In both cases null is returned.
                jp.skipChildren()
                return null
            }

            var state: EnumSet<BnetDestinyCollectibleState>? = null

            // Move past the start of the object to the first member.
            var jpToken = jp.nextToken()

            // While we haven't reached the end of the object, try to parse data members.
            while (jpToken != JsonToken.END_OBJECT) {
                // The current token should be the field name. Get the name.
                val fieldName = jp.currentName

                // Move to the member's value.
                jpToken = jp.nextToken()

                if ("state" == fieldName) {
                    // intValue throws if the number is not numeric or does not fit in an int. That
                    // exception leaves parseFromJson, and the DESERIALIZER turns it into null.
                    state = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyCollectibleState.fromInt(jp.intValue)
                }

                // Skip any children of the data member, to reach the next data member at the current level.
                jp.skipChildren()

                // Move to the next data member value.
                jpToken = jp.nextToken()
            }

            // A missing "state" field leaves state null, and unknown fields are skipped. For
            // example, {"other":[1,2]} yields a component whose state is null.
            return BnetDestinyCollectibleComponent(state)
        }
    }
}
