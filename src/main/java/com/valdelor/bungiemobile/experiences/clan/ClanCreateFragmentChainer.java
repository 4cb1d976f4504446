/*
 * Passes the response observable through unchanged, so subscribers receive the source's emissions
 * as they are.
 */
package com.valdelor.bungiemobile.experiences.clan;

import com.valdelor.core.data.Chainer;

import rx.Observable;

public final class ClanCreateFragmentChainer implements Chainer {
    @Override
    public final Observable call(Observable response) {
        return response;
    }
}
