package app.json;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Reads report values from JSON; a reader of one kind reads the next value its own way. */
public final class BindViewsTask {
    public interface Reader {
        Object read(JsonReader jsonReader) throws IOException;
    }

    /** Reads the next value as it stands: an object as a map, an array as a list, a number as its text. */
    public static Object readDefault(JsonReader jsonReader) throws IOException {
        switch (jsonReader.peek()) {
            case BEGIN_OBJECT:
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    map.put(jsonReader.nextName(), readDefault(jsonReader));
                }
                jsonReader.endObject();
                return map;
            case BEGIN_ARRAY:
                ArrayList<Object> list = new ArrayList<>();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    list.add(readDefault(jsonReader));
                }
                jsonReader.endArray();
                return list;
            case BOOLEAN:
                return jsonReader.nextBoolean();
            case NULL:
                jsonReader.nextNull();
                return null;
            default:
                return jsonReader.nextString();
        }
    }
}
