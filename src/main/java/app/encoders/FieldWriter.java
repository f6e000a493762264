package app.encoders;

/* Takes an encoded object's members one named field at a time; each call returns the writer for chaining. */
public interface FieldWriter {
    FieldWriter putBoolean(FieldSpec descriptor, boolean value);

    FieldWriter putDouble(FieldSpec descriptor, double value);

    FieldWriter putInt(FieldSpec descriptor, int value);

    FieldWriter putLong(FieldSpec descriptor, long value);

    FieldWriter putObject(FieldSpec descriptor, Object obj);
}
