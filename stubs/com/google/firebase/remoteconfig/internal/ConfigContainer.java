// Stand-in for Firebase Remote Config's set of fetched values; none are fetched here.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
