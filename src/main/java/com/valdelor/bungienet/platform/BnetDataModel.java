/*
 * Serializable base for data models, keeping a nullable cached hash that only subclasses can read
 * or set.
 */
package com.valdelor.bungienet.platform;

import java.io.Serializable;

public abstract class BnetDataModel implements Serializable {
    private Integer m_hashCode;

    protected final Integer getM_hashCode() {
        return m_hashCode;
    }

    protected final void setM_hashCode(Integer newHash) {
        m_hashCode = newHash;
    }
}
