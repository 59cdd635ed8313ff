// Stand-in for Zendesk's date adapter: dates as ISO 8601 text in UTC; Zendesk itself is not rebuilt.
package com.zendesk.service;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.JsonReader;
import unnamed.JsonWriter;
import unnamed.TypeAdapter;

public class ZendeskDateTypeAdapter extends TypeAdapter {
    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public Object read(JsonReader reader) {
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        String text = reader.nextString();
        try {
            return format().parse(text);
        } catch (ParseException e) {
            throw new com.google.gson.JsonSyntaxException(text, e);
        }
    }

    @Override
    public void write(JsonWriter writer, Object value) {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(format().format((Date) value));
        }
    }
}
