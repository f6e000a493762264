/*
 * Runs one deferred action chosen by the integer code, casting the target and argument to the
 * types that branch expects; a code paired with mismatched objects throws ClassCastException
 * inside run. The branches refresh a workout list, hand ad callbacks to static handlers, finish a
 * scheduled job, size a label's expand icon, pin fragment guidelines to display cutout insets,
 * slide a rest screen's views into place, and reset speech settings before reopening the splash
 * screen. Any code without a branch falls through and does nothing. Branches that touch views rely
 * on running on the main thread, as Android views require.
 */
package dispatch

import android.app.ApplicationExitInfo
import android.app.job.JobParameters
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.datastore.preferences.protobuf.k0_2
import androidx.fragment.app.FragmentActivity
import app.calendar.LabelAdapter
import app.calendar.WorkoutListHolder
import app.feedback2.ActionFragment
import app.feedback2.FeedbackResultFragment
import app.feedback2.RestFragment
import app.language.MultiLanguageUtil
import app.reminder.dialog.ExerciseListDialog
import app.speech2.DeviceState
import app.speech2.SettingsStore
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.D1_2
import com.inmobi.media.E1_2
import com.inmobi.media.H7_2
import com.inmobi.media.Ib
import com.inmobi.media.R1_2
import com.inmobi.media.S0_2
import com.inmobi.media.V8_2
import com.inmobi.media.c1_2
import com.inmobi.media.d2
import com.inmobi.media.ec
import com.inmobi.media.q8_2
import com.inmobi.media.s_2
import com.inmobi.media.ub_2
import com.inmobi.media.v6_2
import com.inmobi.media.we
import com.inmobi.media.z5_2
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.SplashActivity

/**
 * Runnable that carries out one of several deferred actions; [number] selects the action and the
 * two other values are its arguments.
 */
class DispatchTask(val number: Int, val classOrTarget: Any?, val `object`: Any?) :
    Runnable {
    override fun run() {
        when (number) {
            // Clearing before addAll makes workouts mirror the new list exactly, while the adapter
            // is handed the passed list itself rather than workouts; the adapter must already
            // exist or the !! throws.
            25 -> {
                classOrTarget as WorkoutListHolder
                classOrTarget.workouts.clear()
                classOrTarget.workouts.addAll(`object` as ArrayList<Any?>)
                classOrTarget.loaded = false
                classOrTarget.adapter!!.items = `object` as List<Any>
                // A full data-set refresh redraws every row, since the whole list may have
                // changed.
                classOrTarget.adapter!!.notifyDataSetChanged()
            }
            // Codes 10 to 21 each pass the target and argument straight to one static handler; the
            // argument type differs per code, for example AdMetaInfo for 10, 12 and 14 and a
            // String for 19.
            10 -> {
                classOrTarget as E1_2
                E1_2.a(classOrTarget, `object` as AdMetaInfo)
            }
            11 -> {
                classOrTarget as d2
                H7_2.a(classOrTarget, `object` as H7_2)
            }
            12 -> {
                classOrTarget as R1_2
                R1_2.y(classOrTarget, `object` as AdMetaInfo)
            }
            13 -> {
                classOrTarget as S0_2
                S0_2.c(classOrTarget, `object` as ec)
            }
            14 -> {
                classOrTarget as V8_2
                V8_2.x(classOrTarget, `object` as AdMetaInfo)
            }
            15 -> {
                classOrTarget as c1_2
                c1_2.a(classOrTarget, `object` as ApplicationExitInfo)
            }
            16 -> {
                q8_2.a(classOrTarget, `object` as q8_2)
            }
            17 -> {
                s_2.d(classOrTarget as z5_2, `object` as Ib)
            }
            18 -> {
                ub_2.a(classOrTarget, `object` as ub_2)
            }
            19 -> {
                classOrTarget as v6_2
                v6_2.a(classOrTarget, `object` as String)
            }
            // Codes 21 and 20 call the same method name, and the overload is picked by the
            // argument's cast type: a Map here, D1_2 for code 20.
            21 -> {
                classOrTarget as we
                we.a(classOrTarget, `object` as Map<*, *>)
            }
            20 -> {
                classOrTarget as we
                we.a(classOrTarget, `object` as D1_2)
            }
            // Passing false as needsReschedule tells JobScheduler the work is done and must not be
            // retried.
            22 -> {
                (classOrTarget as JobInfoSchedulerService).jobFinished(`object` as JobParameters, false)
            }
            24 -> {
                classOrTarget as LabelAdapter.LabelViewHolder
                // lineCount is null only when the holder has no label view, in which case nothing
                // changes.
                val lineCount = classOrTarget.labelView?.lineCount
                if (lineCount != null) {
                    val adapter = `object` as LabelAdapter
                    // A five-line label shows the icon with the down arrow and lifts the line cap
                    // so all the text is shown; a two-line label hides the icon unless the adapter
                    // is expanded. INVISIBLE still keeps the icon's space in the layout.
                    if (lineCount > 3) {
                        classOrTarget.iconView.visibility = View.VISIBLE
                        adapter.expanded = false
                        classOrTarget.labelView!!.maxLines = Int.MAX_VALUE
                        classOrTarget.iconView.setImageResource(R.drawable.redesign_ic_info_arrow_down)
                    } else {
                        if (!adapter.expanded)
                            classOrTarget.iconView.visibility = View.INVISIBLE
                    }
                }
            }
            5 -> {
                classOrTarget as View
                // displayCutout is null when the device has no cutout or the view is not attached
                // yet, so the guidelines keep their layout values then.
                val safeInsets = classOrTarget.rootWindowInsets?.displayCutout
                if (safeInsets != null) {
                    `object` as ActionFragment
                    // Left and top guides are set from the start edge and right and bottom guides
                    // from the end edge, so each one sits exactly its inset in from its own side;
                    // a 90 px top inset puts the top guide 90 px down.
                    `object`.leftGuide?.setGuidelineBegin(safeInsets.safeInsetLeft)
                    `object`.rightGuide?.setGuidelineEnd(safeInsets.safeInsetRight)
                    `object`.topGuide?.setGuidelineBegin(safeInsets.safeInsetTop)
                    `object`.bottomGuide?.setGuidelineEnd(safeInsets.safeInsetBottom)
                }
            }
            4 -> {
                classOrTarget as View
                val safeInsets = classOrTarget.rootWindowInsets?.displayCutout
                if (safeInsets != null) {
                    (`object` as RestFragment).guideline?.setGuidelineBegin(safeInsets.safeInsetTop)
                }
            }
            3 -> {
                classOrTarget as View
                val safeInsets = classOrTarget.rootWindowInsets?.displayCutout
                if (safeInsets != null) {
                    `object` as FeedbackResultFragment
                    `object`.guidelineStart?.setGuidelineBegin(safeInsets.safeInsetLeft)
                    `object`.guidelineEnd?.setGuidelineEnd(safeInsets.safeInsetRight)
                    `object`.guidelineTop?.setGuidelineBegin(safeInsets.safeInsetTop)
                    `object`.guidelineBottom?.setGuidelineEnd(safeInsets.safeInsetBottom)
                }
            }
            6 -> {
                classOrTarget as RestFragment
                // The isAdded and context checks skip the animation if the fragment was detached
                // before this ran.
                if (classOrTarget.isAdded) {
                    val context = classOrTarget.context ?: return
                    val orientation = classOrTarget.resources.configuration.orientation
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        `object` as View
                        // The start offset comes from displayMetrics, using width when the context
                        // reports portrait and height otherwise; on a 2400×1080 landscape screen
                        // this sets x to 1080.
                        `object`.x = (if (context.resources.configuration.orientation ==
                            Configuration.ORIENTATION_PORTRAIT
                        )
                            context.resources.displayMetrics.widthPixels
                        else context.resources.displayMetrics.heightPixels).toFloat()
                        `object`.visibility = View.VISIBLE
                        // Animating translation back to zero over 600 ms slides the view from that
                        // offset to its laid-out position.
                        `object`.animate().translationX(0f).setDuration(600).start()
                    } else {
                        `object` as View
                        val translationY: Float =
                            (if (context.resources.configuration.orientation ==
                                Configuration.ORIENTATION_PORTRAIT
                            )
                                context.resources.displayMetrics.heightPixels
                            else context.resources.displayMetrics.widthPixels).toFloat()

                        // In portrait on a 1080×2400 screen the view starts 2400 px down and rises
                        // into place.
                        `object`.y = translationY
                        `object`.visibility = View.VISIBLE
                        `object`.animate().translationY(0f).setDuration(600).start()
                        // The progress bar gets the same start and animation, so it moves up
                        // together with the view.
                        classOrTarget.progressBar?.let { progress ->
                            progress.y = translationY
                            progress.visibility = View.VISIBLE
                            progress.animate().translationY(0f).setDuration(600).start()
                        }
                    }
                }
            }
            // Releases the speech device state, then resets stored voice settings to false flags
            // and empty strings so the default engine is checked again.
            7 -> {
                classOrTarget as FragmentActivity
                DeviceState.release(classOrTarget.baseContext)
                classOrTarget.baseContext
                val settings = SettingsStore
                settings.putBoolean(settings.preferences, "has_show_no_voice_data_dialog", false)
                settings.setHasCheckedDefaultEngine(false)
                settings.setEngineName("")
                settings.putBoolean(settings.preferences, "has_show_tts_not_available_dialog", false)
                settings.setVoiceConfig("")
                settings.setEngineLabel("")
                settings.putString(settings.preferences, "voice_language", "")
                (`object` as ExerciseListDialog).dismiss()
                k0_2.s()
                k0_2.a()
                // The selected language's locale is written into the application configuration and
                // announced through onConfigurationChanged before the splash screen starts, so
                // that screen opens under the new locale.
                val locale = MultiLanguageUtil.getCurSelLanguage(classOrTarget).locale
                val configuration = classOrTarget.application.resources.configuration
                configuration.setLocale(locale)
                classOrTarget.application.onConfigurationChanged(configuration)
                classOrTarget.startActivity(Intent(classOrTarget, SplashActivity::class.java))
            }
        }
    }
}
