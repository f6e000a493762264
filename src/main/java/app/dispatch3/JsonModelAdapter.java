/*
 * Multi-purpose adapter whose int type code selects its behaviour. As a JSON parser it reads one
 * JSON object and builds a report.LibraryInfo when type is 24, or a report.MemoryRegion for any
 * other type. It also serves as a component executor supplier, a listener invoker, a purchase
 * listener and a releasable. The constructors only set the type code, which cannot change
 * afterwards. The static helpers need no instance and cover code checking, parcel unwrapping,
 * string building and text sizing.
 */
package app.dispatch3;

import android.os.Parcel;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.inmobi.media.ub_2;

import components.ComponentRegistry;
import text.Charsets;
import tasks.Task;
import app.text.StringFormatter;
import app.workout.WorkoutUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class JsonModelAdapter implements json.JsonParser, components.ExecutorSupplier, listeners.ListenerSet.ListenerInvoker, billing.BillingHost.PurchaseListener, resources.ResourceLoader.Releasable {
    /**
     * Read by parse to choose between the two object shapes: 24 versus any other value.
     */
    public final int type;

    public JsonModelAdapter(int type) {
        this.type = type;
    }

    /**
     * Each constructor that takes a Task.TaskCallback sets a fixed code (15, 12, 7, 9, 11, 13, 16
     * or 19), except the three-argument form, which uses the caller's code; so only that form or
     * the int constructor can reach the LibraryInfo branch.
     */
    public JsonModelAdapter(Task.TaskCallback callback) {
        this.type = 15;
    }

    public JsonModelAdapter(Task.TaskCallback callback, int e) {
        this.type = 12;
    }

    public JsonModelAdapter(Task.TaskCallback callback, Object thisRef, int e) {
        this.type = e;
    }

    public JsonModelAdapter(Task.TaskCallback callback, float f) {
        this.type = 7;
    }

    public JsonModelAdapter(Task.TaskCallback callback, String str, long value, long v) {
        this.type = 9;
    }

    public JsonModelAdapter(int code, long value, Task.TaskCallback callback) {
        this.type = 11;
    }

    public JsonModelAdapter(Task.TaskCallback callback, model.Descriptor descriptor, playback.Options options) {
        this.type = 13;
    }

    public JsonModelAdapter(Task.TaskCallback callback, int n, long value, long v) {
        this.type = 16;
    }

    public JsonModelAdapter(Task.TaskCallback callback, boolean isPrefix) {
        this.type = 19;
    }

    @Override // json.JsonParser
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Reads exactly one JSON object, so the reader must be positioned at its start;
        // beginObject throws IllegalStateException otherwise.
        switch (this.type) {
            case 24:
                jsonReader.beginObject();
                String str = null;
                String name = null;
                String str2 = null;
                // Keys may arrive in any order, unknown keys are skipped with skipValue, and a
                // repeated key keeps its last value.
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "arch":
                            str = jsonReader.nextString();
                            if (str == null) {
                                throw new NullPointerException("Null arch");
                            }
                            break;
                        case "libraryName":
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            break;
                        case "buildId":
                            str2 = jsonReader.nextString();
                            if (str2 == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Collects the missing required names, each with a leading space; e.g. with arch
                // and libraryName absent this gives " arch libraryName", and the exception reads
                // "Missing required properties: arch libraryName".
                String string2 = str == null ? " arch" : "";
                if (name == null) {
                    string2 = string2.concat(" libraryName");
                }
                if (str2 == null) {
                    string2 = StringFormatter.append(string2, " buildId");
                }
                if (string2.isEmpty()) {
                    return new report.LibraryInfo(str, name, str2);
                }
                throw new IllegalStateException("Missing required properties:".concat(string2));
            default:
                jsonReader.beginObject();
                String str4 = null;
                String regionName = null;
                Long size = null;
                Long baseAddress = null;
                while (jsonReader.hasNext()) {
                    String nextName2 = jsonReader.nextName();
                    switch (nextName2) {
                        case "baseAddress":
                            baseAddress = Long.valueOf(jsonReader.nextLong());
                            break;
                        case "uuid":
                            // Flag 2 is Base64.NO_WRAP; malformed Base64 makes decode throw
                            // IllegalArgumentException, and the decoded bytes become the uuid
                            // string through Charsets.utf8.
                            byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                            str4 = new String(decode, Charsets.utf8);
                            break;
                        case "size":
                            size = Long.valueOf(jsonReader.nextLong());
                            break;
                        case "name":
                            regionName = jsonReader.nextString();
                            if (regionName == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // uuid is optional and stays null when absent; e.g. an object holding only name
                // yields " baseAddress size", so the message is "Missing required properties:
                // baseAddress size".
                String string3 = baseAddress == null ? " baseAddress" : "";
                if (size == null) {
                    string3 = string3.concat(" size");
                }
                if (regionName == null) {
                    string3 = StringFormatter.append(string3, " name");
                }
                if (string3.isEmpty()) {
                    // Arguments go in the order name, uuid, baseAddress, size, which differs from
                    // the order the fields are checked above.
                    return new report.MemoryRegion(regionName, str4, baseAddress, size);
                }
                throw new IllegalStateException("Missing required properties:".concat(string3));
        }
    }

    @Override // listeners.ListenerSet.ListenerInvoker
    public final void invoke(Object obj) {
        switch (this.type) {
            case 6:
                ((Task) obj).getClass();
                return;
            case 7:
                ((Task) obj).getClass();
                return;
            case 8:
                ((Task) obj).getClass();
                return;
            case 9:
                ((Task) obj).getClass();
                return;
            case 10:
                ((Task) obj).getClass();
                return;
            case 11:
                ((Task) obj).getClass();
                return;
            case 12:
                ((Task) obj).getClass();
                return;
            case 13:
                ((Task) obj).getClass();
                return;
            case 14:
                ((Task) obj).getClass();
                return;
            case 15:
                ((Task) obj).getClass();
                return;
            case 16:
                ((Task) obj).getClass();
                return;
            case 17:
                ((Task) obj).getClass();
                return;
            case 18:
                ((Task) obj).getClass();
                return;
            default:
                ((Task) obj).getClass();
                return;
        }
    }

    @Override // components.ExecutorSupplier
    public final Object get(ComponentRegistry componentRegistry) {
        // Ignores the registry and returns whatever ExecutorsRegistrar.a.get() yields, cast to
        // ScheduledExecutorService; a value of another type fails with ClassCastException.
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }

    @Override // billing.BillingHost.PurchaseListener
    public final void onPurchases(BillingResult billingResult, List list) {
        ub_2.b(billingResult, list);
    }

    @Override // resources.ResourceLoader.Releasable
    public final void release() {
    }

    /**
     * Returns 1 to 4 unchanged; any other value, such as 0 or 5, reaches throw null, which raises
     * a NullPointerException.
     */
    public static int normalizeCode(int code) {
        if (code == 1) {
            return 1;
        }
        if (code == 2) {
            return 2;
        }
        if (code == 3) {
            return 3;
        }
        if (code == 4) {
            return 4;
        }
        throw null;
    }

    public static IObjectWrapper readBinder(Parcel parcel) {
        // The parcel is recycled after the binder is read, so the caller must not use that Parcel
        // again.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * A null first part makes the StringBuilder constructor throw NullPointerException, while null
     * later parts are appended as "null".
     */
    public static String concatAll(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    /**
     * Mutates the caller's builder, then returns its whole content rather than only the appended
     * decodeToUtf8 result.
     */
    public static String appendEncoded(String query, String key, StringBuilder sb) {
        sb.append(WorkoutUtils.decodeToUtf8(query, key));
        return sb.toString();
    }

    /**
     * Appends key then seen; e.g. a builder holding "a" with key "b" and seen "c" returns "abc".
     */
    public static String appendPair(StringBuilder sb, String key, String seen) {
        sb.append(key);
        sb.append(seen);
        return sb.toString();
    }

    /**
     * Returns a fresh builder laid out as str, value, str2 for further appending; e.g. ("id=",
     * ";", 42) gives "id=42;".
     */
    public static StringBuilder newLongBuilder(String str, String str2, long value) {
        return new StringBuilder(str).append(value).append(str2);
    }

    /**
     * getDimension already scales the resource to pixels, so unit tells setTextSize how to read
     * that number, and any unit other than pixels scales it a second time.
     */
    public static void setTextSizeFromDimen(View view, int dimenId, TextView textView, int unit) {
        textView.setTextSize(unit, view.getContext().getResources().getDimension(dimenId));
    }
}
