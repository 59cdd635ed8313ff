// Stand-in for Firebase's component discovery: a registrar is made from its class name.
package com.google.firebase.components;

public class ComponentDiscovery {
    public static Object a(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
