/*
 * Calls into the native core by reflection on the NativeWrapper singleton, looking up its
 * "Process" methods by parameter types. processImages first copies each CoreImageData into a new
 * ImageResult, so the core receives its own type.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;

import com.ralnevio.core.ImageResult;
import com.ralnevio.core.NativeWrapper;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import unnamed.BuildFlags;
import unnamed.CoreChecks;
import unnamed.SdkLogger;

public final class NativeCore extends NativeCoreBase {
    public NativeCore() {
    }

    public static String processData(Context context, int n, byte[] arrby, String string) {
        Object object2 = NativeCore.getNativeWrapper();
        // Uses the four-argument Process(Context, int, byte[], String) and casts its return value
        // to String.
        return (String)BuildFlags.invokeMethod(object2, BuildFlags.findMethod(object2, "Process", Context.class, Integer.TYPE, byte[].class, String.class), context, n, arrby, string);
    }

    public static String processImages(int n, CoreImageData[] arrcoreImageData, String string) {
        Object[] arrobject = (Object[])Array.newInstance(ImageResult.class, arrcoreImageData.length);
        // copy the public fields of each image into the core's ImageResult type
        for (int n2 = 0; n2 < arrcoreImageData.length; ++n2) {
            CoreImageData coreImageData = arrcoreImageData[n2];
            Object imageResult = null;
            try {
                imageResult = ImageResult.class.newInstance();
            }
            catch (InstantiationException | IllegalAccessException exception) {
                ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfoError(exception);
            }
            // If ImageResult cannot be created, the slot stays null and the core receives a null
            // entry.
            if (imageResult != null) {
                // Fields are matched by name: each public non-final field of CoreImageData is
                // copied into the ImageResult field of the same name. A field that ImageResult
                // lacks is logged and skipped.
                for (Field field : coreImageData.getClass().getFields()) {
                    if (Modifier.isFinal(field.getModifiers())) continue;
                    try {
                        ImageResult.class.getField(field.getName()).set(imageResult, field.get(coreImageData));
                    }
                    catch (IllegalAccessException | NoSuchFieldException throwable) {
                        ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfoError(throwable);
                    }
                }
            }
            Array.set(arrobject, n2, imageResult);
        }
        Object nativeWrapper = NativeCore.getNativeWrapper();
        Class arrayClass = arrobject.getClass();
        // The five-argument Process is given a null Context and a null trailing byte array.
        return (String)BuildFlags.invokeMethod(nativeWrapper, BuildFlags.findMethod(nativeWrapper, "Process", Context.class, Integer.TYPE, arrayClass, String.class, byte[].class), null, n, arrobject, string, null);
    }

    public static Object getNativeWrapper() {
        Object object = BuildFlags.invokeMethod(null, BuildFlags.findStaticMethod(NativeWrapper.class, "getNativeWrapper"));
        if (object != null) {
            return object;
        }
        // A null wrapper is reported through CoreChecks.fail; if fail returns, the caller gets
        // null.
        CoreChecks.fail("API and Core versions are not compatible");
        return null;
    }
}
