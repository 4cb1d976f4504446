/*
 * Contract for a keyed cache entry that can report its own expiry.
 */
package com.valdelor.core.datacache.cacheitems;

import java.io.Serializable;

public interface ICacheItem extends Serializable {

    boolean isExpired();

    String getKey();

    Object getObject();

}
