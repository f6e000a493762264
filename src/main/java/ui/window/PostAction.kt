package ui.window

import app.guide.ScrollIndicator
import app.effects.TitleAnimator
import app.listeners.SubTitleAnimatorListener
import app.listeners.CourseScrollListener
import app.callback.ScrollListener
import app.workout.WorkoutUtils
import app.ads.NewUserResultAd
import app.ads.HighResultAd
import app.ads.ResultInterstitialAd
import app.insight.util.InsightPrefs
import app.speech2.SettingsStore
import app.speech2.DeviceState as SpeechEngineBridge
import app.log.Logger2 as ExportLogger
import app.reminder.dialog.ExerciseListDialog as ShareDialog
import app.language.MultiLanguageUtil
import app.reminder.dialog.AutoDismissDialog
import app.reminder.dialog.DismissAnimationListener
import app.reminder.dialog.BannerDialog
import app.reminder.dialog.GuideDialog
import app.reminder.dialog.AnimatorCleanupListener
import app.settings.DoActionFragment
import app.settings.CountdownFragment
import app.settings.RevealAnimatorListener
import com.zaldadex.insight.ui.detail.ArticleDetailActivity
import androidx.datastore.preferences.protobuf.k0_2
import prisatra.exercises.slim.face.yoga.activity.ActionActivity
import prisatra.exercises.slim.face.yoga.activity.CourseActivity
import prisatra.exercises.slim.face.yoga.activity.InsightLoadingActivity
import prisatra.exercises.slim.face.yoga.activity.SplashActivity
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityBreath
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityCompared
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityExpert
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityExplanation
import prisatra.exercises.slim.face.yoga.iap.PayActivity
import prisatra.exercises.slim.face.yoga.iap.PayActivity3
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.print.pdf.PrintedPdfDocument
import android.view.View
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicReference

public class PostAction(public val target: Any, public val type: Int) : Runnable {
    public override fun run() {
        // The type selects which deferred action is run on the target object
        when (type) {
            6 -> {
                (target as CourseActivity).animateCover()
                return
            }

            7 -> {
                WorkoutUtils.decodeToUtf8("", "")
                WorkoutUtils.decodeToUtf8("", "")
                val activity = target as InsightLoadingActivity
                activity.prepareAndNavigate(activity)
                return
            }

            8 -> {
                val activity = (target as AtomicReference<*>).get() as Activity?
                if (activity != null) {
                    if (NewUserResultAd.getInstance().canShow(activity)) {
                        NewUserResultAd.getInstance().show(activity)
                    } else if (HighResultAd.getInstance().canShow(activity)) {
                        HighResultAd.getInstance().show(activity)
                    } else if (ResultInterstitialAd.getInstance().canShow(activity)) {
                        ResultInterstitialAd.getInstance().show(activity)
                    }
                }
                return
            }

            9 -> {
                val activity = target as SplashActivity
                val titleView = activity.titleTv
                val animator = TitleAnimator.create(
                    titleView, (k0_2.C(activity) * 0.5f).toInt(), SubTitleAnimatorListener(activity)
                )
                activity.titleAnimator = animator
                animator.start()
                return
            }

            12 -> {
                val view = target as GuideActivityBreath
                val scrollView = view.scrollView
                if (scrollView != null && scrollView.canScrollVertically(1)) {
                    view.mBinder = ScrollIndicator.create(
                        view.ImageOne,
                        view.ImageTwo,
                        view.llContainer
                    )
                    view.scrollView?.setOnScrollChangeListener(ScrollListener(view, 1))
                }
                return
            }

            13 -> {
                val activity = target as GuideActivityCompared
                val nextItem = activity.pager.currentItem + 1
                activity.pager.setCurrentItem(nextItem, true)
                activity.refreshPageState()
                return
            }

            14 -> {
                val view = target as GuideActivityExpert
                val scrollView = view.scrollView
                if (scrollView != null && scrollView.canScrollVertically(1)) {
                    view.mBinder = ScrollIndicator.create(
                        view.ImageOne,
                        view.ImageTwo,
                        view.llContainer
                    )
                    view.scrollView?.setOnScrollChangeListener(CourseScrollListener(view, 1))
                }
                return
            }

            15 -> {
                val activity = target as GuideActivityExplanation
                val nextItem = activity.pager.currentItem + 1
                activity.pager.setCurrentItem(nextItem, true)
                activity.refreshPageState()
                return
            }

            17 -> {
                val activity = (target as ShareDialog).activity
                val locale = MultiLanguageUtil.getCurSelLanguage(activity).locale
                val config = activity.application.resources.configuration
                config.setLocale(locale)
                activity.application.onConfigurationChanged(config)
                ExportLogger.add(WorkoutUtils.decodeToUtf8("", ""))
                SpeechEngineBridge.reset(activity)
                val store = SettingsStore.instance
                store.putBoolean(store.getPrefs(), "has_show_no_voice_data_dialog", false)
                store.setHasCheckedDefaultEngine(false)
                store.setEngineName("")
                store.putBoolean(store.getPrefs(), "has_show_tts_not_available_dialog", false)
                store.setEngineLabel("")
                store.setVoiceVariant("")
                store.putString(store.getPrefs(), "voice_language", "")
                k0_2.s()
                k0_2.a()
                activity.startActivity(Intent(activity, SplashActivity::class.java))
                return
            }

            18 -> {
                val dialog = target as GuideDialog
                if (dialog.container != null) {
                    val startY = k0_2.B(dialog.context).toFloat()
                    dialog.container!!.y = startY
                    dialog.container!!.visibility = View.VISIBLE
                    dialog.container!!.animate().translationY(0f).setDuration(300L)
                        .setListener(AnimatorCleanupListener(dialog)).start()
                }
                return
            }

            19 -> {
                val dialog = target as AutoDismissDialog
                try {
                    val animator = dialog.container.animate()
                    animator.translationY(-dialog.container.height.toFloat())
                        .setListener(DismissAnimationListener(dialog)).setDuration(300L)
                        .start()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                return
            }

            20 -> {
                val dialog = target as BannerDialog
                val nextPage = ++dialog.currentPage
                dialog.pager?.setCurrentItem(nextPage, true)
                return
            }

            21 -> {
                val fragment = target as DoActionFragment
                if (fragment.isActive() && fragment.activity is ActionActivity) {
                    val data = (fragment.activity as ActionActivity).workoutData
                    if (data != null) {
                        fragment.progressBar?.max = data.times
                        fragment.progressBar?.progress = fragment.progressState.progress
                        if (fragment.progressState.progress == 0) {
                            fragment.progressBar?.progress = 0
                            fragment.baseProgress = 0
                        } else {
                            val workout = fragment.session.workout
                            var base = 0
                            if (workout != null) {
                                val list = workout.dataList
                                val count = fragment.progressState.progress
                                var total = 0
                                var index = 0
                                while (index < count) {
                                    total += list[index].time
                                    index++
                                }
                                base = total
                            }
                            fragment.baseProgress = base
                            fragment.progressBar?.progress = base
                        }
                    }
                }
                return
            }

            22 -> {
                val fragment = target as CountdownFragment
                if (fragment.canAnimate()) {
                    val tipView = fragment.mTvTip
                    val animator = TitleAnimator.create(
                        tipView, (k0_2.C(fragment.requireContext()) * 0.5f).toInt(), RevealAnimatorListener(fragment)
                    )
                    fragment.mAnimator = animator
                    animator.start()
                }
                return
            }

            23 -> {
                (target as PayActivity).prepiumRippleView.stop()
                return
            }

            24 -> {
                val activity = target as PayActivity3
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.head.visibility = View.VISIBLE
                    activity.restored = true
                }
                return
            }

        }
    }
}

// The targets' members under the names that the types above use.
private fun CourseActivity.animateCover() = animateErrorView()
private val GuideDialog.container get() = rootLayout
private fun DoActionFragment.isActive() = isAlive()
private val DoActionFragment.progressState get() = session
private val app.workout3.WorkoutState.progress get() = currentIndex
private fun CountdownFragment.canAnimate() = isAdded
private val CountdownFragment.mTvTip get() = tipText
private var CountdownFragment.mAnimator
    get() = titleAnimator
    set(value) { titleAnimator = value }
private val PayActivity.prepiumRippleView get() = rippleView

// Kind 17's language list (the dialog whose pick restarts the app), the TTS release and the log
// under the names it uses.
private val ShareDialog.activity get() = ownerActivity!!
private fun SpeechEngineBridge.reset(context: Context) = release(context)
private fun ExportLogger.add(message: String) = info(message)
private fun SettingsStore.getPrefs() = preferences
private fun SettingsStore.setVoiceVariant(value: String) = setVoiceConfig(value)
