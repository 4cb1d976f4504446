/*
 * Callback told whether a named scene finished loading successfully.
 */
package com.torrino.tgx;

public interface Tiger3DXListener
{
    void sceneLoadComplete(final String scene_name, final boolean success);
}
