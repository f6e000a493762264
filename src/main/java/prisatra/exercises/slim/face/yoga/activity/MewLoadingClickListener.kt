package prisatra.exercises.slim.face.yoga.activity

import app.utils.Analytics
import android.app.Activity
import android.view.View
import common.AppUtils
import app.insight.InsightArticleHelper.ArticleDetailLauncher
import app.ui.listener.ItemClickBase
import app.iap.ui.IapHelper
import app.model.ArticleItem
import strings.StringDecoder

class MewLoadingClickListener(
    private val activity: MewActivity?,
    private val item: ArticleItem?,
) : ItemClickBase() {
  override fun handleClick(view: View?) {
    Analytics.logEvent(
        activity,
        StringDecoder.decodeToUtf8("", ""),
        "",
    )
    if (IapHelper.isPurchaseAllowed()) {
      if (AppUtils.currentActivity() != null) {
        ArticleDetailLauncher.openArticleDetail(
            activity!!,
            arrayListOf(item!!),
            StringDecoder.decodeToUtf8("", ""),
        )
      }
    } else {
      val currentActivity2: Activity = AppUtils.currentActivity()!!
      InsightLoadingActivity.Launcher.start(
          currentActivity2,
          item,
          false,
      )
    }
  }
}
