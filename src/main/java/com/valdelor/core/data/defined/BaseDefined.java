/*
 * Serializable root for wrappers built from definitions; the constructor accepts profile data and
 * caches but keeps neither.
 */
package com.valdelor.core.data.defined;

import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse;
import com.valdelor.core.data.DefinitionCaches;

import java.io.Serializable;

public abstract class BaseDefined implements Serializable {

    public BaseDefined(final BnetDestinyProfileResponse profileData, final DefinitionCaches defCache) {
    }
}
