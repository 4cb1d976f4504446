/*
 * Chainer for the clan search fragment's membership-types loader that adds no operators: call
 * returns the same Observable instance it receives.
 */
package com.valdelor.bungiemobile.experiences.clans;

import androidx.annotation.NonNull;

import com.valdelor.core.data.Chainer;

import rx.Observable;

// Passes the observable through unchanged
final class ObservableIdentityChainer implements Chainer {
    @NonNull
    private static Observable passThrough(@NonNull Observable observable) {
        return observable;
    }

    @Override
    public final Observable call(Observable observable) {
        return passThrough(observable);
    }
}
