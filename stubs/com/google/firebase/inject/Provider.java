// Stand-in for Firebase's provider interface.
package com.google.firebase.inject;

public interface Provider {
    Object get();
}
