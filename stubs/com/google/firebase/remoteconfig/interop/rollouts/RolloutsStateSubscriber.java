// Stand-in for Firebase Remote Config's rollouts listener type.
package com.google.firebase.remoteconfig.interop.rollouts;

public interface RolloutsStateSubscriber {
}
