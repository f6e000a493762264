/*
 * Runs a bottom sheet that takes the user through getting a text-to-speech engine, showing one
 * step fragment at a time inside it. initViews sets up the window, registers a package-added
 * receiver on the TtsEngineChecker, shows the idle step and slides the sheet up. The checker
 * callbacks, the store path and u() each set targetStage and call switchStage. switchStage maps
 * that code to a lazily built fragment, commits it and starts any action tied to the stage.
 * onDestroy releases the receiver and the checker's handler, and a back press or the error stage
 * closes the sheet.
 */
package com.google.android.ui

import events.AppContext

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import app.speech2.SettingsStore
import androidx.fragment.app.commit

import base.BaseActivity

import prisatra.exercises.slim.face.yoga.R

import stage.DownloadFragment
import stage.ErrorFragment
import stage.GuideFragment
import stage.IdleFragment
import stage.InstallFragment
import stage.ReadyFragment
import stage.StageFragment

import tts.CheckState
import tts.TtsEngineChecker

import java.lang.reflect.InvocationTargetException

class WelvaBexActivity : BaseActivity(), TtsEngineChecker.Callback {

    companion object {
        const val DEFAULT_STAGE = 0
    }

    /**
     * Views found by findCachedView, keyed by resource id; a lookup that finds nothing is not
     * stored, so it is tried again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Built on first access, which happens in initViews when the package receiver is registered;
     * the activity serves as both its context and its callback.
     */
    private val controller by lazy { TtsEngineChecker(this, this) }

    /**
     * Back-press state read by onBackPressed: 1 plays the exit animation and moves to 2, 2 ignores
     * further presses while that runs, and 3 closes at once.
     */
    var stage = 1

    /**
     * Each stage fragment is created on first use and then reused, so switchStage can spot a
     * repeat by comparing instances.
     */
    private val idleStage = lazy { IdleFragment() }
    private val downloadStage = lazy { DownloadFragment() }
    private val installStage = lazy { InstallFragment() }
    private val errorStage = lazy { ErrorFragment() }
    private val guideStage = lazy { GuideFragment() }
    private val readyStage = lazy { ReadyFragment() }

    // Stage codes: 1 idle, 2 download, 3 install, 4 error, 5 guide, 6 ready
    private var targetStage = 1

    /**
     * Starts as the idle fragment, which is why switchStage exempts IdleFragment from its
     * same-stage check; without that, the first call from initViews would return without
     * committing anything.
     */
    private var currentStage: StageFragment = idleStage.value

    /** The setup's steps; the step fragments' buttons move the sheet through them (ClickDispatcher 14). */
    enum class b_2 { STEP1, STEP1_WAITING, STEP1_COMPLETE, STEP2, STEP2_WAITING, STEP2_COMPLETE }

    var m = b_2.STEP1

    /** Shows step m on its stage. */
    fun u() {
        // The array index is the step ordinal, so the array must grow with the enum; e.g.
        // STEP2_WAITING has ordinal 4 and maps to 5, the guide stage, just as STEP2 does.
        targetStage = intArrayOf(1, 2, 3, 5, 5, 6)[m.ordinal]
        switchStage()
    }

    /** Sends the user to the store for the engine. */
    fun t() = openStoreListing()

    /** Looks for the engine again. */
    fun retry() = controller.checkEngines()

    /** The backdrop behind the sheet, dimmed while it shows (AnimationUpdateListener 2). */
    val backgroundView: View?
        get() = findCachedView<View>(R.id.ly_container)?.parent as? View

    override fun getLayoutResId(): Int {
        return R.layout.activity_tts_not_found
    }

    /**
     * Passing 0,0 drops the system close transition, so only the sheet's own slide is seen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0,0)
    }

    override fun onBackPressed() {
        // super.onBackPressed is never called; the sheet closes only through finish.
        if (stage == 3) {
            finish()
        } else if (stage == 1) {
            stage = 2
            // Fades the status-bar dim from alpha 127, about half of 255, back to clear over the
            // same 300 ms as the slide.
            ValueAnimator.ofInt(127, 0).apply {
                duration = 300
                addUpdateListener {
                    (it.animatedValue as Int).let { alphaInt ->
                        window.statusBarColor = Color.argb(alphaInt, 0, 0, 0)
                    }

                }
                start()
            }

            findCachedView<ConstraintLayout>(R.id.ly_container)?.apply {
                // Slides the sheet down by the full screen height, and onAnimationEnd calls finish
                // so the activity closes only once the sheet is off screen.
                animate()
                    .translationY(resources.displayMetrics.heightPixels.toFloat())
                    .setDuration(300)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {

                        }

                        override fun onAnimationEnd(animator: Animator) {
                            finish()
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                        }
                    })
                    .start()
            }
        }

    }

    /**
     * A false result leaves the current stage unchanged.
     */
    override fun onTtsAvailable(ready: Boolean) {
        if (ready) {
            targetStage = 6
            switchStage()
        }
    }

    override fun onStateChanged(event: CheckState) {
    }

    /**
     * Moves to the install stage when an engine is reported; a false result changes nothing.
     */
    override fun onEngineChecked(installed: Boolean) {
        if (installed) {
            targetStage = 3
            switchStage()
        }
    }

    override fun onResume() {
        // Runs on every resume, including the return from the store listing.
        controller.advance()
        super.onResume()
    }

    override fun onDestroy() {
        val controller = controller
        try {
            // Wrapped because registration in initViews may have failed, and unregistering a
            // receiver that was never registered throws.
            controller.context.unregisterReceiver(controller.packageReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null token removes every pending callback and message on the checker's handler, so
        // none of them runs after the activity is gone.
        controller.handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initViews() {
        val lp: WindowManager.LayoutParams = window.attributes
        lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = lp
        try {
            // Lets content extend into the display cutout on Android 9 and later; a failure here
            // is logged and the rest of setup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val attributes = window.attributes
                cutout.CutoutModeApi28.setShortEdgesCutout(attributes)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.setAttributes(attributes)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        window?.let {
            val mEmuiVersion: String =
                try {
                    // Reads the EMUI version from the hidden SystemProperties class by reflection;
                    // each failure is logged and gives an empty string instead of throwing.
                    val c = Class.forName("android.os.SystemProperties")
                    val get =
                        c.getDeclaredMethod("get", Class.forName("java.lang.String"))
                    get.invoke(c, "ro.build.version.emui") as String
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                    ""
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                    ""
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                    ""
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                    ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            // Only the matching EMUI build keeps the translucent status flag; on every other
            // device it is cleared so the status-bar colour set below takes effect.
            if ("EmotionUI_3.1" != mEmuiVersion) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            /** layout full man hinh */
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            // Adds dark status-bar icons while keeping the two layout flags set just above.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            window.statusBarColor = Color.TRANSPARENT
        }

        val controller = controller
        try {
            // Package broadcasts carry a package: data URI, so the filter needs that scheme to
            // match them.
            val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
            filter.addDataScheme("package")
            controller.context.registerReceiver(controller.packageReceiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // targetStage is still 1 here, so the idle step is committed without a slide animation.
        switchStage()

        // Dims the status bar from clear to alpha 127, the reverse of the fade in onBackPressed.
        ValueAnimator.ofInt(0, 127).apply {
            duration = 300
            addUpdateListener {
                (it.animatedValue as Int).let { alphaInt ->
                    window.statusBarColor = Color.argb(alphaInt, 0, 0, 0)
                }

            }
            start()
        }

        findCachedView<ConstraintLayout>(R.id.ly_container)?.apply {
            // Places the sheet a full screen height down and makes it visible, then animates its
            // translation to 0 so it slides into place.
            y = resources.displayMetrics.heightPixels.toFloat()
            visibility = View.VISIBLE
            animate()
                .translationY(0f)
                .setDuration(300)
                .start()
        }

        findCachedView<Button>(R.id.btn_switch)?.setOnClickListener {
            openStoreListing()
        }

        findCachedView<ImageView>(R.id.iv_close)?.setOnClickListener {
            finish()
        }

        val settings = SettingsStore
        val preferences: SharedPreferences? = settings.openPrefs()
        // On the first show the stored count goes from 0 to 1; on any later show, with a count of
        // 1 or more, only the ignore flag is set. Missing preferences count as 0.
        if ((preferences?.getInt("nt_tts_guide_show_count", 0) ?: 0) >= 1) {
            settings.putBoolean(settings.openPrefs(), "ignore_no_tts_guide", true)
        } else {
            val countPreferences: SharedPreferences? = settings.openPrefs()
            settings.setGuideShowCount((countPreferences?.getInt("nt_tts_guide_show_count", 0) ?: 0) + 1)
        }

        // Hidden right after its listener is set; a step fragment can still open the store through
        // t().
        findCachedView<Button>(R.id.btn_switch)?.visibility = View.GONE

        // Reports the show event only when a callback has been set.
        AppContext.callback?.onEvent("WelvaBexActivity", "show")

    }

    private fun <T : View> findCachedView(id: Int): T? {
        // Returns the cached view if there is one; otherwise it looks the view up and stores it
        // only when found.
        return (viewCache[id] ?: findViewById<T>(id)?.also { viewCache[id] = it }) as? T
    }

    private fun openStoreListing() {
        try {
            // Targets the Play Store app by package; if that app is missing, startActivity throws
            // ActivityNotFoundException, which is caught and leaves the stage unchanged.
            val intent = Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts"))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setPackage("com.android.vending")

            startActivity(intent)

            // Reached only after a successful launch; stage 2 then asks the checker to scan for
            // engines again.
            targetStage = 2
            switchStage()
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun switchStage() {
        // Codes outside 1 to 6 throw NoWhenBranchMatchedException, which is not caught here.
        val newStage: StageFragment = when (targetStage) {

            1 -> idleStage.value

            2 -> downloadStage.value

            3 -> installStage.value

            4 -> errorStage.value

            5 -> guideStage.value

            6 -> readyStage.value

            else -> throw NoWhenBranchMatchedException()

        }

        // Skips a switch to the fragment already shown, since each lazy yields a single instance;
        // idle is always committed again.
        if (currentStage !is IdleFragment && currentStage == newStage) {
            return
        }
        currentStage = newStage

        try {
            // Idle replaces the fragment without animation; other stages enter from the right and
            // leave to the left.
            if (targetStage == 1) {
                supportFragmentManager.commit {
                    replace(R.id.ly_fragment, currentStage)
                }
            } else {
                supportFragmentManager.commit {
                    // Thiết lập hiệu ứng transition mới
                    setCustomAnimations(
                        R.anim.slide_right_in,
                        R.anim.slide_left_out,
                        R.anim.slide_left_in,
                        R.anim.slide_right_out
                    )

                    // Thay thế fragment hiện tại bằng newFragment với transaction mới
                    replace(R.id.ly_fragment, currentStage)
                }
            }
        } catch (e: Exception) {
            // A failed commit, such as one made after state is saved, is only logged; the stage
            // actions below still run.
            e.printStackTrace()
        }

        // Kích hoạt các phương thức dựa trên stage mới
        when (targetStage) {

            // Entering the download stage starts an engine check, so both openStoreListing and u()
            // with STEP1_WAITING trigger one.
            2 -> {
                // Khởi tạo và quản lý tải dữ liệu TTS
                controller.checkEngines()
            }

            4 -> {

                // Shows the error stage for 500 ms before closing; the delay is posted on a new
                // main-looper Handler, not on the checker's handler.
                Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                }, 500)
            }

        }
    }


}

/** The sheet that shows a step's fragment; the step's buttons act on it. */
fun StageFragment.ttsActivity(): WelvaBexActivity? = activity as? WelvaBexActivity

/**
 * Same result as ttsActivity: null when the fragment is not attached or its host is some other
 * activity.
 */
fun StageFragment.hostActivity(): WelvaBexActivity? = ttsActivity()

/**
 * Another name for ttsActivity, with the same null cases.
 */
fun StageFragment.getTtsActivity(): WelvaBexActivity? = ttsActivity()
