package app.encoders;

/* Writes an object as one bare JSON value through the ValueWriter given as ctx. */
public interface PlainValueEncoder extends EncoderBase {
}
