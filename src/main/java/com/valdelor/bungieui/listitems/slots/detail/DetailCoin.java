/*
 * Empty abstract Coin subtype that the detail text and progress coins extend.
 */
package com.valdelor.bungieui.listitems.slots.detail;

import com.valdelor.bungieui.listitems.base.slots.Coin;

public abstract class DetailCoin<D> extends Coin<D> {
}
