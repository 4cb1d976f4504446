/*
 * Marker type: an rx Subscription that declares no members of its own.
 */
package com.airbnb.rxgroups;

import rx.Subscription;

public interface RequestSubscription extends Subscription {
}
