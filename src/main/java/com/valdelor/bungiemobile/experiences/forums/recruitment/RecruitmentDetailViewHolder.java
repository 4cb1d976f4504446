/*
 * Fills a recruitment post's status line, conversation button and details line from its
 * recruitment detail, the post and the signed-in user. bind picks one status text in priority
 * order: approved, locked for replies, open slot count, or else hidden. userIsInFireteam decides
 * whether the user is the author or a fireteam member. append joins detail phrases with single
 * spaces.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ForumPostRecruitmentDetailBinding;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetForumRecruitmentDetail;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumRecruitmentIntensityLabel;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumRecruitmentToneLabel;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.List;

public class RecruitmentDetailViewHolder {
    public TextView m_statusView;
    public TextView m_detailsView;
    public Button m_conversationButton;

    public RecruitmentDetailViewHolder(ForumPostRecruitmentDetailBinding binding) {
        m_statusView = binding.RECRUITMENTDETAILStatus;
        m_detailsView = binding.RECRUITMENTDETAILDetails;
        m_conversationButton = binding.RECRUITMENTDETAILConversationButton;
    }

    public void bind(BnetForumRecruitmentDetail detail, BnetPostResponse post, BnetUserDetail currentUser, View.OnClickListener conversationButton) {
        final Context ctx = m_statusView.getContext();

        m_statusView.setVisibility(View.VISIBLE);
        // Approved beats locked, and locked beats the slot count. With no detail and no lock, the
        // status is hidden. post must be non-null whenever the detail is not approved.
        if (detail != null && Boolean.TRUE.equals(detail.getApproved())) {
            m_statusView.setText(R.string.FORUMS_recruitment_status_approved);
        } else if (Boolean.TRUE.equals(post.getLockedForReplies())) {
            m_statusView.setText(R.string.FORUMS_recruitment_status_locked);
        } else if (detail != null) {
            final Resources res = ctx.getResources();
            // The slot count both picks the plural form and fills in the number; for example, 1
            // remaining selects the singular text.
            m_statusView.setText(res.getQuantityString(R.plurals.FORUMS_recruitment_item_slots_open, detail.getPlayerSlotsRemaining(), detail.getPlayerSlotsRemaining()));
        } else {
            m_statusView.setVisibility(View.GONE);
        }

        if (detail != null) {
            // The conversation button appears only for the author or a fireteam member, and only
            // on an approved recruitment that has a conversation id.
            if (userIsInFireteam(detail, post, currentUser) && Boolean.TRUE.equals(detail.getApproved()) && !TextUtils.isEmpty(detail.getConversationId())) {
                m_conversationButton.setVisibility(View.VISIBLE);
                m_conversationButton.setOnClickListener(conversationButton);
            }

            String details = "";
            // Phrases join in a fixed order: mic, tone, intensity. A tone or intensity equal to
            // None adds nothing. For example, mic required plus a tone gives two phrases separated
            // by one space.
            if (Boolean.TRUE.equals(detail.getMicrophoneRequired())) {
                details = append(details, ctx.getString(R.string.FORUMS_recruitment_detail_mic_required));
            }
            if (!BnetForumRecruitmentToneLabel.None.equals(detail.getTone())) {
                details = append(details, RecruitmentUtil.getToneString(detail.getTone(), ctx));
            }
            if (!BnetForumRecruitmentIntensityLabel.None.equals(detail.getIntensity())) {
                details = append(details, RecruitmentUtil.getIntensityString(detail.getIntensity(), ctx));
            }
            if (!TextUtils.isEmpty(details)) {
                m_detailsView.setText(details);
                m_detailsView.setVisibility(View.VISIBLE);
            } else {
                m_detailsView.setVisibility(View.GONE);
            }
        } else {
            m_detailsView.setVisibility(View.GONE);
        }
    }

    public static boolean userIsInFireteam(BnetForumRecruitmentDetail detail, BnetPostResponse post, BnetUserDetail user) {
        // A null user is never in the fireteam. The author check comes first, then each fireteam
        // member's membership id is compared. A non-null user needs a non-null author id and a
        // non-null fireteam list.
        if (user != null) {
            if (post.getAuthorMembershipId().equals(user.getUser().getMembershipId())) {
                return true;
            }
            for (BnetGeneralUser fireteamUser : detail.getFireteam()) {
                if (fireteamUser.getMembershipId().equals(user.getUser().getMembershipId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private String append(String original, String addition) {
        // Adds a space only between phrases: append("", "A") gives "A", and append("A", "B") gives
        // "A B".
        if (!TextUtils.isEmpty(original)) {
            original += " ";
        }
        original += addition;
        return original;
    }
}
