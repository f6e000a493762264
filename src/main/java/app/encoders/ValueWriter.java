package app.encoders;

/* Takes one bare value for a PlainValueEncoder; each call returns the writer for chaining. */
public interface ValueWriter {
    ValueWriter writeString(String str);

    ValueWriter writeBoolean(boolean value);
}
