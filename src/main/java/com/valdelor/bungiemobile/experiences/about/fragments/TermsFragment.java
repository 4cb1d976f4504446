/*
 * Builds a FirehoseFragmentLegacy that receives a fixed terms-page content tag through its
 * arguments bundle.
 */
package com.valdelor.bungiemobile.experiences.about.fragments;

import android.os.Bundle;

import com.valdelor.bungiemobile.experiences.common.base.firehose.FirehoseFragmentLegacy;

public class TermsFragment extends FirehoseFragmentLegacy {
    private static final String CONTENT_TAG_TERMS = "torrino terms page";

    /**
     * Create a fragment showing the terms page
     */
    public static TermsFragment newInstance() {
        final TermsFragment fragment = new TermsFragment();

        final Bundle args = new Bundle();
        // Passing the tag in the arguments means it survives the system recreating the fragment.
        args.putString(ARG_CONTENT_TAG, CONTENT_TAG_TERMS);
        fragment.setArguments(args);

        return fragment;
    }
}
