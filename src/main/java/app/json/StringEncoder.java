/*
 * Writes a String as a JSON string through the ValueWriter given as ctx.
 */
package app.json;

import app.encoders.PlainValueEncoder;
import app.encoders.ValueWriter;

public final class StringEncoder implements PlainValueEncoder {
    @Override
    public final void encode(Object pet, Object ctx) {
        ((ValueWriter) ctx).writeString((String) pet);
    }
}
