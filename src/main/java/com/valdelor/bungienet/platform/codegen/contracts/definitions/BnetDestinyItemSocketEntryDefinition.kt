/*
 * Models one socket entry of an item definition as nine nullable fields and moves it to and from
 * JSON with Jackson's streaming API. serializeToJson writes only the non-null fields, nests each
 * plug item through BnetDestinyItemSocketEntryPlugItemDefinition, and packs plugSources into one
 * number. parseFromJson reads them back from a parser positioned on an object and leaves absent
 * fields null. toString returns the JSON text, and hashCode is computed once and kept in
 * m_hashCode, which it checks before building.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetSocketPlugSources
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet

/**
 * Every field is nullable. Null means the field was absent or JSON null when parsed, and a null
 * field is left out of the JSON written back.
 */
open class BnetDestinyItemSocketEntryDefinition(
    val socketTypeHash: Long?,
    val singleInitialItemHash: Long?,
    val reusablePlugItems: List<BnetDestinyItemSocketEntryPlugItemDefinition>?,
    val preventInitializationOnVendorPurchase: Boolean?,
    val hidePerksInItemTooltip: Boolean?,
    val plugSources: EnumSet<BnetSocketPlugSources>?,
    val reusablePlugSetHash: Long?,
    val randomizedPlugSetHash: Long?,
    val defaultVisible: Boolean?
) : BnetDataModel() {

    /**
     * Returns the compact JSON form; any exception while writing is logged as a warning and yields
     * an empty string instead.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemSocketEn", "Failed to serialize ")
            ""
        }
    }

    /**
     * Returns m_hashCode once it has been set. Otherwise it folds the fields in declaration order
     * into a HashCodeBuilder starting at 3 with multiplier 49, and stores the result.
     */
    public override fun hashCode(): Int {
        m_hashCode?.let { return it }

        val hashCodeBuilder = HashCodeBuilder(3, 49)

        hashCodeBuilder.append(this.socketTypeHash)
        hashCodeBuilder.append(this.singleInitialItemHash)
        // Each plug item is appended on its own rather than as an array
        if (reusablePlugItems != null) {
            // A null list and an empty list both add nothing here, so they hash the same though
            // equals tells them apart; that is allowed, since only equal objects must share a
            // hash.
            for (items in reusablePlugItems) {
                hashCodeBuilder.append(items)
            }
        }
        hashCodeBuilder.append(this.preventInitializationOnVendorPurchase)
        hashCodeBuilder.append(this.hidePerksInItemTooltip)
        // EnumSet iterates in the enum's declaration order, so two equal sets append the same
        // values in the same order and hash alike.
        if (plugSources != null) {
            for (socket in plugSources) {
                hashCodeBuilder.append(socket.value)
            }
        }
        hashCodeBuilder.append(this.reusablePlugSetHash)
        hashCodeBuilder.append(this.randomizedPlugSetHash)
        hashCodeBuilder.append(this.defaultVisible)

        val hashCode = hashCodeBuilder.build()

        m_hashCode = hashCode

        return hashCode
    }

    /**
     * The exact runtime class is compared, so an instance of a subclass never equals a base
     * instance even with the same fields. The list is compared element by element through the plug
     * item's equals, and plugSources by set membership.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetDestinyItemSocketEntryDefinition

        if (this.socketTypeHash != that.socketTypeHash) {
            return false
        }

        if (this.singleInitialItemHash != that.singleInitialItemHash) {
            return false
        }

        if (this.reusablePlugItems != that.reusablePlugItems) {
            return false
        }

        if (this.preventInitializationOnVendorPurchase != that.preventInitializationOnVendorPurchase) {
            return false
        }

        if (this.hidePerksInItemTooltip != that.hidePerksInItemTooltip) {
            return false
        }

        if (this.plugSources != that.plugSources) {
            return false
        }

        if (this.reusablePlugSetHash != that.reusablePlugSetHash) {
            return false
        }

        if (this.randomizedPlugSetHash != that.randomizedPlugSetHash) {
            return false
        }

        if (this.defaultVisible != that.defaultVisible) {
            return false
        }

        return true
    }

    companion object {

        /**
         * Wraps parseFromJson so that any exception, including an IOException from the parser,
         * becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Writes a complete object to a string; closing the generator flushes its buffer into the
         * writer before the text is read.
         */
        fun serializeToJson(obj: BnetDestinyItemSocketEntryDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * With startEndObject false only the field/value pairs are written, so a caller can add
         * them into an object it has already opened and will close. Each do/while(false) block
         * runs once and uses break to skip a null field, so nulls are omitted rather than written
         * as JSON null.
         */
        @Suppress("NAME_SHADOWING", "UNUSED_CHANGED_VALUE")
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemSocketEntryDefinition, startEndObject: Boolean) {
            var obj = obj
            if (startEndObject) {
                generator.writeStartObject()
            }

            do {
                val socketTypeHash = obj.socketTypeHash
                if (socketTypeHash == null) {
                    break
                }

                generator.writeFieldName("socketTypeHash")
                generator.writeNumber(socketTypeHash)
            } while (false)

            do {
                val singleInitialItemHash = obj.singleInitialItemHash
                if (singleInitialItemHash == null) {
                    break
                }

                generator.writeFieldName("singleInitialItemHash")
                generator.writeNumber(singleInitialItemHash)
            } while (false)

            do {
                val reusablePlugItems = obj.reusablePlugItems
                if (reusablePlugItems == null) {
                    break
                }

                generator.writeFieldName("reusablePlugItems")
                generator.writeStartArray()
                for (item in reusablePlugItems) {
                    BnetDestinyItemSocketEntryPlugItemDefinition.serializeToJson(generator, item, true)
                }
                generator.writeEndArray()
            } while (false)

            do {
                val preventInitializationOnVendorPurchase = obj.preventInitializationOnVendorPurchase
                if (preventInitializationOnVendorPurchase == null) {
                    break
                }

                generator.writeFieldName("preventInitializationOnVendorPurchase")
                generator.writeBoolean(preventInitializationOnVendorPurchase)
            } while (false)

            do {
                val hidePerksInItemTooltip = obj.hidePerksInItemTooltip
                if (hidePerksInItemTooltip == null) {
                    break
                }

                generator.writeFieldName("hidePerksInItemTooltip")
                generator.writeBoolean(hidePerksInItemTooltip)
            } while (false)

            do {
                val plugSources = obj.plugSources
                if (plugSources == null) {
                    break
                }

                generator.writeFieldName("plugSources")
                // The whole set goes out as one number from enumSetValue; parseFromJson turns it
                // back into a set with fromInt.
                generator.writeNumber(BnetSocketPlugSources.enumSetValue(plugSources))
            } while (false)

            do {
                val reusablePlugSetHash = obj.reusablePlugSetHash
                if (reusablePlugSetHash == null) {
                    break
                }

                generator.writeFieldName("reusablePlugSetHash")
                generator.writeNumber(reusablePlugSetHash)
            } while (false)

            do {
                val randomizedPlugSetHash = obj.randomizedPlugSetHash
                if (randomizedPlugSetHash == null) {
                    break
                }

                generator.writeFieldName("randomizedPlugSetHash")
                generator.writeNumber(randomizedPlugSetHash)
            } while (false)

            do {
                val defaultVisible = obj.defaultVisible
                if (defaultVisible == null) {
                    break
                }

                generator.writeFieldName("defaultVisible")
                generator.writeBoolean(defaultVisible)
            } while (false)

            if (startEndObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser on START_OBJECT; any other token makes it skip that value, with all
         * its children, and return null. It returns with the parser on the matching END_OBJECT, so
         * a caller iterating an array or outer object can simply call nextToken next.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemSocketEntryDefinition? {
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var socketTypeHash: Long? = null
            var singleInitialItemHash: Long? = null
            var reusablePlugItems: ArrayList<BnetDestinyItemSocketEntryPlugItemDefinition>? = null
            var preventInitializationOnVendorPurchase: Boolean? = null
            var hidePerksInItemTooltip: Boolean? = null
            var plugSources: EnumSet<BnetSocketPlugSources>? = null
            var reusablePlugSetHash: Long? = null
            var randomizedPlugSetHash: Long? = null
            var defaultVisible: Boolean? = null
            // Each pass reads a field name, steps onto its value and stores it; unknown names fall
            // through the when untouched, and a repeated name overwrites the earlier value. For
            // example {"socketTypeHash":5,"reusablePlugItems":[{"plugItemHash":7},null]} yields
            // socketTypeHash 5, a one-item list, and null for the other seven fields.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    when (fieldName) {
                        "socketTypeHash" ->
                            socketTypeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "singleInitialItemHash" ->
                            singleInitialItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "reusablePlugItems" -> {
                            // The list is created before the token is checked, so a JSON null or
                            // any non-array value gives an empty list rather than null.
                            reusablePlugItems = ArrayList()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    // Null entries are dropped, and so is any entry that is not an
                                    // object, since the nested parser skips it and returns null.
                                    val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemSocketEntryPlugItemDefinition.parseFromJson(jp)
                                    if (item != null) {
                                        reusablePlugItems.add(item)
                                    }
                                }
                            }
                        }
                        "preventInitializationOnVendorPurchase" ->
                            preventInitializationOnVendorPurchase = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                        "hidePerksInItemTooltip" ->
                            hidePerksInItemTooltip = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                        "plugSources" ->
                            plugSources = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetSocketPlugSources.fromInt(jp.getIntValue())
                        "reusablePlugSetHash" ->
                            reusablePlugSetHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "randomizedPlugSetHash" ->
                            randomizedPlugSetHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "defaultVisible" ->
                            defaultVisible = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                    }
                }

                // Skips the whole value when it is an object or array left unread, such as under
                // an unknown name; after a scalar, or after the array loop has stopped on
                // END_ARRAY, it does nothing.
                jp.skipChildren()
            }

            // Arguments are positional and several share a type, so they must stay in constructor
            // order; a swap would still compile.
            return BnetDestinyItemSocketEntryDefinition(socketTypeHash, singleInitialItemHash, reusablePlugItems, preventInitializationOnVendorPurchase, hidePerksInItemTooltip, plugSources, reusablePlugSetHash, randomizedPlugSetHash, defaultVisible)
        }
    }
}
