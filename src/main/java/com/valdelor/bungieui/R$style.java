/*
 * Holds three style resource ids whose names mark active and inactive tab text.
 */
package com.valdelor.bungieui;

public abstract class R$style {
    public static final int CustomActiveTab = 2131951915;
    public static final int CustomInactiveTab = 2131951916;
    public static final int CustomInactiveTabFar = 2131951917;
}
