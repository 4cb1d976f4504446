/*
 * Reuses FlairTextCoin's data and view holder but returns the large flair text layout id.
 */
package com.valdelor.bungieui.listitems.slots.flair;

import com.valdelor.bungieui.R;

public class FlairTextCoinLarge extends FlairTextCoin {

    public FlairTextCoinLarge(String text) {
        super(text);
    }

    @Override
    public int getLayout() {
        return R.layout.flair_slot_text_large;
    }
}
