/*
 * Empty abstract Coin subtype for card header coins, adding no members.
 */
package com.valdelor.bungieui.listitems.slots.cardheader;

import com.valdelor.bungieui.listitems.base.slots.Coin;

public abstract class CardHeaderCoin<D> extends Coin<D> {
}
