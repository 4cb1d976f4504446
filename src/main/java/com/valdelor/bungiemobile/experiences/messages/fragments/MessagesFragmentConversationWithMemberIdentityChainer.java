/*
 * Hands the Chainer's observable to MessagesFragment's static conversation-with-member step and
 * returns whatever that method gives back.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import com.valdelor.core.data.Chainer;

import rx.Observable;

/**
 * Passes the loader's observable through unchanged via identityObservableForConversationWithMember.
 */
public final class MessagesFragmentConversationWithMemberIdentityChainer implements Chainer {
    @Override
    public Observable call(Observable observable) { return MessagesFragment.identityObservableForConversationWithMember(observable); }
}
