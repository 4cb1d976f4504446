/*
 * An empty abstract class that declares no fields, methods or constructors.
 */
package com.valdelor.bungieui.views.progress;

public abstract /* synthetic */ class ProgressBarLayout$$ExternalSyntheticApiModelOutline0 {
}
