/*
 * Declares an empty abstract class with no fields or methods, so it carries no behavior of its
 * own.
 */
package com.valdelor.bungieui.views.badges;

public abstract class CommendationsBadgeView$$ExternalSyntheticApiModelOutline0 {}
