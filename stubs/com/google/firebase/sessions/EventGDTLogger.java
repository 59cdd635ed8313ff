// Stand-in for Firebase Sessions' event logger; the event is encoded nowhere and sent nowhere.
package com.google.firebase.sessions;

public class EventGDTLogger {
    public static Object a(EventGDTLogger logger, SessionEvent event) {
        return new byte[0];
    }
}
