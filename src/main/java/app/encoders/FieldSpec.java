package app.encoders;

/* Names one field of an encoded object; JsonObjectWriter writes the name as the member's key. */
public final class FieldSpec {
    public final String name;

    public FieldSpec(String name) {
        this.name = name;
    }
}
