package com.valdelor.bungieui.listitems.base.slots;

import android.view.View;

/**
 * Holds the views of one slot: findViews looks them up in the row, bindViews shows the coin's data.
 */
public interface ICoinViewHolder<D> {
    void findViews(View view);

    void bindViews(D data);

    /**
     * Lets a slot drop what it holds on to when its row is recycled; most slots hold nothing.
     */
    default void unbind() {
    }
}
