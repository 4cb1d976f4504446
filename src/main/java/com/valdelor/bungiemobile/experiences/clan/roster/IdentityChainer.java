/*
 * The Chainer given to the roster's member loader, which applies no operators to the observable it
 * receives.
 */
package com.valdelor.bungiemobile.experiences.clan.roster;

import com.valdelor.core.data.Chainer;

import rx.Observable;

// Passes the observable through unchanged
public final class IdentityChainer implements Chainer {
    @Override public Observable call(Observable obs) {
        return obs;
    }
}
