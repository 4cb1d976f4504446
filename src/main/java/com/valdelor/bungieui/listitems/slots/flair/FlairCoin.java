/*
 * An abstract generic base that groups flair slot coins under Coin and adds no members.
 */
package com.valdelor.bungieui.listitems.slots.flair;

import com.valdelor.bungieui.listitems.base.slots.Coin;

public abstract class FlairCoin<D> extends Coin<D> {
}
