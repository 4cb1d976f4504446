/*
 * A ConcurrentRequester for advisor data that passes its context and clear-cache listener to the
 * base class and tracks pending GetAdvisorsForCurrentCharacter requests by key.
 */
package com.valdelor.bungiemobile.data.providers.advisors;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.ConcurrentRequester;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;

import java.util.HashMap;
import java.util.Map;

public class AdvisorsRequester extends ConcurrentRequester {

    /**
     * Maps a request key to its service request.
     */
    private final Map<String, BnetServiceRequestDestiny.GetAdvisorsForCurrentCharacter> m_advisorRequest = new HashMap<>();

    public AdvisorsRequester(Context context, ClearCacheListener clearCacheListener) {
        super(context, clearCacheListener);
    }
}
