/*
 * Holds the colorAccent attribute id, 2130968861, which R$styleable.AppCompatTheme also lists at
 * index 50.
 */
package com.valdelor.bungieui;

public abstract class R$attr {
    public static final int colorAccent = 2130968861;
}
