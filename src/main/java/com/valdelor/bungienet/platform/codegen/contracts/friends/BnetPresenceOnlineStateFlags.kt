/*
 * Converts a presence bit-mask integer into a set of enum constants and back again. The private
 * DESERIALIZER reads the parser's integer through fromInt and yields null if that throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.friends

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

enum class BnetPresenceOnlineStateFlags(val value: Int) {
    None(0),
    Destiny1(1),
    Destiny2(2);

    companion object {
        private val DESERIALIZER: ClassDeserializer<EnumSet<BnetPresenceOnlineStateFlags>> = ClassDeserializer { jp ->
            try {
                BnetPresenceOnlineStateFlags.fromInt(jp.getIntValue())
            } catch (e: Exception) {
                null
            }
        }

        fun fromInt(iFlags: Int): EnumSet<BnetPresenceOnlineStateFlags> {
            val flags = EnumSet.noneOf(BnetPresenceOnlineStateFlags::class.java)
            for (flag in BnetPresenceOnlineStateFlags.values()) {
                // A flag joins the set when its value equals the input exactly, which is the only
                // way None(0) enters, or when it is nonzero and all of its bits are set. So 3
                // gives {Destiny1, Destiny2} and 0 gives {None}.
                if (flag.value == iFlags || (flag.value != 0 && (flag.value and iFlags) == flag.value)) {
                    flags.add(flag)
                }
            }
            return flags
        }

        fun enumSetValue(enumSet: EnumSet<BnetPresenceOnlineStateFlags>) : Int {
            var iValue = 0
            for (flag in enumSet) {
                iValue = iValue or flag.value
            }
            return iValue
        }
    }

    override fun toString() = "$value"
}
