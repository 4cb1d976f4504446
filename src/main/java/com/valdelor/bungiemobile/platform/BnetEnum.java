/*
 * Interface for enum-like types that expose their integer value through getValue.
 */
package com.valdelor.bungiemobile.platform;

public interface BnetEnum {
    int getValue();
}
