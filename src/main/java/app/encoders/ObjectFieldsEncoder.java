package app.encoders;

/* Writes an object's members as named fields through the FieldWriter given as ctx. */
public interface ObjectFieldsEncoder extends EncoderBase {
}
