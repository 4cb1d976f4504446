/*
 * Flags for which extra parts of an item definition to include. all() returns every constant,
 * including NoExtras, while none() holds only NoExtras. Both return shared static EnumSets, so
 * changing a returned set changes it for every caller.
 */
package com.valdelor.core.data.defined;

import java.util.EnumSet;

public enum D2ItemDefinitionFlags {
    Objectives,
    Stats,
    Sockets,
    SocketDetails,
    Talents,
    Perks,
    Lore,
    MaterialRequirements,
    Rewards,
    NoExtras;

    private static final EnumSet<D2ItemDefinitionFlags> s_all = EnumSet.allOf(D2ItemDefinitionFlags.class);
    public static EnumSet<D2ItemDefinitionFlags> all() { return s_all; }

    private static final EnumSet<D2ItemDefinitionFlags> s_none = EnumSet.of(D2ItemDefinitionFlags.NoExtras);
    public static EnumSet<D2ItemDefinitionFlags> none() { return s_none; }

}
