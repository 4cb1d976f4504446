/*
 * Holds a single int constant naming the window background colour resource.
 */
package com.valdelor.app;

public abstract class R$color {

    public static final int window_background = 2131100889;
}
