package app.playback;

import app.events.ListenerList;
import app.files.NamedFile;
import app.json.BindViewsTask;
import app.tasks.DelayedShowTask;
import app.tasks.TaskInfo;

import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

public final class StringFormatter implements ListenerList.Event, BindViewsTask.Reader
{
    public final int type;

    public StringFormatter(int i)
    {
        this.type = i;
    }


    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        switch (this.type) {
            case 12:
                jsonReader.beginObject();
                String str = null;
                byte[] bArr = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    if (!nextName.equals("filename")) {
                        if (!nextName.equals("contents")) {
                            jsonReader.skipValue();
                        } else {
                            bArr = Base64.decode(jsonReader.nextString(), 2);
                            if (bArr == null) {
                                throw new NullPointerException("Null contents");
                            }
                        }
                    } else {
                        str = jsonReader.nextString();
                        if (str == null) {
                            throw new NullPointerException("Null filename");
                        }
                    }
                }
                jsonReader.endObject();
                String str2 = "";
                if (str == null) {
                    str2 = " filename";
                }
                if (bArr == null) {
                    str2 = str2.concat(" contents");
                }
                if (str2.isEmpty()) {
                    return new NamedFile(str, bArr);
                }
                throw new IllegalStateException("Missing required properties:".concat(str2));
            default:
                break;
        }
        return BindViewsTask.readDefault(jsonReader);
    }

    @Override
    public void invoke(Object obj) {
        PlayerEventListener listener = (PlayerEventListener) obj;
        switch (this.type) {
            case 0:
                Objects.requireNonNull(listener);
                break;
            case 1:
                Objects.requireNonNull(listener);
                break;
            case 2:
                Objects.requireNonNull(listener);
                break;
            case 3:
                Objects.requireNonNull(listener);
                break;
            case 4:
                Objects.requireNonNull(listener);
                break;
            case 5:
                Objects.requireNonNull(listener);
                break;
            case 6:
                Objects.requireNonNull(listener);
                break;
            case 7:
                Objects.requireNonNull(listener);
                break;
            case 8:
                Objects.requireNonNull(listener);
                break;
            case 9:
                Objects.requireNonNull(listener);
                break;
            default:
                Objects.requireNonNull(listener);
                break;
        }
    }

    public StringFormatter(PlayerEventListener.PositionInfo positionInfo)
    {
        this.type = 8;
    }

    public StringFormatter(PlayerEventListener.PositionInfo positionInfo, int value, int type)
    {
        this.type = type;
    }

    public StringFormatter(PlayerEventListener.PositionInfo positionInfo, long value)
    {
        this.type = 2;
    }

    public StringFormatter(PlayerEventListener.PositionInfo positionInfo, TaskInfo taskInfo, DelayedShowTask task)
    {
        this.type = 7;
    }

    public StringFormatter(PlayerEventListener.PositionInfo positionInfo, Object value, int type)
    {
        this.type = type;
    }

    public StringFormatter(PlayerEventListener.PositionInfo positionInfo, boolean value, int type)
    {
        this.type = 4;
    }


    public static String appendWithSeparator(StringBuilder sb, int i3, String str3) {
        sb.append(i3);
        sb.append(str3);
        return sb.toString();
    }
}
