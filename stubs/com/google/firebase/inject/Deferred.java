// Stand-in for Firebase's deferred component: handlers run when the component becomes available.
package com.google.firebase.inject;

public interface Deferred {
    interface DeferredHandler {
        void handle(Provider provider);
    }
}
