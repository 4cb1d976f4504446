/*
 * Maps triumph record progress states to and from integer codes 0 to 3 and their names, falling
 * back to Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.triumphs

import com.valdelor.bungienet.platform.ClassDeserializer

import java.io.IOException

enum class BnetDestinyTriumphRecordState(val value: Int) {
    NotStarted(0),
    InProgress(1),
    CompleteButUnclaimed(2),
    CompleteAndClaimed(3),
    Unknown(4);

    /**
     * Gives the numeric code, so CompleteAndClaimed prints as "3".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        fun fromInt(enumInt: Int): BnetDestinyTriumphRecordState = when (enumInt) {
            0 -> NotStarted
            1 -> InProgress
            2 -> CompleteButUnclaimed
            3 -> CompleteAndClaimed
            else -> Unknown
        }

        /**
         * Exact, case-sensitive name match, so a numeric string such as "2" yields Unknown.
         */
        fun fromString(enumStr: String): BnetDestinyTriumphRecordState = when(enumStr) {
                    "CompleteAndClaimed" -> CompleteAndClaimed
                    "CompleteButUnclaimed" -> CompleteButUnclaimed
                    "InProgress" -> InProgress
                    "NotStarted" -> NotStarted
                    else -> Unknown
                }

        /**
         * Reads an int from the parser and maps it with fromInt, so 7 becomes Unknown. An
         * IOException becomes null after its stack trace is printed.
         */
        private val DESERIALIZER = ClassDeserializer({ jsonParser ->
            try {
                this.fromInt(jsonParser.getIntValue())
            } catch (err: IOException) {
                err.printStackTrace()
                null
            }
        })
    }
}
