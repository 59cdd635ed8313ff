// Stand-in for Crashlytics' remote config rollouts listener.
package com.google.firebase.crashlytics.internal;

public class CrashlyticsRemoteConfigListener {
}
