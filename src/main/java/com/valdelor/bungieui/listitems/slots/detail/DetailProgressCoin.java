/*
 * Abstract raw-typed DetailCoin subtype that adds no members.
 */
package com.valdelor.bungieui.listitems.slots.detail;

public abstract class DetailProgressCoin extends DetailCoin {
}
