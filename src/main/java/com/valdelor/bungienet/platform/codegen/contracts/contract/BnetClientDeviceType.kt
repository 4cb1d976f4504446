package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungienet.platform.ClassDeserializer

/** The predefined set of recognized client types. */
enum class BnetClientDeviceType(val value: Int) {
    /** Unknown client type. */
    Unknown(0),
    /** A client running on XBoxLive Xbox360 Console. */
    Xbox360(1),
    /** A client running on the Playstation3 Console. */
    Playstation3(2),
    /** A client running on an android-based phone device. */
    AndroidPhone(3),
    /** A client running on an android-based tablet device. */
    AndroidTablet(4),
    /** A client running on an Apple Phone/handheld device. */
    ApplePhone(5),
    /** A client running on an Apple Tablet/handheld device. */
    AppleTablet(6),
    /** A Bnet client that's actually a web browser. */
    WebBrowser(7),
    /** A native client on Windows. */
    NativeWindows(8),
    /** A native client on Mac. */
    NativeMac(9),
    /** A client running on a windows phone device. */
    WindowsPhone(10),
    /** A client running on a windows tablet device. */
    WindowsTablet(11),
    /** A client running on XBoxLive XboxOne. */
    XboxOne(12),
    /** A client running on the Playstation4 Console. */
    Playstation4(13),
    /** A client running on the BattleNet Launcher. */
    BattleNet(14),
    /** A client running on the Stadia. */
    Stadia(15),
    /** A client running on Steam. */
    Steam(16),
    /** A client running on the PlayStation 5. */
    Playstation5(17),
    /** A client running on Xbox Series. */
    XboxSeries(18),
    /** A client from the Microsoft Store. */
    MicrosoftStore(19),
    /** A client running on the EGS. */
    Egs(20),
    /** fake client type */
    Fake(255),
;

    /**
     * Emits the numeric code, not the name. For example, Fake prints as "255" and Egs as "20".
     */
    override fun toString(): String = "" + value

    companion object {
        /**
         * A numeric token is mapped by fromInt and a string by fromString. Any exception, such as
         * a number outside Int range, becomes null, so callers must handle null as well as
         * Unknown.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                if (jp.currentToken.isNumeric) {
                    BnetClientDeviceType.fromInt(jp.intValue)
                } else {
                    val enumStr = jp.text
                    BnetClientDeviceType.fromString(enumStr)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Unknown is both the entry for 0 and the fallback. A result of Unknown therefore cannot
         * tell a real 0 from an unrecognised code.
         */
        fun fromInt(value: Int): BnetClientDeviceType {
            return when (value) {
                0 -> BnetClientDeviceType.Unknown
                1 -> BnetClientDeviceType.Xbox360
                2 -> BnetClientDeviceType.Playstation3
                3 -> BnetClientDeviceType.AndroidPhone
                4 -> BnetClientDeviceType.AndroidTablet
                5 -> BnetClientDeviceType.ApplePhone
                6 -> BnetClientDeviceType.AppleTablet
                7 -> BnetClientDeviceType.WebBrowser
                8 -> BnetClientDeviceType.NativeWindows
                9 -> BnetClientDeviceType.NativeMac
                10 -> BnetClientDeviceType.WindowsPhone
                11 -> BnetClientDeviceType.WindowsTablet
                12 -> BnetClientDeviceType.XboxOne
                13 -> BnetClientDeviceType.Playstation4
                14 -> BnetClientDeviceType.BattleNet
                15 -> BnetClientDeviceType.Stadia
                16 -> BnetClientDeviceType.Steam
                17 -> BnetClientDeviceType.Playstation5
                18 -> BnetClientDeviceType.XboxSeries
                19 -> BnetClientDeviceType.MicrosoftStore
                20 -> BnetClientDeviceType.Egs
                // Fake sits apart at 255, outside the 0–20 run. Codes 21 through 254 and any
                // negative number map to Unknown.
                255 -> BnetClientDeviceType.Fake
                else -> BnetClientDeviceType.Unknown
            }
        }

        /**
         * Names are compared exactly, including case. An unrecognised or differently cased name,
         * such as "steam", gives Unknown rather than null.
         */
        fun fromString(value: String): BnetClientDeviceType {
            return when (value) {
                "Unknown" -> BnetClientDeviceType.Unknown
                "Xbox360" -> BnetClientDeviceType.Xbox360
                "Playstation3" -> BnetClientDeviceType.Playstation3
                "AndroidPhone" -> BnetClientDeviceType.AndroidPhone
                "AndroidTablet" -> BnetClientDeviceType.AndroidTablet
                "ApplePhone" -> BnetClientDeviceType.ApplePhone
                "AppleTablet" -> BnetClientDeviceType.AppleTablet
                "WebBrowser" -> BnetClientDeviceType.WebBrowser
                "NativeWindows" -> BnetClientDeviceType.NativeWindows
                "NativeMac" -> BnetClientDeviceType.NativeMac
                "WindowsPhone" -> BnetClientDeviceType.WindowsPhone
                "WindowsTablet" -> BnetClientDeviceType.WindowsTablet
                "XboxOne" -> BnetClientDeviceType.XboxOne
                "Playstation4" -> BnetClientDeviceType.Playstation4
                "BattleNet" -> BnetClientDeviceType.BattleNet
                "Stadia" -> BnetClientDeviceType.Stadia
                "Steam" -> BnetClientDeviceType.Steam
                "Playstation5" -> BnetClientDeviceType.Playstation5
                "XboxSeries" -> BnetClientDeviceType.XboxSeries
                "MicrosoftStore" -> BnetClientDeviceType.MicrosoftStore
                "Egs" -> BnetClientDeviceType.Egs
                "Fake" -> BnetClientDeviceType.Fake
                else -> BnetClientDeviceType.Unknown
            }
        }
    }
}
