/*
 * Holds one Destiny item component as nullable fields and converts it to and from JSON through a
 * Jackson streaming parser and generator. parseFromJson walks one JSON object key by key, collects
 * each value into a local, accepts enum values as either numbers or strings, and then passes
 * everything to the constructor. serializeToJson writes the fields back in a fixed order and
 * leaves out every field that is null, and toString returns that JSON text. hashCode stores its
 * result after the first call, and the bucketHash and state setters clear the stored value so the
 * next call recomputes it.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDismantlePermissionGroup
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemBindStatus
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemLocation
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemState
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetTransferStatuses
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * Every constructor argument may be null, which stands for a key that was absent or null in the
 * parsed JSON. The class is open, but equals rejects any object whose runtime class differs from
 * this one's.
 */
open class BnetDestinyItemComponent(itemHash: Long?, itemInstanceId: String?, quantity: Int?, bindStatus: BnetItemBindStatus?, location: BnetItemLocation?, bucketHash: Long?, transferStatus: EnumSet<BnetTransferStatuses>?, lockable: Boolean?, state: EnumSet<BnetItemState>?, dismantlePermission: BnetDismantlePermissionGroup?, overrideStyleItemHash: Long?, expirationDate: DateTime?, isWrapper: Boolean?, tooltipNotificationIndexes: List<Int?>?, metricHash: Long?, metricObjective: BnetDestinyObjectiveProgress?, versionNumber: Int?, itemValueVisibility: List<Boolean?>?) : BnetDataModel() {
    /**
     * the hash identifier you can use to look up an item's static definition.
     */
    val itemHash: Long?

    /**
     * Only applicable for items that actually have instances, like equipment.
     */
    val itemInstanceId: String?
    val quantity: Int?
    val bindStatus: BnetItemBindStatus?

    /**
     * Where this item is located.
     */
    var location: BnetItemLocation?

    /**
     * The hash identifier for the bucket in which this item resides, which
     * you can use to look up the items bucket definition.
     */
    var bucketHash: Long? = null
        set(value) { field = value; m_hashCode = null }
    /**
     * Kept as a set in memory but written as the single number from
     * BnetTransferStatuses.enumSetValue and read back from one integer by
     * BnetTransferStatuses.fromInt, never as a JSON array.
     */
    val transferStatus: EnumSet<BnetTransferStatuses>?
    val lockable: Boolean?
    var state: EnumSet<BnetItemState>? = null
        set(value) { field = value; m_hashCode = null }
    /**
     * Like bindStatus and location, this enum-typed value is written to JSON as its numeric value,
     * but parseFromJson also accepts it as a string.
     */
    val dismantlePermission: BnetDismantlePermissionGroup?

    /**
     * The overridden style hash of the item.
     */
    val overrideStyleItemHash: Long?

    /**
     * If this item is a consumable that has a maximum lifetime, this will return the expiration date of the item.
     */
    val expirationDate: DateTime?

    /**
     * If TRUE, this item is a "wrapper" that can contain multiple items in its value.
     */
    val isWrapper: Boolean?

    /**
     * A list of indexes into the item's tooltip notifications, so you can quickly look up which notifications are being shown on this
     * instance of the item.
     */
    val tooltipNotificationIndexes: List<Int?>?
    val metricHash: Long?
    val metricObjective: BnetDestinyObjectiveProgress?

    /**
     * Some items can be in multiple stacks, or "versions". This points at the index
     * into the DestinyItemDefinition's "versions" array - which tells you more details
     * about the item that is specific to that version of the item.
     */
    val versionNumber: Int?

    /**
     * Various item systems can have different visibility options.
     */
    val itemValueVisibility: List<Boolean?>?

    init {
        this.itemHash = itemHash
        this.itemInstanceId = itemInstanceId
        this.quantity = quantity
        this.bindStatus = bindStatus
        this.location = location
        // Assigning bucketHash here, and state three lines down, goes through their custom
        // setters, so construction also clears the stored hash value.
        this.bucketHash = bucketHash
        this.transferStatus = transferStatus
        this.lockable = lockable
        this.state = state
        this.dismantlePermission = dismantlePermission
        this.overrideStyleItemHash = overrideStyleItemHash
        this.expirationDate = expirationDate
        this.isWrapper = isWrapper
        this.tooltipNotificationIndexes = tooltipNotificationIndexes
        this.metricHash = metricHash
        this.metricObjective = metricObjective
        this.versionNumber = versionNumber
        this.itemValueVisibility = itemValueVisibility
    }

    /**
     * Builds the text with the companion serializeToJson. Any exception is logged as a warning and
     * turned into an empty string, so an object that cannot be serialized prints as "" and
     * toString does not throw.
     */
    override fun toString(): String {
        var json: String?

        try {
            json = serializeToJson(this)
        } catch (ex: Exception) {
            // Only the fixed message is logged; the exception itself is not passed to the logger.
            Logger.w("BnetDestinyItemComponen", "Failed to serialize ")
            json = null
        }

        return if (json != null) {
            json
        } else {
            ""
        }
    }

    override fun hashCode(): Int {
        // The hash is computed on the first call and the stored value is returned on every later
        // call, until a new bucketHash or state clears it.
        if (m_hashCode == null) {
            // HashCodeBuilder needs an odd initial value and an odd multiplier, and 5 and 69 meet
            // that. Changing either one changes every hash value but not which objects are equal.
            val builder = HashCodeBuilder(5, 69)
            builder.append(itemHash)
            builder.append(itemInstanceId)
            builder.append(quantity)
            // These lambdas are created but never invoked, so the enum values are not hashed.
            bindStatus?.let { { builder.append(it.value) } }
            location?.let { { builder.append(it.value) } }
            builder.append(bucketHash)
            if (transferStatus != null) {
                // An EnumSet iterates in the enum's declaration order, so two sets with the same
                // members always feed the builder the same sequence of values.
                for (enum in transferStatus) {
                    builder.append(enum.value)
                }
            }
            builder.append(lockable)
            // state is a mutable property with a custom setter, so Kotlin cannot smart-cast it. It
            // is read once into a local before the null check.
            val state = this.state
            if (state != null) {
                for (enum in state) {
                    builder.append(enum.value)
                }
            }
            dismantlePermission?.let { { builder.append(it.value) } }
            builder.append(overrideStyleItemHash)
            builder.append(expirationDate)
            builder.append(isWrapper)
            if (tooltipNotificationIndexes != null) {
                for (index in tooltipNotificationIndexes) {
                    // A null element throws a NullPointerException here. Lists built by
                    // parseFromJson never hold nulls, because it drops them while reading.
                    builder.append(index!!)
                }
            }
            builder.append(metricHash)
            // For a non-null object HashCodeBuilder appends that object's own hashCode, so this
            // depends on how BnetDestinyObjectiveProgress computes its hash.
            builder.append(metricObjective)
            builder.append(versionNumber)
            if (itemValueVisibility != null) {
                for (value in itemValueVisibility) {
                    // The same non-null rule as tooltipNotificationIndexes applies to these
                    // elements.
                    builder.append(value!!)
                }
            }
            m_hashCode = builder.toHashCode()
        }
        return m_hashCode!!
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Comparing javaClass rather than using an is-check means a subclass instance never equals
        // a base instance, even with identical fields. This keeps equals symmetric.
        if (javaClass != obj?.javaClass) {
            return false
        }
        val other = obj as BnetDestinyItemComponent
        if (itemHash != other.itemHash) {
            return false
        }
        if (itemInstanceId != other.itemInstanceId) {
            return false
        }
        if (quantity != other.quantity) {
            return false
        }
        // bindStatus, location and dismantlePermission are compared by reference with !==, while
        // the other fields use ==, which calls equals and treats two nulls as equal.
        if (bindStatus !== other.bindStatus) {
            return false
        }
        if (location !== other.location) {
            return false
        }
        if (bucketHash != other.bucketHash) {
            return false
        }
        // EnumSet equality compares members, and List equality (below) compares elements in order.
        // So [1, 2] and [2, 1] differ for tooltipNotificationIndexes.
        if (transferStatus != other.transferStatus) {
            return false
        }
        if (lockable != other.lockable) {
            return false
        }
        if (state != other.state) {
            return false
        }
        if (dismantlePermission !== other.dismantlePermission) {
            return false
        }
        if (overrideStyleItemHash != other.overrideStyleItemHash) {
            return false
        }
        if (expirationDate != other.expirationDate) {
            return false
        }
        if (isWrapper != other.isWrapper) {
            return false
        }
        if (tooltipNotificationIndexes != other.tooltipNotificationIndexes) {
            return false
        }
        if (metricHash != other.metricHash) {
            return false
        }
        if (metricObjective != other.metricObjective) {
            return false
        }
        if (versionNumber != other.versionNumber) {
            return false
        }
        if (itemValueVisibility != other.itemValueVisibility) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Adapts parseFromJson to the ClassDeserializer interface. The parser is asserted
         * non-null, and any exception is turned into a null result instead of being passed on,
         * including a failed assertion, an unreadable date or a non-numeric flags value.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyItemComponent> = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * When writeStartAndEnd is false, only the name/value pairs are written, so a caller can
         * embed them in an object it has already opened; when true, they are wrapped in their own
         * braces. A null field is left out entirely rather than written as JSON null, so a reader
         * treats it as absent.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            if (obj.itemHash != null) {
                generator.writeFieldName("itemHash")
                generator.writeNumber(obj.itemHash!!)
            }
            if (obj.itemInstanceId != null) {
                generator.writeFieldName("itemInstanceId")
                generator.writeString(obj.itemInstanceId)
            }
            if (obj.quantity != null) {
                generator.writeFieldName("quantity")
                generator.writeNumber(obj.quantity!!)
            }
            if (obj.bindStatus != null) {
                generator.writeFieldName("bindStatus")
                generator.writeNumber(obj.bindStatus.value)
            }
            // obj.location is a mutable property, so it is copied to a local for the null check to
            // smart-cast. state below is handled the same way.
            val location = obj.location
            if (location != null) {
                generator.writeFieldName("location")
                generator.writeNumber(location.value)
            }
            if (obj.bucketHash != null) {
                generator.writeFieldName("bucketHash")
                generator.writeNumber(obj.bucketHash!!)
            }
            if (obj.transferStatus != null) {
                generator.writeFieldName("transferStatus")
                // The whole set collapses to one number here, so an empty set is still written as
                // a number and not omitted.
                generator.writeNumber(BnetTransferStatuses.enumSetValue(obj.transferStatus))
            }
            if (obj.lockable != null) {
                generator.writeFieldName("lockable")
                generator.writeBoolean(obj.lockable!!)
            }
            val state = obj.state
            if (state != null) {
                generator.writeFieldName("state")
                generator.writeNumber(BnetItemState.enumSetValue(state))
            }
            if (obj.dismantlePermission != null) {
                generator.writeFieldName("dismantlePermission")
                generator.writeNumber(obj.dismantlePermission.value)
            }
            if (obj.overrideStyleItemHash != null) {
                generator.writeFieldName("overrideStyleItemHash")
                generator.writeNumber(obj.overrideStyleItemHash!!)
            }
            if (obj.expirationDate != null) {
                generator.writeFieldName("expirationDate")
                // Joda's DateTime.toString gives ISO 8601 text, which is the form the
                // DateTime(String) constructor in parseFromJson reads back.
                generator.writeString(obj.expirationDate.toString())
            }
            if (obj.isWrapper != null) {
                generator.writeFieldName("isWrapper")
                generator.writeBoolean(obj.isWrapper!!)
            }
            if (obj.tooltipNotificationIndexes != null) {
                generator.writeFieldName("tooltipNotificationIndexes")
                generator.writeStartArray()
                for (listValue in obj.tooltipNotificationIndexes) {
                    // Elements must be non-null, as in hashCode; a null element throws before the
                    // array is closed.
                    generator.writeNumber(listValue!!)
                }
                generator.writeEndArray()
            }
            if (obj.metricHash != null) {
                generator.writeFieldName("metricHash")
                generator.writeNumber(obj.metricHash!!)
            }
            if (obj.metricObjective != null) {
                generator.writeFieldName("metricObjective")
                // Passing true gives the nested progress object its own braces under the
                // metricObjective key.
                BnetDestinyObjectiveProgress.serializeToJson(generator, obj.metricObjective, true)
            }
            if (obj.versionNumber != null) {
                generator.writeFieldName("versionNumber")
                generator.writeNumber(obj.versionNumber!!)
            }
            if (obj.itemValueVisibility != null) {
                generator.writeFieldName("itemValueVisibility")
                generator.writeStartArray()
                for (listValue in obj.itemValueVisibility) {
                    generator.writeBoolean(listValue!!)
                }
                generator.writeEndArray()
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser to be positioned on the item's START_OBJECT and consumes tokens up to
         * the matching END_OBJECT. Keys that are not recognised are ignored. If a key appears
         * twice, the later value replaces the earlier one.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemComponent? {
            var jfn: String?
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // When the current token opens an array or object, skipChildren moves past the
                // whole value so the caller's parser stays aligned. For a scalar it does nothing.
                jp.skipChildren()
                return null
            }

            // Every field starts as null, so a key missing from the JSON leaves the matching
            // constructor argument null.
            var itemHash: Long? = null
            var itemInstanceId: String? = null
            var quantity: Int? = null
            var bindStatus: BnetItemBindStatus? = null
            var location: BnetItemLocation? = null
            var bucketHash: Long? = null
            var transferStatus: EnumSet<BnetTransferStatuses>? = null
            var lockable: Boolean? = null
            var state: EnumSet<BnetItemState>? = null
            var dismantlePermission: BnetDismantlePermissionGroup? = null
            var overrideStyleItemHash: Long? = null
            var expirationDate: DateTime? = null
            var isWrapper: Boolean? = null
            var tooltipNotificationIndexes: MutableList<Int?>? = null
            var metricHash: Long? = null
            var metricObjective: BnetDestinyObjectiveProgress? = null
            var versionNumber: Int? = null
            var itemValueVisibility: MutableList<Boolean?>? = null
            // Each pass reads a field name and then steps onto its value. For
            // {"itemHash":1,"foo":{"x":2}}, the first pass sets itemHash to 1. In the second pass
            // "foo" matches no branch, and skipChildren jumps to the end of its object, so the
            // next nextToken reaches the outer END_OBJECT and the loop stops.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                jfn = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (jfn != null) {
                    when (jfn) {
                        "itemHash" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            itemHash = null
                        } else {
                            itemHash = jp.longValue
                        }
                        "itemInstanceId" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            itemInstanceId = null
                        } else {
                            // Entities are unescaped on read but the raw string is written back on
                            // serialize, so a round trip is not symmetric. For example, "a&amp;b"
                            // is read as "a&b" and written as "a&b".
                            itemInstanceId = HtmlEscape.unescapeHtml(jp.text)
                        }
                        "quantity" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            quantity = null
                        } else {
                            quantity = jp.intValue
                        }
                        "bindStatus" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            bindStatus = null
                        } else {
                            // A numeric token is mapped with fromInt, and any other token, such as
                            // a name string, with fromString. The same two-way rule holds for
                            // location and dismantlePermission.
                            if (jp.currentToken.isNumeric) {
                                bindStatus = BnetItemBindStatus.fromInt(jp.intValue)
                            } else {
                                bindStatus = BnetItemBindStatus.fromString(jp.text)
                            }
                        }
                        "location" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            location = null
                        } else {
                            if (jp.currentToken.isNumeric) {
                                location = BnetItemLocation.fromInt(jp.intValue)
                            } else {
                                location = BnetItemLocation.fromString(jp.text)
                            }
                        }
                        "bucketHash" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            bucketHash = null
                        } else {
                            bucketHash = jp.longValue
                        }
                        "transferStatus" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            transferStatus = null
                        } else {
                            // Unlike bindStatus, there is no string form here. A non-numeric token
                            // makes intValue throw, which ends the whole parse; state is read the
                            // same way.
                            transferStatus = BnetTransferStatuses.fromInt(jp.intValue)
                        }
                        "lockable" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            lockable = null
                        } else {
                            lockable = jp.booleanValue
                        }
                        "state" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            state = null
                        } else {
                            state = BnetItemState.fromInt(jp.intValue)
                        }
                        "dismantlePermission" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            dismantlePermission = null
                        } else {
                            if (jp.currentToken.isNumeric) {
                                dismantlePermission = BnetDismantlePermissionGroup.fromInt(jp.intValue)
                            } else {
                                dismantlePermission = BnetDismantlePermissionGroup.fromString(jp.text)
                            }
                        }
                        "overrideStyleItemHash" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            overrideStyleItemHash = null
                        } else {
                            overrideStyleItemHash = jp.longValue
                        }
                        "expirationDate" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            expirationDate = null
                        } else {
                            // Joda's DateTime constructor parses ISO 8601 text. An unparseable
                            // string throws IllegalArgumentException out of parseFromJson.
                            expirationDate = DateTime(jp.text)
                        }
                        "isWrapper" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            isWrapper = null
                        } else {
                            isWrapper = jp.booleanValue
                        }
                        "tooltipNotificationIndexes" -> {
                            // The list is created before the token is checked, so
                            // "tooltipNotificationIndexes": null gives an empty list rather than
                            // null. Serializing that object later writes [] where the input had
                            // null.
                            tooltipNotificationIndexes = ArrayList()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                var listValue: Int?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    listValue = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        jp.intValue
                                    }
                                    // Null elements are dropped, so [2, null, 5] becomes [2, 5].
                                    // This is what keeps hashCode and serializeToJson from meeting
                                    // a null element.
                                    if (listValue != null) {
                                        tooltipNotificationIndexes!!.add(listValue)
                                    }
                                }
                            }
                        }
                        "metricHash" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            metricHash = null
                        } else {
                            metricHash = jp.longValue
                        }
                        "metricObjective" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            metricObjective = null
                        } else {
                            // Called while the parser sits on the value's first token, which is
                            // the same position this method expects for its own input.
                            metricObjective = BnetDestinyObjectiveProgress.parseFromJson(jp)
                        }
                        "versionNumber" -> if (jp.currentToken === JsonToken.VALUE_NULL) {
                            versionNumber = null
                        } else {
                            versionNumber = jp.intValue
                        }
                        "itemValueVisibility" -> {
                            // Same handling as tooltipNotificationIndexes: JSON null or a
                            // non-array value gives an empty list, and null elements such as those
                            // in [true, null] are dropped.
                            itemValueVisibility = ArrayList()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                var listValue: Boolean?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    listValue = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        jp.booleanValue
                                    }
                                    if (listValue != null) {
                                        itemValueVisibility!!.add(listValue)
                                    }
                                }
                            }
                        }
                    }
                }
                // After a scalar value, or an array already read to END_ARRAY, this does nothing.
                // It only takes effect when the current token still opens an object or array, for
                // example an unknown key's value, or an object given where a list was expected.
                jp.skipChildren()
            }
            // The mutable lists built above are passed in as they are and stored as the read-only
            // List properties.
            return BnetDestinyItemComponent(itemHash, itemInstanceId, quantity, bindStatus, location, bucketHash, transferStatus, lockable, state, dismantlePermission, overrideStyleItemHash, expirationDate, isWrapper, tooltipNotificationIndexes, metricHash, metricObjective, versionNumber, itemValueVisibility)
        }

        /**
         * Produces a complete JSON object with its braces, using a generator from APP_FACTORY that
         * writes into an in-memory StringWriter.
         */
        fun serializeToJson(obj: BnetDestinyItemComponent): String {
            val stringWriter = StringWriter()
            val _json = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(_json, obj, true)
            // Closing flushes the generator's buffered output into the writer. Reading
            // stringWriter before this could return incomplete text.
            _json.close()
            return stringWriter.toString()
        }
    }
}
