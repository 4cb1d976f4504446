/*
 * Declares an empty abstract class with no members, fields or behavior.
 */
package com.valdelor.bungieui.views.progress;

public abstract /* synthetic */ class StackedProgressBarLayout$$ExternalSyntheticApiModelOutline0 {
}
