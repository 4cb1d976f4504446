/*
 * Callback contract through which post views report user actions. Most callbacks receive the whole
 * post response, and editing also takes the owning group. The author, media and group callbacks
 * receive only a user, a URL string or a group.
 */
package com.valdelor.bungiemobile.experiences.forums.listeners;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;

public interface PostClickListener {
    void onQuote(BnetPostResponse post);

    void onReply(BnetPostResponse post);

    void onShare(BnetPostResponse post);

    void onEdit(BnetPostResponse post, BnetGroupResponse group);

    void onOpenInBrowser(BnetPostResponse post);

    void onViewAuthorsProfile(BnetPostResponse post);

    void onMessageAuthor(BnetGeneralUser author);

    void onClickMediaThumbnail(String mediaUrl);

    void onGroup(BnetGroupResponse group);
}
