package prisatra.exercises.slim.face.yoga.activity

import callback.ItemCallback
import app.model.ArticleItem
import java.util.Calendar

class ThrottledItemConsumer(private val activity: InsightLikedActivity) : ItemCallback<ArticleItem> {
    private var lastClickTime: Long = 0

    override fun onItemClick(i: Int, article: ArticleItem) {
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        if (Math.abs(currentTimeMillis - this.lastClickTime) > 1000) {
            this.lastClickTime = currentTimeMillis
            InsightLoadingActivity.Launcher.start(
                this.activity,
                article,
                false
            )
        }
    }
}
