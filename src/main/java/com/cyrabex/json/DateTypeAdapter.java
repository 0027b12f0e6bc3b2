/*
 * Gson factory that supplies a Date adapter and declines every other type. Writing formats with
 * the server pattern. Reading tries that pattern first, then ISO 8601, and fails only when neither
 * parses.
 */
package com.cyrabex.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads and writes java.util.Date as the server's "yyyy-MM-dd HH:mm:ss" in the device's time zone.
 * It also reads ISO 8601 dates; null and empty strings read as null.
 */
public class DateTypeAdapter implements TypeAdapterFactory {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so other adapters take
        // over.
        if (type.getRawType() != Date.class) {
            return null;
        }
        return (TypeAdapter<T>) new TypeAdapter<Date>() {
            @Override
            public void write(JsonWriter out, Date value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    // A new formatter per call means SimpleDateFormat, which holds mutable state,
                    // is never shared between threads; Locale.US keeps digits and separators
                    // fixed.
                    out.value(new SimpleDateFormat(PATTERN, Locale.US).format(value));
                }
            }

            @Override
            public Date read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                String text = in.nextString();
                if (text.isEmpty()) {
                    return null;
                }
                try {
                    return new SimpleDateFormat(PATTERN, Locale.US).parse(text);
                } catch (ParseException ignored) {
                    // not the server's pattern: try ISO 8601 below
                }
                try {
                    // The ParsePosition starts at 0 so the string is parsed from its beginning.
                    return ISO8601Utils.parse(text, new ParsePosition(0));
                } catch (ParseException e) {
                    // The exception carries the text that failed to parse, with the ISO parser's
                    // error as its cause.
                    throw new JsonSyntaxException(text, e);
                }
            }
        };
    }
}
