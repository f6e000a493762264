package settings

import android.os.Parcel
import android.os.Parcelable

/**
 * What opened the reminders screen, for its analytics message: with index 0 a label and a number
 * (shown one higher), with index 1 a text of its own.
 */
class ReminderExtra(
    val index: Int,
    val label: String?,
    val value: Int?,
    val extra: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeString(label)
        dest.writeValue(value)
        dest.writeString(extra)
    }

    companion object CREATOR : Parcelable.Creator<ReminderExtra> {
        override fun createFromParcel(source: Parcel): ReminderExtra = ReminderExtra(
            source.readInt(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString()
        )

        override fun newArray(size: Int): Array<ReminderExtra?> = arrayOfNulls(size)
    }
}
