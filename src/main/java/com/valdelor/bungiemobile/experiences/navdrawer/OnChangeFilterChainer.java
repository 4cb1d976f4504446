/*
 * Filters an observable with the RxUtils.onChange() predicate; the nav drawer uses it on its
 * account list loader.
 */
package com.valdelor.bungiemobile.experiences.navdrawer;

import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.core.data.Chainer;

import rx.Observable;

/**
 * This chainer only lets changed values through.
 */
public final class OnChangeFilterChainer implements Chainer {

    @Override
    public Observable call(final Observable o) {
        return o.filter(RxUtils.onChange());
    }

}
