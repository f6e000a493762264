package prisatra.exercises.slim.face.yoga.reminder;

import app.workout.WorkoutUtils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReminderItem implements Parcelable {

    public static final Parcelable.Creator<ReminderItem> CREATOR = new Parcelable.Creator<ReminderItem>() {
        @Override
        public ReminderItem createFromParcel(Parcel in) {
            return new ReminderItem(in);
        }

        @Override
        public ReminderItem[] newArray(int size) {
            return new ReminderItem[size];
        }
    };

    public int hour = -1;
    public int minute = -1;
    public boolean isSelected;
    public boolean[] repeat = new boolean[7];
    public boolean oneTime = false;

    public ReminderItem() {

    }

    public ReminderItem(ReminderItem another) {
        if (another != null) {
            hour = another.hour;
            minute = another.minute;
            isSelected = another.isSelected;
            oneTime = another.oneTime;

            repeat = new boolean[another.repeat.length];
            System.arraycopy(another.repeat, 0, repeat, 0, another.repeat.length);
        }
    }

    public ReminderItem(JSONObject json) {
        getJsonData(json);
    }

    public ReminderItem(Parcel in) {
        hour = in.readInt();
        minute = in.readInt();
        repeat = in.createBooleanArray();
        isSelected = in.readByte() != 0;
        oneTime = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void getJsonData(JSONObject json) {
        if (json != null) {
            try {
                hour = json.optInt(WorkoutUtils.decodeToUtf8("",""));
                minute = json.optInt(WorkoutUtils.decodeToUtf8("",""));
                isSelected = json.optBoolean(WorkoutUtils.decodeToUtf8("",""));
                oneTime = json.optBoolean(WorkoutUtils.decodeToUtf8("",""));
                JSONArray array = json.optJSONArray(WorkoutUtils.decodeToUtf8("",""));
                if (array != null) {
                    for(int i=0;i<array.length();i++) {
                        repeat[i] = array.getBoolean(i);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    public boolean hasRepeat() {
        try {
            for (int index = 0; index < repeat.length; index ++) {
                if (repeat[index]) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isEnable() {
        if (hasRepeat()) {
            oneTime = false;
            return true;
        } else {

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY,hour);
            calendar.set(Calendar.MINUTE,minute);
            calendar.set(Calendar.SECOND,0);
            calendar.set(Calendar.MILLISECOND,0);

            oneTime = calendar.getTimeInMillis() >= System.currentTimeMillis() ? true: false;

            return oneTime;
        }
    }

    public boolean shouldShowInTime(Context context, long alarmTime) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(alarmTime);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1; // Sunday=1 --- Saturday=7
            int hours = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            if (isSelected && hour == hours && this.minute == minute) {
                if (repeat[dayOfWeek] || oneTime) {
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(WorkoutUtils.decodeToUtf8("",""), hour);
            json.put(WorkoutUtils.decodeToUtf8("",""), minute);
            json.put(WorkoutUtils.decodeToUtf8("",""), isSelected);
            json.put(WorkoutUtils.decodeToUtf8("",""), oneTime);
            JSONArray array = new JSONArray();
            for(boolean bool : repeat) {
                array.put(bool);
            }
            json.put(WorkoutUtils.decodeToUtf8("",""), array);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return json;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeBooleanArray(repeat);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (oneTime ? 1 : 0));
    }
}
