package com.valdelor.core.assetmanager.databases;

/**
 * Indicates the type of the database
 */
public enum DatabaseType {
    /**
     * World, Asset and ClanBanner each match a DatabaseData subclass.
     */
    World, Asset, ClanBanner, All
}
