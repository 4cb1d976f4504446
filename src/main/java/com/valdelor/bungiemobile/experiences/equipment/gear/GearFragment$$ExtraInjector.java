/*
 * Copies the two required values, the character id and the current-player flag, from the source
 * into a GearFragment's fields. It throws IllegalStateException as soon as either key is absent.
 */
package com.valdelor.bungiemobile.experiences.equipment.gear;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class GearFragment$$ExtraInjector
{
    public static void inject( Dart.Finder finder, com.valdelor.bungiemobile.experiences.equipment.gear.GearFragment target, Object source)
    {
        Object object;
        object = finder.getExtra(source, "CHARACTER_ID");
        if (object == null) {
            throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.m_destinyCharacterId = (DestinyCharacterId) object;

        object = finder.getExtra(source, "ARG_IS_CURRENT_PLAYER");
        if (object == null) {
            throw new IllegalStateException("Required extra with key 'ARG_IS_CURRENT_PLAYER' for field 'm_isCurrentPlayer' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // The null checks above mean a bad cast can only come from a value of the wrong type. The
        // Boolean is unboxed into the fragment's primitive field.
        target.m_isCurrentPlayer = (java.lang.Boolean) object;
    }
}
