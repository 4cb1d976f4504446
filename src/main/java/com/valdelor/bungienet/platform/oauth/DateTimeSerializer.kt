/*
 * Serializes a Joda DateTime as a plain string, writing it with toString and reading it back with
 * DateTime.parse, so a value written by serialize can be read by deserialize.
 */
package com.valdelor.bungienet.platform.oauth

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import org.joda.time.DateTime

/**
 * Handles serializing/deserializing DateTime in format that DateTime.toString() outputs
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = DateTime::class)
object DateTimeSerializer : KSerializer<DateTime> {
    override fun deserialize(decoder: Decoder): DateTime {
        val dateTimeStr = decoder.decodeString()
        // DateTime.parse throws on a string it cannot parse, so deserialize fails instead of
        // producing a default.
        return DateTime.parse(dateTimeStr)
    }

    override fun serialize(encoder: Encoder, value: DateTime) {
        val dateTimeStr = value.toString()
        encoder.encodeString(dateTimeStr)
    }
}
