package json;

import android.util.JsonReader;

import java.io.IOException;

/** Reads one value from a JSON reader. */
public interface JsonParser {
    Object parse(JsonReader jsonReader) throws IOException;
}
