package base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.language.MultiLanguageUtil
import app.utils.Analytics

/**
 * Base of the app's screens: the chosen language for the context, the arguments read, the layout
 * of getLayoutId (or getLayoutResId) set as the content view, an optional background, then the
 * views set up.
 */
open class BaseActivity : AppCompatActivity() {
    /** Name of the screen, set by initTag. */
    @JvmField
    var tag: String = javaClass.simpleName
    @JvmField
    var transitionType: Int = 0
    @JvmField
    var animated: Boolean = false

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTag()
        setPageName()
        readArgs()
        if (!shouldShowActionBar()) supportActionBar?.hide()
        if (getStatusBarColor() != 0) window.statusBarColor = getStatusBarColor()
        if (getStatusBarMode() == 2) WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        openNextScreen()
        val layoutId = getLayoutId()
        if (layoutId != 0) {
            setContentView(layoutId)
            val backgroundId = getBackgroundResId()
            if (backgroundId > 0) window.decorView.setBackgroundResource(backgroundId)
            initViews()
        }
        initData()
        val flags = getUiVisibilityFlags()
        if (flags != -1) window.decorView.systemUiVisibility = flags
    }

    override fun onBackPressed() {
        if (isBackEnabled()) super.onBackPressed()
    }

    open fun getLayoutId(): Int = getLayoutResId()

    open fun getLayoutResId(): Int = 0

    open fun getBackgroundResId(): Int = 0

    /** The status bar's colour for this screen; 0 leaves the theme's. */
    open fun getStatusBarColor(): Int = 0

    /** The status bar's icons: 2 dark ones on a light bar; any other value leaves the theme's. */
    open fun getStatusBarMode(): Int = 0

    open fun isFullScreen(): Boolean = false

    open fun initTag() {}

    open fun setPageName() {}

    /** Sets up the screen's own toolbar; the theme's action bar serves where there is none. */
    open fun initToolbar() {}

    open fun readArgs() {}

    open fun initViews() {
        initView()
        setupViews()
    }

    open fun initView() {}

    open fun setupViews() {}

    open fun initData() {}

    open fun isAdEnabled(): Boolean = true

    open fun isBackEnabled(): Boolean = true

    open fun usesToolbar(): Boolean = true

    open fun shouldShowActionBar(): Boolean = usesToolbar()

    open fun getDialogView(): View? = null

    /** The flags for the decor view's system UI visibility; -1 leaves them as they are. */
    open fun getUiVisibilityFlags(): Int = -1

    /** Runs before the layout is set: a screen may show an ad first and start its own content once it is over. */
    open fun openNextScreen() {}

    /** Whether the screen is other than the workout's pause screen. */
    open fun isNotPauseScreen(): Boolean = true

    /** Logs the screen's show event with its value. */
    fun trackScreen(event: String, value: String) = logEvent(event, value)

    /** Logs an analytics event of this screen with its value. */
    fun logEvent(event: String, value: String) = Analytics.logEvent(this, event, value)
}
