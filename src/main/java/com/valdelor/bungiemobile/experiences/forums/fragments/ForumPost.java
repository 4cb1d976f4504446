/*
 * Holds one post's display state in a threaded forum view: the post response, its parent and
 * depth, expansion flags, a bit set of expanded spoilers, reply paging counters, the loaded
 * replies and the ids of its reply and rate requests. The fields are package-private, so classes
 * in this package read and write them directly. m_expandCollapseAnimPlayed starts as true and
 * m_spoilersExpanded starts empty.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;

import java.util.BitSet;
import java.util.List;
import java.util.Map;

public class ForumPost {
    ForumPost               m_parent;
    int                     m_depth;
    BnetPostResponse        m_bnetPost;
    boolean                 m_expanded;
    boolean                 m_inlineMediaExpanded;
    boolean                 m_isLastReply;
    boolean                 m_expandCollapseAnimPlayed = true;
    BitSet                  m_spoilersExpanded = new BitSet();
    int                     m_numUnshownReplies;
    int                     m_replyPage;
    List<ForumPost>         m_replies;
    Map<String, Integer>    m_replyDepths;
    int                     m_replyRequestId;
    int                     m_rateRequestId;
}
