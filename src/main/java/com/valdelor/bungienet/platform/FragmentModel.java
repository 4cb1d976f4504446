package com.valdelor.bungienet.platform;

/** Marker interface for fragment models. */
public interface FragmentModel {
}
