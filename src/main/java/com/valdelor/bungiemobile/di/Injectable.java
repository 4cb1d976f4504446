package com.valdelor.bungiemobile.di;

/**
 * Marker interface which gives the hint to the implementing class that is a dependency-injectable
 * component
 */
public interface Injectable {
}
