package com.valdelor.bungiemobile.experiences.messages.fragments;

import com.valdelor.core.data.Chainer;

import rx.Observable;

/**
 * Passes the loader's observable through unchanged via identityObservable10.
 */
public final class MessagesFragmentIdentityChainer10 implements Chainer {
    @Override
    public Observable call(Observable observable) { return MessagesFragment.identityObservable10(observable); }
}
