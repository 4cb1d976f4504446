/*
 * Order matters: type() sends the ordinal, Default 0, Player 1.
 */
package com.torrino.tgx.data;

public enum TGXSceneObjectType
{
    TGXSceneObjectTypeDefault,
    TGXSceneObjectTypePlayer
}
