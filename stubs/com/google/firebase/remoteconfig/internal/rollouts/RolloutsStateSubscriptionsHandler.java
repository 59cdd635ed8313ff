// Stand-in for Firebase Remote Config's rollouts publisher; there are no rollouts to publish.
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import unnamed.Config;

public class RolloutsStateSubscriptionsHandler {
    public static void a(RolloutsStateSubscriptionsHandler handler, Config task, RolloutsStateSubscriber subscriber, ConfigContainer container) {
    }
}
