/*
 * Maps four drawable resource names to int ids, which Resources or ContextCompat turn into
 * Drawable objects.
 */
package com.valdelor.bungieui;

public abstract class R$drawable {
    public static final int interaction_background = 2131231330;
    public static final int list_divider = 2131231341;
    public static final int quad_empty = 2131231457;
    public static final int quad_more = 2131231458;
}
