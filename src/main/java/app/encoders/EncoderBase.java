package app.encoders;

/* Writes one object through the writer given as ctx: a FieldWriter for its members or a ValueWriter for one value. */
public interface EncoderBase {
    void encode(Object pet, Object ctx);
}
