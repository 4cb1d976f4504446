/*
 * Supplies a current progress value and its maximum, both boxed and so nullable.
 */
package com.valdelor.bungiemobile.utilities.interfaces;

public interface IProgressionProvider {
    Integer getProgress();
    Integer getProgressMax();
}
