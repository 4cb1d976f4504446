package com.valdelor.bungieui.listitems.base.slots;

/**
 * Base for the slots: binding hands the coin's data to the slot's view holder. A row whose stub
 * was already used up has no slot view holder, and then nothing is bound.
 */
public abstract class Coin<D> implements ICoin<D> {
    @Override
    public void bindSlot(ICoinViewHolder<D> viewHolder) {
        if (viewHolder != null) {
            viewHolder.bindViews(getData());
        }
    }
}
