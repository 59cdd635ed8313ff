/*
 * Adapts a DataTransceiver to DataTransceiverWrapper by converting between the core's objects and
 * RequestResponseData. send copies the public non-final fields of the incoming object into a
 * RequestResponseData by name and lets the transceiver handle it. It then copies the reply's
 * fields into a new RequestResponse the same way.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.core.RequestResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import unnamed.Logger2;

public final class ReflectiveTransceiverWrapper
implements CoreWrapper.DataTransceiverWrapper {
    public final CoreWrapper.DataTransceiver transceiver;

    public ReflectiveTransceiverWrapper(CoreWrapper.DataTransceiver coreWrapper$DataTransceiver) {
        this.transceiver = coreWrapper$DataTransceiver;
    }

    @Override
    public final Object send(Object object) {
        RequestResponseData requestResponseData = new RequestResponseData();
        Field[] arrfield = object.getClass().getFields();
        int n = arrfield.length;
        for (int i = 0; i < n; ++i) {
            Field field = arrfield[i];
            if (Modifier.isFinal(field.getModifiers()) || Modifier.isStatic(field.getModifiers())) continue;
            try {
                // A field missing on RequestResponseData is logged and skipped, and the remaining
                // fields are still copied.
                RequestResponseData.class.getField(field.getName()).set(requestResponseData, field.get(object));
            }
            catch (IllegalAccessException | NoSuchFieldException throwable) {
                Logger2.logError(throwable);
            }
        }
        RequestResponseData response = this.transceiver.send(requestResponseData);
        // A null reply from the transceiver throws NullPointerException here.
        response.getClass();
        Object object2 = null;
        try {
            object2 = RequestResponse.class.newInstance();
        }
        catch (IllegalAccessException | InstantiationException throwable) {
            Logger2.logError(throwable);
        }
        // If RequestResponse cannot be instantiated, send returns null.
        if (object2 != null) {
            Field[] arrfield2 = response.getClass().getFields();
            n = arrfield2.length;
            for (int i = 0; i < n; ++i) {
                Field field = arrfield2[i];
                if (Modifier.isFinal(field.getModifiers()) || Modifier.isPrivate(field.getModifiers())) continue;
                try {
                    RequestResponse.class.getField(field.getName()).set(object2, field.get(response));
                }
                catch (IllegalAccessException | NoSuchFieldException throwable) {
                    Logger2.logError(throwable);
                }
            }
        }
        return object2;
    }
}
