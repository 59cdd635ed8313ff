// Stand-in for Firebase's app object.
package com.google.firebase;

public class FirebaseApp {
}
