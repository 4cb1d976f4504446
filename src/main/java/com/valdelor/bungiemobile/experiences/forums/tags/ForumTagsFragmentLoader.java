/*
 * Fetches popular forum tags from the forum service and, on success, copies them into the model.
 */
package com.valdelor.bungiemobile.experiences.forums.tags;

import android.content.Context;

import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetTagResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderForum;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

public class ForumTagsFragmentLoader extends BnetServiceLoaderForum.GetPopularTags<ForumTagsFragmentModel> {
    private static final int NUM_POPULAR_TAGS = 100;

    public ForumTagsFragmentLoader(@NotNull Context context) {
        // Asks for NUM_POPULAR_TAGS (100) tags, passed as the string "100". The second argument is
        // the epoch instant, DateTime(0), formatted by Joda's toString as an ISO-8601 timestamp.
        super(context, String.valueOf(NUM_POPULAR_TAGS), new DateTime(0L).toString());
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull ForumTagsFragmentModel model, @Nullable List<BnetTagResponse> result) {
        model.populateTags(result);
    }

    /**
     * A failure leaves the model's tag list as it was.
     */
    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull ForumTagsFragmentModel model, @Nullable BnetPlatformErrorCodes errorCode, @Nullable String message) {
    }
}
