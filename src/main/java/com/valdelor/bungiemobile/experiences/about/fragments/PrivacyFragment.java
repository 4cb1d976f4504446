/*
 * Builds a FirehoseFragmentLegacy that receives a fixed privacy-page content tag through its
 * arguments bundle.
 */
package com.valdelor.bungiemobile.experiences.about.fragments;

import android.os.Bundle;

import com.valdelor.bungiemobile.experiences.common.base.firehose.FirehoseFragmentLegacy;

public class PrivacyFragment extends FirehoseFragmentLegacy {
    private static final String CONTENT_TAG_PRIVACY = "torrino privacy page";

    /**
     * Create a fragment showing the privacy page
     */
    public static PrivacyFragment newInstance() {
        final PrivacyFragment fragment = new PrivacyFragment();

        final Bundle args = new Bundle();
        // Passing the tag in the arguments means it survives the system recreating the fragment.
        args.putString(ARG_CONTENT_TAG, CONTENT_TAG_PRIVACY);
        fragment.setArguments(args);

        return fragment;
    }
}
