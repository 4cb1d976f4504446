/*
 * Serializable subtype of DestinyCharacterId, built by passing an existing id to the superclass
 * constructor.
 */
package com.valdelor.core;

import java.io.Serializable;

public class DestinyCharacterIdSerializable extends DestinyCharacterId implements Serializable {
    public DestinyCharacterIdSerializable(DestinyCharacterId id) { super(id); }
}
