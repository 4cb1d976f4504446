/*
 * Contract for cache entries: key, stored value and expiry check, serializable so DataCache can
 * write them to disk.
 */
package com.valdelor.bungiemobile.data.datacache.cacheitems;

import java.io.Serializable;

public interface ICacheItem<T> extends Serializable {

    // ----------------------------------------
    // Public methods
    // ----------------------------------------
    public boolean isExpired();
    public String getKey();
    public T getObject();

}
