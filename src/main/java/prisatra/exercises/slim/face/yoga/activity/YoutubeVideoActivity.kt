package prisatra.exercises.slim.face.yoga.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ActionDispatcher as ActivityTextProvider
import app.listeners.FactoryLambda as ActivityTimerProvider
import prisatra.exercises.slim.face.yoga.R
import app.locale.LocaleChecker
import providers.IndexedProvider
import app.locale.LocaleChecker as ActivityStartupHook
import systembars.SystemBars as StatusBarHelper
import strings.StringDecoder
import app.download2.CountdownTimer

class YoutubeVideoActivity : AppCompatActivity() {
  val videoLazy = lazy(IndexedProvider(this, 3))
  val contentLazy = lazy(ActivityTextProvider(this, 4))
  val bannerAd = lazy(ActivityTimerProvider(this, 0))

  override fun onCreate(savedInstanceState: Bundle?) {
    val statusBarColor: Int =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
          -12303292
        } else {
          Color.TRANSPARENT
        }
    enableEdgeToEdge(
        SystemBarStyle.light(
            Color.TRANSPARENT,
            statusBarColor,
        )
    )
    super.onCreate(savedInstanceState)
    LocaleChecker.check(this)
    ActivityStartupHook.check(this)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.title =
        StringDecoder.decodeToUtf8("", "")
    setContentView(2131558458)

    StatusBarHelper.applyEdgeToEdge(this, 0, 14)
    (bannerAd.value as CountdownTimer).loadVideo(
        findViewById<ViewGroup>(R.id.watch_ad),
        object : CountdownTimer.WatchTimerListener {
          override fun onLoaded() {}

          override fun onError() {}
        },
    )
    findViewById<TextView>(R.id.video_view_description).text =
        contentLazy.value as String?
  }

  override fun onDestroy() {
    super.onDestroy()
    (bannerAd.value as CountdownTimer).release()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == 16908332) {
      onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
