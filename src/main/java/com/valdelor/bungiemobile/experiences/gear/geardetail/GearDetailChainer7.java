/*
 * Implements Chainer by forwarding the incoming Observable to a static GearDetailFragment method
 * and returning whatever that method produces.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail;

import com.valdelor.core.data.Chainer;

import rx.Observable;

public final class GearDetailChainer7 implements Chainer {
    @Override
    public final Observable call(Observable observable) {
        return GearDetailFragment.$r8$lambda$aLOxN_BPWztrghcHpsXkFoTv9hI(observable);
    }
}
