package app.fields;

import app.encoders.FieldSpec;

/* The two fields a map entry is written as. */
public final class MapEntryFields {
    public static final FieldSpec KEY = new FieldSpec("key");
    public static final FieldSpec VALUE = new FieldSpec("value");

    private MapEntryFields() {
    }
}
