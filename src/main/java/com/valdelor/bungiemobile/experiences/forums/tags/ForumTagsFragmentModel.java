/*
 * Holds the popular tag strings that the loader writes and the fragment reads.
 */
package com.valdelor.bungiemobile.experiences.forums.tags;

import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetTagResponse;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ForumTagsFragmentModel extends TorrinoLoaderModel {
    /**
     * Never null. populateTags refills this same list, and getPopularTags returns it directly
     * rather than a copy.
     */
    @NotNull
    private List<String> m_popularTags = new ArrayList<>();

    @NotNull
    public List<String> getPopularTags() {
        return m_popularTags;
    }

    /**
     * Replaces the list contents instead of appending, and a null result leaves the list empty.
     * Each tag's text is stored with ForumUtils.tagWithHash already applied.
     */
    public void populateTags(@Nullable List<BnetTagResponse> result) {
        m_popularTags.clear();
        if (result != null) {
            for (BnetTagResponse resp : result) {
                m_popularTags.add(ForumUtils.tagWithHash(resp.tagText));
            }
        }
    }
}
