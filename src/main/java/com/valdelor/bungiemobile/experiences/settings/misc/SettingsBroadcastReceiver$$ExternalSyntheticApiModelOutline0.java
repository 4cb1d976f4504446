/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.valdelor.bungiemobile.experiences.settings.misc;

public abstract class SettingsBroadcastReceiver$$ExternalSyntheticApiModelOutline0 {
}
