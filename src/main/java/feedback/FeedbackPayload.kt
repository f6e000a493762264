/*
 * A single shared holder of feedback data: other code sets and reads its fields, and init stores
 * only the application context.
 */
package feedback

import android.content.Context
import app.date.FeedbackHelper.FeedbackLog.FeedbackDialogAction
import options.FeedbackOptions

/**
 * 反馈内容：反馈页面、附带的图片、反馈文字和选项
 * getInstance()是应用启动时初始化的全局实例，保存应用Context
 */
class FeedbackPayload {
    var items: ArrayList<String> = ArrayList()
    var context: Context? = null
    var action: FeedbackDialogAction? = null
    var feedbackContent: String = ""
    var extra: String = ""
    var options: FeedbackOptions? = null

    fun init(context: Context) {
        // The application context is kept rather than the caller's, so the singleton does not hold
        // on to an activity.
        this.context = context.applicationContext
    }

    companion object {
        private val instance = FeedbackPayload()

        @JvmStatic
        fun getInstance(): FeedbackPayload = instance
    }
}
