/*
 * Holds the encoder tables a JSON writer consults. encoders maps types that are written as JSON
 * objects member by member, and valueEncoders maps types that are written as one JSON value.
 * String, Boolean and Date start out as value types, and registering a class moves it into the
 * object table.
 */
package app.json;

import app.config.EncoderRegistry;
import app.encoders.ObjectFieldsEncoder;
import app.encoders.PlainValueEncoder;
import app.encoders.ValueWriter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonDataEncoderBuilder implements EncoderRegistry<JsonDataEncoderBuilder> {
    public static final MapEntryEncoder objectFallback = new MapEntryEncoder(0);
    public static final StringEncoder stringEncoder = new StringEncoder();
    public static final BooleanEncoder booleanEncoder = new BooleanEncoder();
    public static final DateEncoder dateEncoder = new DateEncoder();
    public final MapEntryEncoder fallbackEncoder = objectFallback;
    public final HashMap encoders = new HashMap();
    public boolean ignoreNullValues = false;
    public final HashMap valueEncoders = new HashMap();

    /**
     * Each put is paired with a remove from the other map, so each class stays in at most one
     * table. registerEncoder does the same in reverse.
     */
    public JsonDataEncoderBuilder() {
        valueEncoders.put(String.class, stringEncoder);
        encoders.remove(String.class);
        valueEncoders.put(Boolean.class, booleanEncoder);
        encoders.remove(Boolean.class);
        valueEncoders.put(Date.class, dateEncoder);
        encoders.remove(Date.class);
    }

    public final EncoderRegistry registerEncoder(Class cls, ObjectFieldsEncoder encoder) {
        encoders.put(cls, encoder);
        valueEncoders.remove(cls);
        return this;
    }

    public static final class DateEncoder implements PlainValueEncoder {
        public static final SimpleDateFormat dateFormat;

        static {
            // The literal 'Z' together with the UTC time zone gives ISO-8601 UTC text with
            // milliseconds. For example, the epoch instant formats as 1970-01-01T00:00:00.000Z.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void encode(Object pet, Object ctx) {
            ((ValueWriter) ctx).writeString(dateFormat.format((Date) pet));
        }
    }
}
