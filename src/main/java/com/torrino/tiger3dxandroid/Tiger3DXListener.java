/*
 * Receives notice that a named scene finished loading, with a geometry-changed flag.
 */
package com.torrino.tiger3dxandroid;

public interface Tiger3DXListener {
    public void sceneLoadComplete(String name, boolean geometryChanged);
}
