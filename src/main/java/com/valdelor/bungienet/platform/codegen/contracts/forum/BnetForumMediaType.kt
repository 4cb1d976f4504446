/*
 * Maps forum media kinds between wire codes and enum constants: fromInt and fromString resolve a
 * numeric code or a constant name, and the private DESERIALIZER picks between them from the
 * current token's type. Any unmatched input resolves to Unknown rather than failing.
 */
package com.valdelor.bungienet.platform.codegen.contracts.forum

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetForumMediaType(val value: Int) {
    None(0),
    Image(1),
    Video(2),
    Youtube(3),
    Unknown(4);

    /**
     * Gives the numeric code, not the name, so fromString(Image.toString()) sees "1" and returns
     * Unknown.
     */
    override fun toString(): String = value.toString()

    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetForumMediaType?>{ jp ->
            return@ClassDeserializer try {
                if (jp.currentToken.isNumeric) fromInt(jp.intValue)
                else fromString(jp.text)
            } catch (ex: Exception) {
                null
            }
        }

        fun fromInt(int: Int): BnetForumMediaType {
            return when (int) {
                0 -> None
                1 -> Image
                2 -> Video
                3 -> Youtube
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetForumMediaType {
            return when (enumStr) {
                "None" -> None
                "Image" -> Image
                "Video" -> Video
                "Youtube" -> Youtube
                else -> Unknown
            }
        }
    }
}
