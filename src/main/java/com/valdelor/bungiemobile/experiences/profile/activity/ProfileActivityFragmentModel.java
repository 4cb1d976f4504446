/*
 * Holds the forum activity list, the likes and shares list and the account that
 * ProfileActivityFragment reads in updateViews. The lists are created once in the constructor and
 * refilled in place by the setters, so the getters never return null.
 */
package com.valdelor.bungiemobile.experiences.profile.activity;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the activity lists and account data for a user's profile
 */
public class ProfileActivityFragmentModel extends TorrinoLoaderModel {

    // Activity Lists
    private List<BnetActivityMessage> m_forumActivityMessages; // Recent activity
    private List<BnetActivityMessage> m_likesAndShares; // The list of likes and shares

    private BnetTorrinoAccount m_torrinoAccount;

    public ProfileActivityFragmentModel() {
        m_forumActivityMessages = new ArrayList<>();
        m_likesAndShares = new ArrayList<>();
    }

    public void setForumActivityMessages(@Nullable List<BnetActivityMessage> forumActivityMessages) {
        // The entries are copied into the existing list: a null argument leaves it empty, and
        // later changes to the caller's list do not reach the model.
        m_forumActivityMessages.clear();

        if (forumActivityMessages != null) {
            m_forumActivityMessages.addAll(forumActivityMessages);
        }
    }

    @NotNull
    public List<BnetActivityMessage> getForumActivityMessages() {
        // Returns the model's own list, not a copy, so a later setForumActivityMessages call
        // changes what earlier callers see.
        return m_forumActivityMessages;
    }

    public void setLikesAndShares(@Nullable List<BnetActivityMessage> likesAndShares) {
        m_likesAndShares.clear();

        if (likesAndShares != null) {
            m_likesAndShares.addAll(likesAndShares);
        }
    }

    @NotNull
    public List<BnetActivityMessage> getLikesAndShares() {
        return m_likesAndShares;
    }

    /**
     * May be set to null; getTorrinoAccount then returns null, and updateViews checks for that.
     */
    public void setTorrinoAccount(BnetTorrinoAccount torrinoAccount) {
        m_torrinoAccount = torrinoAccount;
    }

    public BnetTorrinoAccount getTorrinoAccount() {
        return m_torrinoAccount;
    }

}
