/*
 * An abstract generic base that groups icon slot coins under Coin and adds no members.
 */
package com.valdelor.bungieui.listitems.slots.icon;

import com.valdelor.bungieui.listitems.base.slots.Coin;

public abstract class IconCoin<D> extends Coin<D> {
}
