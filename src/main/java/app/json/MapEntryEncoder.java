/*
 * Encodes objects as JSON object members through a FieldWriter: one instance either refuses the
 * value outright or treats it as a Map.Entry and writes its key and value as two named fields.
 */
package app.json;

import app.encoders.EncodeException;
import app.encoders.FieldWriter;
import app.encoders.ObjectFieldsEncoder;
import app.fields.MapEntryFields;

import java.util.Map;

/* Kind 0 rejects types without a registered encoder; any other kind writes a map entry as key and value fields. */
public final class MapEntryEncoder implements ObjectFieldsEncoder {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object pet, Object ctx) {
        switch (this.kind) {
            case 0:
                throw new EncodeException("Couldn't find encoder for type " + pet.getClass().getCanonicalName());
            default:
                // In any non-zero kind the value must be a Map.Entry and ctx a FieldWriter, or
                // these casts throw ClassCastException.
                Map.Entry entry = (Map.Entry) pet;
                FieldWriter context = (FieldWriter) ctx;
                context.putObject(MapEntryFields.KEY, entry.getKey());
                context.putObject(MapEntryFields.VALUE, entry.getValue());
                return;
        }
    }
}
