package com.valdelor.bungiemobile.experiences.forums.listeners;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

/**
 * The older forum screens' post actions (their PostClickListener; that name holds the current
 * app's form, on the current client's posts and with group actions): the older topic screen's
 * activity answers them.
 */
public interface ForumPostClickListener {
    void onQuote(BnetPostResponse post);

    void onReply(BnetPostResponse post);

    void onShare(BnetPostResponse post);

    void onEdit(BnetPostResponse post);

    void onOpenInBrowser(BnetPostResponse post);

    void onViewAuthorsProfile(BnetPostResponse post);

    void onMessageAuthor(BnetGeneralUser author);

    void onClickMediaThumbnail(String url);
}
