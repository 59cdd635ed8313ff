// Stand-in for Firebase Sessions' session event.
package com.google.firebase.sessions;

public class SessionEvent {
}
