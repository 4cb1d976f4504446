package com.valdelor.bungiemobile.platform;

import java.io.Serializable;

/**
 * Marker base class for serializable model data.
 */
public class BnetDataModel implements Serializable {
}
