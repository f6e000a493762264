/*
 * Streams values as JSON text to a Writer through android.util.JsonWriter, choosing the shape of
 * each value from its runtime type. encodeValue is the recursive entry point: containers call it
 * again for each element or entry. An object with a registered ObjectFieldsEncoder gets that
 * encoder's members written between braces, and the encoder calls back into the put methods here.
 * Both encoder tables and the null-handling flag come from the constructor and are only read.
 * Methods return this so calls can be chained.
 */
package app.json;

import app.encoders.EncodeException;
import app.encoders.EncoderBase;
import app.encoders.FieldSpec;
import app.encoders.FieldWriter;
import app.encoders.ObjectFieldsEncoder;
import app.encoders.PlainValueEncoder;
import app.encoders.ValueWriter;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonObjectWriter implements FieldWriter, ValueWriter {
    public final HashMap objectEncoders;
    /**
     * When true, encodeNamedValue drops a null member entirely, name included.
     */
    public final boolean ignoreNullValues;
    public final MapEntryEncoder mapEntryEncoder;
    public final JsonWriter writer;
    public final HashMap valueEncoders;
    public final boolean open;

    public JsonObjectWriter(Writer writer, HashMap encoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.open = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = encoders;
        this.valueEncoders = valueEncoders;
        this.mapEntryEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Throws IllegalStateException when open is false; write paths call it before touching the
     * JsonWriter.
     */
    public final void ensureOpen() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    /**
     * Tests run in a fixed order and the first match wins: null, Number, arrays, Collection, Map,
     * registered object encoder, registered value encoder, enum, then the fallback encoder.
     * Collection and Map are tested before the tables, so an encoder registered for a collection
     * or map class is never consulted here.
     */
    public final JsonObjectWriter encodeValue(Object pet) {
        try {
            JsonWriter jsonWriter = this.writer;
            if (pet == null) {
                jsonWriter.nullValue();
                return this;
            }
            // Any Number subclass goes straight to JsonWriter.value(Number), ahead of any table
            // lookup.
            if (pet instanceof Number) {
                jsonWriter.value((Number) pet);
                return this;
            }
            Class cls = pet.getClass();
            if (cls.isArray()) {
                // A byte array becomes one Base64 string rather than a JSON array. Flag 2 is
                // Base64.NO_WRAP, so the text has no line breaks; for example, bytes {1,2,3}
                // become "AQID".
                if (pet instanceof byte[]) {
                    ensureOpen();
                    jsonWriter.value(Base64.encodeToString((byte[]) pet, 2));
                    return this;
                }
                jsonWriter.beginArray();
                if (pet instanceof int[]) {
                    for (int item : (int[]) pet) {
                        jsonWriter.value(item);
                    }
                } else if (pet instanceof long[]) {
                    for (long item : (long[]) pet) {
                        ensureOpen();
                        jsonWriter.value(item);
                    }
                } else if (pet instanceof double[]) {
                    for (double item : (double[]) pet) {
                        jsonWriter.value(item);
                    }
                } else if (pet instanceof boolean[]) {
                    for (boolean item : (boolean[]) pet) {
                        jsonWriter.value(item);
                    }
                } else if (pet instanceof Number[]) {
                    for (Number number : (Number[]) pet) {
                        encodeValue(number);
                    }
                } else {
                    for (Object obj : (Object[]) pet) {
                        encodeValue(obj);
                    }
                }
                jsonWriter.endArray();
                return this;
            }
            if (pet instanceof Collection) {
                Collection collection = (Collection) pet;
                jsonWriter.beginArray();
                for (Object item : collection) {
                    encodeValue(item);
                }
                jsonWriter.endArray();
                return this;
            }
            // Entries become object members named by their keys, and keys must be Strings. A
            // failed cast becomes an EncodeException naming the key and its class; for example, an
            // Integer key 7 gives "got 7 of type class java.lang.Integer".
            if (pet instanceof Map) {
                Map map = (Map) pet;
                jsonWriter.beginObject();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();
                    try {
                        encodeNamedValue(entry.getValue(), (String) key);
                    } catch (ClassCastException e) {
                        String s = String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass());
                        throw new EncodeException(s, e);
                    }
                }
                jsonWriter.endObject();
                return this;
            }
            // Lookup uses the exact runtime class, so a subclass of a registered type does not
            // match. The encoder writes members only; the braces around them are written here.
            EncoderBase encoder = (ObjectFieldsEncoder) this.objectEncoders.get(pet.getClass());
            if (encoder != null) {
                jsonWriter.beginObject();
                encoder.encode(pet, this);
                jsonWriter.endObject();
                return this;
            }
            // A value encoder writes one bare JSON value with no braces, for example by calling
            // writeString or writeBoolean on this writer.
            EncoderBase encoder2 = (PlainValueEncoder) this.valueEncoders.get(pet.getClass());
            if (encoder2 != null) {
                encoder2.encode(pet, this);
                return this;
            }
            // An enum with no registered encoder is written as its NumberedEnum number when it
            // implements that interface, otherwise as its constant name.
            if (pet instanceof Enum) {
                if (pet instanceof NumberedEnum) {
                    int n = ((NumberedEnum) pet).getNumber();
                    ensureOpen();
                    jsonWriter.value(n);
                    return this;
                }
                String name = ((Enum) pet).name();
                ensureOpen();
                jsonWriter.value(name);
                return this;
            }
            jsonWriter.beginObject();
            this.mapEntryEncoder.encode(pet, this);
            throw null;
        } catch (Throwable thrown) {
            // Every failure, checked or unchecked, leaves through rethrow unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Writes one object member. With ignoreNullValues set, a null value writes nothing, not even
     * the name; otherwise it is written as name: null. A non-null value goes through encodeValue
     * after the name.
     */
    public final JsonObjectWriter encodeNamedValue(Object pet, String str) {
        try {
            if (this.ignoreNullValues) {
                if (pet == null) {
                    return this;
                }
                ensureOpen();
                this.writer.name(str);
                encodeValue(pet);
                return this;
            }
            ensureOpen();
            this.writer.name(str);
            if (pet == null) {
                this.writer.nullValue();
                return this;
            }
            encodeValue(pet);
            return this;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final FieldWriter putBoolean(FieldSpec descriptor, boolean value) {
        try {
            String name = descriptor.name;
            ensureOpen();
            this.writer.name(name);
            ensureOpen();
            this.writer.value(value);
            return this;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final FieldWriter putDouble(FieldSpec descriptor, double value) {
        try {
            String name = descriptor.name;
            ensureOpen();
            this.writer.name(name);
            ensureOpen();
            this.writer.value(value);
            return this;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final FieldWriter putInt(FieldSpec descriptor, int value) {
        try {
            String name = descriptor.name;
            ensureOpen();
            this.writer.name(name);
            ensureOpen();
            this.writer.value(value);
            return this;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final FieldWriter putLong(FieldSpec descriptor, long value) {
        try {
            String name = descriptor.name;
            ensureOpen();
            this.writer.name(name);
            ensureOpen();
            this.writer.value(value);
            return this;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final FieldWriter putObject(FieldSpec descriptor, Object obj) {
        encodeNamedValue(obj, descriptor.name);
        return this;
    }

    @Override
    public final ValueWriter writeString(String str) {
        try {
            ensureOpen();
            this.writer.value(str);
            return this;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final ValueWriter writeBoolean(boolean value) {
        try {
            ensureOpen();
            this.writer.value(value);
            return this;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /* Passes checked exceptions from JsonWriter on without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
