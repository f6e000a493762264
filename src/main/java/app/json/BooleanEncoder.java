/*
 * Writes a Boolean as a JSON true or false through the ValueWriter given as ctx.
 */
package app.json;

import app.encoders.PlainValueEncoder;
import app.encoders.ValueWriter;

public final class BooleanEncoder implements PlainValueEncoder {
    @Override
    public final void encode(Object pet, Object ctx) {
        ((ValueWriter) ctx).writeBoolean((Boolean) pet);
    }
}
