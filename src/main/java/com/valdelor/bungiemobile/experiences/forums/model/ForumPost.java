/*
 * Wraps one post response with the view state of a threaded reply tree: a link to the parent it
 * was loaded under, its loaded replies in order, its depth, reply paging count and expansion
 * flags, plus the loader tags ForumTopicModel stores while requests for this post are running.
 */
package com.valdelor.bungiemobile.experiences.forums.model;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;

import java.util.BitSet;
import java.util.List;

public class ForumPost {
    public ForumPost(BnetPostResponse post) {
        m_bnetPost = post;
        m_parentPost = null;
    }
    public ForumPost(BnetPostResponse post, ForumPost parentPost) {
        m_bnetPost = post;
        m_parentPost = parentPost;
    }

    public void setBnetPost(BnetPostResponse newPost) {
        m_bnetPost = newPost;
    }

    /**
     * True only when a reply count is known and fewer replies are held; for example, 4 held of 10
     * gives true.
     */
    public boolean getHasMoreReplies() {
        return m_bnetPost.getReplyCount() != null && m_replies.size() < m_bnetPost.getReplyCount();
    }

    public List<String> getReplyPostIds() {
        return m_replies.getKeys();
    }

    public BnetPostResponse m_bnetPost;

    public String m_hideLoaderIndex;

    public String m_rateLoaderIndex;

    public String m_replyLoaderIndex;

    public final ForumPost m_parentPost;

    public final OrderedMap<String, ForumPost> m_replies = new OrderedMap<>();

    public final BitSet m_spoilersExpanded = new BitSet();

    public int m_depth = 0;

    public int m_replyPagesLoaded = 0;

    public boolean m_repliesExpanded = false;

    public boolean m_expandCollapseAnimPlayed = true;

    public boolean m_inlineMediaExpanded = false;
}
