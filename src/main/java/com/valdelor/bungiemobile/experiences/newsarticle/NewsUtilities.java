package com.valdelor.bungiemobile.experiences.newsarticle;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.index.ForumIndexActivity;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetCommentSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;

public class NewsUtilities {

    /**
     * Launches the appropriate comments activity for this news article
     * @param contract Contract of the news article
     * @param context Context with which to launch
     */
    public static void launchDefaultComments(BnetContentItemPublicContract contract, Context context) {
        // launch either the topic or the activity directly
        BnetCommentSummary commentSummary = contract.commentSummary;
        // Without a comment summary, no activity is launched at all.
        if (commentSummary != null) {
            String topicId = commentSummary.topicId;
            // A null topic id or "0" (any case) means the article has no topic of its own, so the
            // general news comments index opens instead.
            if (topicId != null && !topicId.equalsIgnoreCase("0")) {
                ForumTopicActivity.startActivity(context, topicId);
            } else {
                ForumIndexActivity.startActivityNewsComments(context);
            }
        }

    }
}
