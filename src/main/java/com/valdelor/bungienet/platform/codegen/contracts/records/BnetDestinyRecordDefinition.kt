/*
 * Holds one record definition, which extends the presentation node base with record-specific
 * blocks, and converts it to and from JSON with Jackson's streaming API. parseFromJson walks the
 * tokens of one object into local variables and builds the instance only at the end.
 * serializeToJson writes the non-null fields back in a fixed order, this class's fields first and
 * the base fields after. Nested blocks go through the same pair of static methods on their own
 * types, and enums travel as their numeric value. equals compares every field, hashCode caches its
 * first result, and toString returns the JSON text.
 */
package com.valdelor.bungienet.platform.codegen.contracts.records

/**
 * All properties are nullable because a parsed field whose key is absent stays null. The last
 * seven parameters are not properties of this class; they go to the base class. The base's two
 * hash lists are converted element by element with toLong, so an Int list [7, 12] arrives in the
 * base as [7L, 12L], while objectiveHashes keeps its elements as given.
 */
class BnetDestinyRecordDefinition(
        val displayProperties: com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition?,
        val scope: com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyScope?,
        val presentationInfo: com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationChildBlock?,
        val loreHash: Long?,
        val objectiveHashes: List<Number>?,
        val recordValueStyle: com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordValueStyle?,
        val forTitleGilding: Boolean?,
        val shouldShowLargeIcons: Boolean?,
        val titleInfo: BnetDestinyRecordTitleBlock?,
        val completionInfo: BnetDestinyRecordCompletionBlock?,
        val stateInfo: BnetSchemaRecordStateBlock?,
        val requirements: com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeRequirementsBlock?,
        val expirationInfo: BnetDestinyRecordExpirationBlock?,
        val intervalInfo: BnetDestinyRecordIntervalBlock?,
        val rewardItems: List<com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity>?,
        val recordTypeName: String?,
        // From BnetDestinyPresentationNodeBaseDefinition
        presentationNodeType: com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeType?,
        traitIds: List<String>?,
        traitHashes: List<Number>?,
        parentNodeHashes: List<Number>?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?
    ) : com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeBaseDefinition(presentationNodeType, traitIds, traitHashes?.map { it.toLong() }, parentNodeHashes?.map { it.toLong() }, hash, index, redacted) {

    // Returns the JSON built by serializeToJson. If serialization throws, a warning is logged and
    // the elvis turns the catch block's null into an empty string, so toString never throws or
    // returns null.
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            com.valdelor.bungiemobile.base.log.Logger.w("BnetDestinyRecordDefini", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * @param other Object to compare this object with
     * @return return true when objects are equal
     */
    override fun equals(other: Any?): Boolean {
        // An identity match returns at once. After that comes an exact class check, so an instance
        // of a subclass never equals this type, and the cast below cannot fail.
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyRecordDefinition
        // Each field is compared with Kotlin's != operator, which calls equals. Nested blocks and
        // lists therefore compare by content, and a null field matches only null.
        if (displayProperties != other.displayProperties) {
            return false
        }
        if (scope != other.scope) {
            return false
        }
        if (presentationInfo != other.presentationInfo) {
            return false
        }
        if (loreHash != other.loreHash) {
            return false
        }
        if (objectiveHashes != other.objectiveHashes) {
            return false
        }
        if (recordValueStyle != other.recordValueStyle) {
            return false
        }
        if (forTitleGilding != other.forTitleGilding) {
            return false
        }
        if (shouldShowLargeIcons != other.shouldShowLargeIcons) {
            return false
        }
        if (titleInfo != other.titleInfo) {
            return false
        }
        if (completionInfo != other.completionInfo) {
            return false
        }
        if (stateInfo != other.stateInfo) {
            return false
        }
        if (requirements != other.requirements) {
            return false
        }
        if (expirationInfo != other.expirationInfo) {
            return false
        }
        if (intervalInfo != other.intervalInfo) {
            return false
        }
        if (rewardItems != other.rewardItems) {
            return false
        }
        if (recordTypeName != other.recordTypeName) {
            return false
        }
        // Base class fields are read through the inherited properties. traitHashes and
        // parentNodeHashes therefore compare as the Long lists that the constructor handed to the
        // base.
        if (presentationNodeType != other.presentationNodeType) {
            return false
        }
        if (traitIds != other.traitIds) {
            return false
        }
        if (traitHashes != other.traitHashes) {
            return false
        }
        if (parentNodeHashes != other.parentNodeHashes) {
            return false
        }
        if (hash != other.hash) {
            return false
        }
        if (index != other.index) {
            return false
        }
        // The last comparison decides the result directly, so equals returns true only when all 23
        // fields match.
        return if (redacted != other.redacted) {
            false
        } else true
    }

    // The hash is computed once and stored in m_hashCode. Later calls return the stored value
    // without reading any field again.
    override fun hashCode(): Int {
        val cachedHashCode = m_hashCode
        if (cachedHashCode != null)
            return cachedHashCode
        else {
            // HashCodeBuilder starts its total at 51. Each append multiplies the running total by
            // 45 and adds the value's hash, and appending null adds nothing. With
            // displayProperties null, the first step gives 51 × 45 = 2295.
            val hashCodeBuilder = org.apache.commons.lang3.builder.HashCodeBuilder(51, 45)
            hashCodeBuilder.append(displayProperties)
            // The enum lambdas are created but never invoked, so enum values do not add to the hash
            scope?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(presentationInfo)
            hashCodeBuilder.append(loreHash)
            // List elements are appended one by one rather than as the list itself. Each objective
            // hash is widened with toLong, so an Int 5 and a Long 5 add the same value. A null
            // list appends nothing, so it hashes the same as an empty list.
            if (objectiveHashes != null)
                for (value in objectiveHashes)
                    hashCodeBuilder.append(value.toLong())
            recordValueStyle?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(forTitleGilding)
            hashCodeBuilder.append(shouldShowLargeIcons)
            hashCodeBuilder.append(titleInfo)
            hashCodeBuilder.append(completionInfo)
            hashCodeBuilder.append(stateInfo)
            hashCodeBuilder.append(requirements)
            hashCodeBuilder.append(expirationInfo)
            hashCodeBuilder.append(intervalInfo)
            // Each reward item adds its own hashCode through append(Object), in list order.
            if (rewardItems != null)
                for (value in rewardItems)
                    hashCodeBuilder.append(value)
            hashCodeBuilder.append(recordTypeName)
            presentationNodeType?.let { { hashCodeBuilder.append(it.value) } }
            // Base class lists are appended element by element in the same way. The order of the
            // appends matters, because reordering them changes every resulting hash.
            traitIds?.let {
                for (value in it)
                    hashCodeBuilder.append(value)
            }
            traitHashes?.let {
                for (value in it)
                    hashCodeBuilder.append(value)
            }
            parentNodeHashes?.let {
                for (value in it)
                    hashCodeBuilder.append(value)
            }
            hashCodeBuilder.append(hash)
            hashCodeBuilder.append(index)
            hashCodeBuilder.append(redacted)
            // build returns the total so far. Storing it before returning sends the next call into
            // the cached branch.
            val newHashCode = hashCodeBuilder.build()
            m_hashCode = newHashCode
            return newHashCode
        }
    }

    companion object {

        /**
         * Wraps parseFromJson for the platform's ClassDeserializer. A null parser fails on !!, and
         * that failure or any other exception during parsing becomes a null result instead of
         * propagating.
         */
        val DESERIALIZER = com.valdelor.bungienet.platform.ClassDeserializer<BnetDestinyRecordDefinition> { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }

        }

        /**
         * Writes one complete JSON object into an in-memory writer, using the shared generator
         * factory.
         */
        fun serializeToJson(obj: BnetDestinyRecordDefinition): String {
            val strWriter = java.io.StringWriter()
            val jg = com.valdelor.bungienet.platform.JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter)

            // Passing true makes this call write the surrounding braces, so the returned text is a
            // standalone object.
            serializeToJson(jg, obj, true)
            // The generator is closed before the writer is read so that its buffered output is
            // flushed. Reading the writer first could return incomplete text.
            jg.close()
            return strWriter.toString()
        }

        /**
         * withObject controls whether this call writes the enclosing braces; false lets a caller
         * emit these fields into an object it has already opened. Null fields are left out
         * entirely rather than written as JSON null. Parsing the output back therefore leaves them
         * null again.
         */
        fun serializeToJson(jg: com.fasterxml.jackson.core.JsonGenerator, obj: BnetDestinyRecordDefinition, withObject: Boolean) {
            if (withObject) {
                jg.writeStartObject()
            }

            // Nested blocks are written through their own type's serializeToJson with withObject
            // true, so each one appears as a complete object under its field name.
            if (obj.displayProperties != null) {
                jg.writeFieldName("displayProperties")
                val objValue = obj.displayProperties
                com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, objValue, true)
            }
            if (obj.scope != null) {
                jg.writeFieldName("scope")
                val objValue = obj.scope
                // Enum fields are written as their numeric value property, which parseFromJson
                // maps back through fromInt.
                jg.writeNumber(objValue.value)
            }
            if (obj.presentationInfo != null) {
                jg.writeFieldName("presentationInfo")
                val objValue = obj.presentationInfo
                com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationChildBlock.serializeToJson(jg, objValue, true)
            }
            if (obj.loreHash != null) {
                jg.writeFieldName("loreHash")
                val objValue = obj.loreHash
                jg.writeNumber(objValue)
            }
            // Arrays are written element by element. Each objective hash goes through toLong, so
            // any Number is written as an integer: an Int 3 becomes 3, and a Double 3.7 also
            // becomes 3.
            if (obj.objectiveHashes != null) {
                jg.writeFieldName("objectiveHashes")
                jg.writeStartArray()
                obj.objectiveHashes.forEach {
                    jg.writeNumber(it.toLong())
                }
                jg.writeEndArray()
            }
            if (obj.recordValueStyle != null) {
                jg.writeFieldName("recordValueStyle")
                val objValue = obj.recordValueStyle
                jg.writeNumber(objValue.value)
            }
            if (obj.forTitleGilding != null) {
                jg.writeFieldName("forTitleGilding")
                val objValue = obj.forTitleGilding
                jg.writeBoolean(objValue)
            }
            if (obj.shouldShowLargeIcons != null) {
                jg.writeFieldName("shouldShowLargeIcons")
                val objValue = obj.shouldShowLargeIcons
                jg.writeBoolean(objValue)
            }
            if (obj.titleInfo != null) {
                jg.writeFieldName("titleInfo")
                val objValue = obj.titleInfo
                BnetDestinyRecordTitleBlock.serializeToJson(jg, objValue, true)
            }
            if (obj.completionInfo != null) {
                jg.writeFieldName("completionInfo")
                val objValue = obj.completionInfo
                BnetDestinyRecordCompletionBlock.serializeToJson(jg, objValue, true)
            }
            if (obj.stateInfo != null) {
                jg.writeFieldName("stateInfo")
                val objValue = obj.stateInfo
                BnetSchemaRecordStateBlock.serializeToJson(jg, objValue, true)
            }
            if (obj.requirements != null) {
                jg.writeFieldName("requirements")
                val objValue = obj.requirements
                com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeRequirementsBlock.serializeToJson(jg, objValue, true)
            }
            if (obj.expirationInfo != null) {
                jg.writeFieldName("expirationInfo")
                val objValue = obj.expirationInfo
                BnetDestinyRecordExpirationBlock.serializeToJson(jg, objValue, true)
            }
            if (obj.intervalInfo != null) {
                jg.writeFieldName("intervalInfo")
                val objValue = obj.intervalInfo
                BnetDestinyRecordIntervalBlock.serializeToJson(jg, objValue, true)
            }
            if (obj.rewardItems != null) {
                jg.writeFieldName("rewardItems")
                jg.writeStartArray()
                // Each reward item becomes one nested object inside the array, in list order. An
                // empty list is written as [].
                obj.rewardItems.forEach {
                    com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity.serializeToJson(jg, it, true)
                }
                jg.writeEndArray()
            }
            if (obj.recordTypeName != null) {
                jg.writeFieldName("recordTypeName")
                val objValue = obj.recordTypeName
                jg.writeString(objValue)
            }
            // Base class fields are read once into locals, and each null check and write then uses
            // that local value.
            val presentationNodeType = obj.presentationNodeType
            if (presentationNodeType != null) {
                jg.writeFieldName("presentationNodeType")
                jg.writeNumber(presentationNodeType.value)
            }
            val traitIds = obj.traitIds
            if (traitIds != null) {
                jg.writeFieldName("traitIds")
                jg.writeStartArray()
                traitIds.forEach {
                    jg.writeString(it)
                }
                jg.writeEndArray()
            }
            val traitHashes = obj.traitHashes
            if (traitHashes != null) {
                jg.writeFieldName("traitHashes")
                jg.writeStartArray()
                traitHashes.forEach {
                    jg.writeNumber(it)
                }
                jg.writeEndArray()
            }
            val parentNodeHashes = obj.parentNodeHashes
            if (parentNodeHashes != null) {
                jg.writeFieldName("parentNodeHashes")
                jg.writeStartArray()
                parentNodeHashes.forEach {
                    jg.writeNumber(it)
                }
                jg.writeEndArray()
            }
            val hash = obj.hash
            if (hash != null) {
                jg.writeFieldName("hash")
                jg.writeNumber(hash)
            }
            val index = obj.index
            if (index != null) {
                jg.writeFieldName("index")
                jg.writeNumber(index)
            }
            val redacted = obj.redacted
            if (redacted != null) {
                jg.writeFieldName("redacted")
                jg.writeBoolean(redacted)
            }

            // The closing brace is written only when this call opened the object, which keeps the
            // start and end tokens balanced.
            if (withObject) {
                jg.writeEndObject()
            }
        }

        /**
         * Expects the parser to be on the object's START_OBJECT token, as this method leaves it
         * before calling nested parseFromJson methods. I/O errors propagate to the caller. So do
         * Jackson's errors for mismatched value types, such as reading a boolean from a number.
         */
        @Throws(java.io.IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinyRecordDefinition? {
            // Any other token yields null. skipChildren skips a whole array here so the caller's
            // parser stays in step, and does nothing for a scalar or a null value.
            if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Every field starts as null and stays null if its key never appears.
            var displayProperties: com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition? = null
            var scope: com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyScope? = null
            var presentationInfo: com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationChildBlock? = null
            var loreHash: Long? = null
            var objectiveHashes: MutableList<Number>? = null
            var recordValueStyle: com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordValueStyle? = null
            var forTitleGilding: Boolean? = null
            var shouldShowLargeIcons: Boolean? = null
            var titleInfo: BnetDestinyRecordTitleBlock? = null
            var completionInfo: BnetDestinyRecordCompletionBlock? = null
            var stateInfo: BnetSchemaRecordStateBlock? = null
            var requirements: com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeRequirementsBlock? = null
            var expirationInfo: BnetDestinyRecordExpirationBlock? = null
            var intervalInfo: BnetDestinyRecordIntervalBlock? = null
            var rewardItems: MutableList<com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity>? = null
            var recordTypeName: String? = null
            // From BnetDestinyPresentationNodeBaseDefinition
            var presentationNodeType: com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeType? = null
            var traitIds: MutableList<String>? = null
            var traitHashes: MutableList<Number>? = null
            var parentNodeHashes: MutableList<Number>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            // Each pass reads one FIELD_NAME token, moves to its value and handles it. The loop
            // ends at this object's own END_OBJECT, because each nested value is consumed within
            // its pass.
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                // currentName is the key just read. A key that is unknown still has its value
                // skipped further down.
                val fieldName = jp.currentName
                // Moves from the name to the value token, which every branch below inspects
                // through currentToken.
                jp.nextToken()
                when (fieldName) {
                    "displayProperties" -> {
                        // A JSON null becomes null without calling the child parser. Any other
                        // value is handed to that type's parseFromJson with the parser on the
                        // value token.
                        displayProperties = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    }
                    "scope" -> {
                        if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            scope = null
                        } else {
                            val enumValue: com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyScope?
                            if (jp.currentToken.isNumeric) {
                                // A numeric token is mapped with fromInt, and any other token,
                                // such as a string, with fromString. The enum may therefore arrive
                                // either as a number or as text; what an unrecognized value maps
                                // to depends on those methods.
                                enumValue = com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyScope.fromInt(jp.intValue)
                            } else {
                                enumValue = com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyScope.fromString(jp.text)
                            }
                            scope = enumValue
                        }
                    }
                    "presentationInfo" -> {
                        presentationInfo = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationChildBlock.parseFromJson(jp)
                    }
                    "loreHash" -> {
                        // longValue reads numeric tokens. A non-numeric value such as a string
                        // makes Jackson throw, which ends this parse.
                        loreHash = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "objectiveHashes" -> {
                        // Once its key appears, an array field always ends up non-null. A JSON
                        // null or any other non-array value leaves the new list empty, so
                        // "objectiveHashes": null gives an empty list rather than null.
                        val arrayElement = java.util.ArrayList<Number>()
                        if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                            // The inner loop stops on this array's own END_ARRAY. The elements
                            // here are scalars, so no nesting depth is tracked.
                            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                // Null elements are dropped and the rest are stored as Long, so
                                // [1, null, 3] yields [1L, 3L].
                                val e = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.longValue
                                if (e != null) {
                                    arrayElement.add(e)
                                }
                            }
                        }
                        objectiveHashes = arrayElement
                    }
                    "recordValueStyle" -> {
                        if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            recordValueStyle = null
                        } else {
                            val enumValue: com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordValueStyle?
                            if (jp.currentToken.isNumeric) {
                                enumValue = com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordValueStyle.fromInt(jp.intValue)
                            } else {
                                enumValue = com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordValueStyle.fromString(jp.text)
                            }
                            recordValueStyle = enumValue
                        }
                    }
                    "forTitleGilding" -> {
                        forTitleGilding = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "shouldShowLargeIcons" -> {
                        shouldShowLargeIcons = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "titleInfo" -> {
                        titleInfo = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else BnetDestinyRecordTitleBlock.parseFromJson(jp)
                    }
                    "completionInfo" -> {
                        completionInfo = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else BnetDestinyRecordCompletionBlock.parseFromJson(jp)
                    }
                    "stateInfo" -> {
                        stateInfo = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else BnetSchemaRecordStateBlock.parseFromJson(jp)
                    }
                    "requirements" -> {
                        requirements = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeRequirementsBlock.parseFromJson(jp)
                    }
                    "expirationInfo" -> {
                        expirationInfo = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else BnetDestinyRecordExpirationBlock.parseFromJson(jp)
                    }
                    "intervalInfo" -> {
                        intervalInfo = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else BnetDestinyRecordIntervalBlock.parseFromJson(jp)
                    }
                    "rewardItems" -> {
                        val arrayElement = java.util.ArrayList<com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity>()
                        if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                // Each reward element is parsed by BnetDestinyItemQuantity. An
                                // element for which that parser returns null is dropped, just like
                                // a JSON null.
                                val e = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity.parseFromJson(jp)
                                if (e != null) {
                                    arrayElement.add(e)
                                }
                            }
                        }
                        rewardItems = arrayElement
                    }
                    "recordTypeName" -> {
                        // Strings are HTML-unescaped on read, so "&amp;" arrives as "&". The
                        // serializer writes the unescaped text as it stands.
                        recordTypeName = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                    }
                // From BnetDestinyPresentationNodeBaseDefinition
                    "presentationNodeType" -> {
                        if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            presentationNodeType = null
                        } else {
                            val enumValue: com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeType?
                            if (jp.currentToken.isNumeric) {
                                enumValue = com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeType.fromInt(jp.intValue)
                            } else {
                                enumValue = com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeType.fromString(jp.text)
                            }
                            presentationNodeType = enumValue
                        }
                    }
                    "traitIds" -> {
                        val arrayElement = java.util.ArrayList<String>()
                        if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                // Each trait id is HTML-unescaped as it is read, so "a&lt;b" is
                                // stored as "a<b".
                                val e = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                                if (e != null) {
                                    arrayElement.add(e)
                                }
                            }
                        }
                        traitIds = arrayElement
                    }
                    "traitHashes" -> {
                        val arrayElement = java.util.ArrayList<Number>()
                        if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                val e = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.longValue
                                if (e != null) {
                                    arrayElement.add(e)
                                }
                            }
                        }
                        traitHashes = arrayElement
                    }
                    "parentNodeHashes" -> {
                        val arrayElement = java.util.ArrayList<Number>()
                        if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                val e = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.longValue
                                if (e != null) {
                                    arrayElement.add(e)
                                }
                            }
                        }
                        parentNodeHashes = arrayElement
                    }
                    "hash" -> {
                        hash = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "index" -> {
                        // intValue asks Jackson for a 32-bit value, and a number outside the int
                        // range makes it throw.
                        index = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "redacted" -> {
                        redacted = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    else -> {
                    }
                }
                // After every field, skipChildren skips the value if the parser still sits on a
                // START_OBJECT or START_ARRAY. Unknown keys fall into the empty else branch and
                // depend on this step to pass over structured values. For scalars, and for arrays
                // read through to END_ARRAY, it has no effect.
                jp.skipChildren()
            }
            // The instance is built only after the whole object has been read, so the order of
            // keys in the JSON does not matter. A repeated key keeps its last value. The base hash
            // lists are converted with toLong inside the constructor.
            val retObj = BnetDestinyRecordDefinition(displayProperties, scope, presentationInfo, loreHash, objectiveHashes, recordValueStyle, forTitleGilding, shouldShowLargeIcons, titleInfo, completionInfo, stateInfo, requirements, expirationInfo, intervalInfo, rewardItems, recordTypeName, presentationNodeType, traitIds, traitHashes, parentNodeHashes, hash, index, redacted)

            return retObj
        }
    }

}
