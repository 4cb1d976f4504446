/*
 * Empty abstract Coin subtype that CardFooterProgressCoin extends, adding no members.
 */
package com.valdelor.bungieui.listitems.slots.cardfooter;

import com.valdelor.bungieui.listitems.base.slots.Coin;

public abstract class CardFooterCoin<D> extends Coin<D> {
}
