package app.exercise.dao

import codec.StringCodec
import java.io.Serializable

class Exercise(
) : Serializable {
    var id: Long = 0L
    var name: String = ""            // Tên bài tập
    var createdAt: Long = 0L         // Thời gian tạo
    var sortOrder: Int = 0               // Thứ tự sắp xếp
    var modifiedAt: Long = 0L        // Thời gian chỉnh sửa
    var reminderTime: Long = 0L      // Giờ nhắc nhở
    var instructions: String = StringCodec.decode("", "")    // Hướng dẫn chi tiết

    // Danh sách bước
    var steps: List<ExerciseStep> = emptyList()

    var lastSyncedAt: Long = 0L

    var repetitions: Int = 0         // Số lần lặp
    var sets: Int = 0                // Số hiệp
    var restDurationMs: Long = 0L    // Thời gian nghỉ giữa các set (ms)
    var durationMs: Long = 0L        // Tổng thời gian của bài tập (ms)
    var difficulty: Int = 0

    var level : Int = 0
    var calories : Int = 0
    var muscleGroup:  Int=  0
    var met: Double =   0.0
    var weight : Double=   0.0

    var category: Int = 0
    var imageUrl: String? = null     // Ảnh minh họa
    var videoUrl: String? = null     // Video hướng dẫn
    var description: String? = null  // Mô tả ngắn
    var equipmentId: Int? = null     // Dụng cụ đi kèm
    var groupId:   Int? = null
    var parentId:  Int? = null
}
