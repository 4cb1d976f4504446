/*
 * Holds one drawable resource identifier as a constant.
 */
package com.valdelor.core;

public final class R$drawable {
    public static final int ic_stat_downloading = 2131231302;

    private R$drawable() {}
}
