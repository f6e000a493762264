package ltd.sd.common.core.activity

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import dispatch.DelayedInitRunnable

/**
 * The privacy policy screen that AppUtils.openPrivacyPolicy opens: the title (Intent.EXTRA_TITLE) above the page at
 * the intent's data, which is loaded once the screen is laid out (DelayedInitRunnable kind 25).
 */
class PolicyActivity : AppCompatActivity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleView = TextView(this)
        titleView.text = intent.getStringExtra(Intent.EXTRA_TITLE)
        webView = WebView(this)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(titleView)
        layout.addView(webView, LinearLayout.LayoutParams(-1, -1))
        setContentView(layout)
        webView.post(DelayedInitRunnable(this, 25))
    }

    companion object {
        @JvmStatic
        fun showContent(activity: PolicyActivity) {
            activity.webView.loadUrl(activity.intent.dataString ?: "")
        }
    }
}
