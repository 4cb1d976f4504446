package com.valdelor.bungiemobile.experiences.disabled;

import com.valdelor.bungiemobile.R;

/**
 * Shown in place of a feature that the signed-in account may not use because of its age
 * restriction (messages, clan chat, clan search, email settings).
 */
public class RestrictedFragment extends DisabledFragment {

    @Override
    protected int getExplanation() {
        return R.string.DISABLED_restricted_explanation;
    }
}
