/*
 * Kinds of scene object; callers read the ordinal, Default 0, Player 1.
 */
package com.torrino.tiger3dxandroid.data;

public enum TGXSceneObjectType {
    TGXSceneObjectTypeDefault,
    TGXSceneObjectTypePlayer
}
