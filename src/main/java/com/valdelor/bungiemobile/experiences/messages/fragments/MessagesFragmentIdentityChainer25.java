package com.valdelor.bungiemobile.experiences.messages.fragments;

import com.valdelor.core.data.Chainer;

import rx.Observable;

/**
 * Passes the loader's observable through unchanged via identityObservable25.
 */
public final class MessagesFragmentIdentityChainer25 implements Chainer {
    @Override
    public Observable call(Observable observable) { return MessagesFragment.identityObservable25(observable); }
}
