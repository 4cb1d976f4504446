/*
 * Copies the fragment's argument extras, found through a Dart finder, into a GearViewFragment's
 * fields. Only the type extra is required, and its absence throws with a message naming the key
 * and field. Each of the other five keys is assigned only when present, so a missing key leaves
 * that field at its declared default (false or null).
 */
package com.valdelor.bungiemobile.experiences.gearviewer.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.legend.ItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.f2prateek.dart.Dart;

public class GearViewFragment$$ExtraInjector
{
    public static void inject(Dart.Finder finder, GearViewFragment target, Object source)
    {
        Object _extra = finder.getExtra(source, "ARG_TYPE");
        if (null == _extra)

        {
            throw new IllegalStateException("Required extra with key 'ARG_TYPE' for field 'm_type' was not found. If this extra is optional add '@Optional' annotation.");
        }
        // The cast expects a GearViewFragment.Type under this key, as the fragment's factory
        // methods store; a value of any other type fails here with a ClassCastException.
        target.m_type  = (GearViewFragment.Type)(_extra);
        _extra = finder.getExtra(source, "ARG_CHARACTER_ID");

        if (null != _extra) {
            target.m_characterId  = (DestinyCharacterId)(_extra);
        }
        _extra = finder.getExtra(source, "ARG_ITEM");

        if (null != _extra) {
            target.m_item  = (BnetDestinyInventoryItem)(_extra);
        }
        _extra = finder.getExtra(source, "ARG_IS_CURRENT_PLAYER");

        if (null != _extra) {
            // The Boolean extra is unboxed into the fragment's primitive boolean field.
            target.m_isCurrentPlayer  = (java.lang.Boolean)(_extra);
        }
        _extra = finder.getExtra(source, "ARG_INPUT_ENABLED");

        if (null != _extra) {
            target.m_inputEnabled  = (java.lang.Boolean)(_extra);
        }
        _extra = finder.getExtra(source, "ARG_ITEM_TYPE");

        if (null != _extra) {
            target.m_itemType  = (ItemType)(_extra);
        }
    }
}
