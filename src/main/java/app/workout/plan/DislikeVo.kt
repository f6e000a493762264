/*
 * Holds one dislike record: a workout id, exercise id, type and time. Gson writes it under the
 * keys e to h and also reads the keys a to d, and Android can pass it between components as a
 * Parcelable. Equality and hashing cover all four fields.
 */
package app.workout.plan

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * 用户偏好：不喜欢
 */
class DislikeVo(
    @field:JsonFieldName(alternate = ["a"], value = "e")
    val workoutId: Long,
    @field:JsonFieldName(alternate = ["b"], value = "f")
    val exerciseId: Int,
    @field:JsonFieldName(alternate = ["c"], value = "g")
    var type: Int,
    @field:JsonFieldName(alternate = ["d"], value = "h")
    var time: Long
) : Parcelable {
    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DislikeVo(workoutId=$workoutId, exerciseId=$exerciseId, type=$type, time=$time)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DislikeVo) return false

        if (workoutId != other.workoutId) return false
        if (exerciseId != other.exerciseId) return false
        if (type != other.type) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        // type and time are mutable, so changing them after the object is stored in a hash-based
        // collection changes its hash.
        var result = workoutId.hashCode()
        result = 31 * result + exerciseId
        result = 31 * result + type
        result = 31 * result + time.hashCode()
        return result
    }

    /**
     * The write order Long, Int, Int, Long must match the read order in createFromParcel exactly,
     * or the fields come back shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(workoutId)
        dest.writeInt(exerciseId)
        dest.writeInt(type)
        dest.writeLong(time)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<DislikeVo> = object : Creator<DislikeVo> {
            override fun createFromParcel(p: Parcel): DislikeVo {
                return DislikeVo(
                    p.readLong(),
                    p.readInt(),
                    p.readInt(),
                    p.readLong()
                )
            }

            override fun newArray(size: Int): Array<DislikeVo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
