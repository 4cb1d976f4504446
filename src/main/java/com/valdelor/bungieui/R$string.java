/*
 * Holds one string resource id, which getString turns into the text stored in the string
 * resources.
 */
package com.valdelor.bungieui;

public abstract class R$string {
    public static final int UI_CARD_FOOTER_progress_percent = 2131888137;
}
