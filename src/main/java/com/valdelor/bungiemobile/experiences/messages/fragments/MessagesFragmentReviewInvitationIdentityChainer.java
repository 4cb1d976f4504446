package com.valdelor.bungiemobile.experiences.messages.fragments;

import com.valdelor.core.data.Chainer;

import rx.Observable;

/**
 * Passes the loader's observable through unchanged via identityObservableForReviewInvitation.
 */
public final class MessagesFragmentReviewInvitationIdentityChainer implements Chainer {
    @Override
    public Observable call(Observable observable) { return MessagesFragment.identityObservableForReviewInvitation(observable); }
}
