/*
 * Small helpers shared across the app: the current activity, the country the ads are chosen
 * for, the device's volume, times and durations, hashes, colours, the exercise progress of each
 * plan day, and the workout the detail screens show.
 */
package common

import ads.admob.AdEntryTypes
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import app.ads.AdAccount
import app.ads.AdList
import app.ads.AdPlacement
import app.ads.adRequests
import app.date.ActivityTracker
import app.dispatch2.MultiDispatcher
import app.reminder.AppSettings
import app.reminder.ExerciseProgressManager
import app.reminder.ExerciseProgressStore
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.WorkoutVo
import ltd.sd.common.core.activity.PolicyActivity
import prisatra.exercises.slim.face.yoga.vo.ExerciseProgressVo
import text.token.StringToken
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.Calendar
import java.util.Locale

object AppUtils {
    /** The workout that the exercise detail screens page through. */
    @JvmField
    var cachedWorkout: WorkoutVo? = null

    @JvmField
    var tracker: MultiDispatcher? = null

    @JvmStatic
    var workoutRunning = false
        private set

    private var countryCode: String? = null

    /** Takes the country anew, after a start or a change of configuration. */
    @JvmStatic
    fun update(context: Context) {
        countryCode = readCountryCode(context)
    }

    @JvmStatic
    fun getCountryCode(context: Context): String = countryCode ?: readCountryCode(context).also { countryCode = it }

    private fun readCountryCode(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val sim = telephony?.simCountryIso
        return (if (sim.isNullOrEmpty()) Locale.getDefault().country else sim).uppercase(Locale.US)
    }

    @JvmStatic
    fun isEnabled(context: Context): Boolean = AppSettings.isEnabled(context)

    @JvmStatic
    fun isFlagEnabled(context: Context): Boolean =
        AppSettings.getOtherPrefs(context).getBoolean(AppSettings.FLAG_KEY, false)

    @JvmStatic
    fun currentActivity(): Activity? = ActivityTracker.currentActivity?.get()

    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivity()

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /** True when the media volume is off or the ringer is silenced. */
    @JvmStatic
    fun isVoiceMuted(context: Context): Boolean {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: return false
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0 ||
            audio.ringerMode != AudioManager.RINGER_MODE_NORMAL
    }

    /** An AdMob unit id with its "ca-app-pub-" prefix, which the ad orders leave out. */
    @JvmStatic
    fun ensureAdAppId(adUnitId: String): String =
        if (adUnitId.isEmpty() || adUnitId.startsWith("ca-app-pub-")) adUnitId else "ca-app-pub-$adUnitId"

    @JvmStatic
    fun setWorkoutRunning(running: Boolean) {
        workoutRunning = running
    }

    @JvmStatic
    fun requireTrue(condition: Boolean) {
        check(condition)
    }

    @JvmStatic
    fun setText(view: TextView?, text: CharSequence?) {
        view?.text = text
    }

    @JvmStatic
    fun showSnackbar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /** Opens the privacy policy page on the policy screen. */
    @JvmStatic
    fun openPrivacyPolicy(context: Context, activityTitle: String, url: String) {
        val intent = Intent(context, PolicyActivity::class.java).putExtra(Intent.EXTRA_TITLE, activityTitle).setData(Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = time1 }
        val b = Calendar.getInstance().apply { timeInMillis = time2 }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /** Milliseconds as minutes and seconds, e.g. 75000 gives "01:15". */
    @JvmStatic
    fun formatDuration(millis: Long): String = formatMinutesSeconds((millis / 1000).toInt())

    @JvmStatic
    fun formatMinutesSeconds(seconds: Int): String =
        String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    /** Timed actions count their seconds, counted ones two seconds a repetition; rests count too. */
    @JvmStatic
    fun getTotalSeconds(context: Context, actions: List<ActionListVo>?): Int =
        actions?.sumOf { (if (it.unit == "s") it.time else it.time * 2) + it.rest } ?: 0

    @JvmStatic
    fun calculateWorkoutSeconds(context: Context, actions: List<ActionListVo>?): Int = getTotalSeconds(context, actions)

    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun fileMd5(file: File?): String {
        if (file == null || !file.isFile) return ""
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return bytesToHex(digest.digest())
    }

    @JvmStatic
    fun resolveViewColor(view: View, attr: Int): Int = MaterialColors.getColor(view, attr)

    /** The overlay colour at the given alpha laid over the base colour. */
    @JvmStatic
    fun withAlpha(alpha: Float, base: Int, overlay: Int): Int = MaterialColors.layer(base, overlay, alpha)

    /** The preference key that holds the current day of a plan. */
    @JvmStatic
    fun buildKey(planIndex: Int): String = "plan_current_day_$planIndex"

    /** The progress of each plan day by "level-day-1000", kept by ExerciseProgressManager. */
    private val progressCache: HashMap<String, ExerciseProgressVo>
        get() = ExerciseProgressManager.getInstance().progressMap

    /** Fills the progress cache from the store; with keep false the old entries go first. */
    @JvmStatic
    fun loadProgressCache(keep: Boolean) {
        synchronized(progressCache) {
            if (!keep) progressCache.clear()
            for (vo in ExerciseProgressStore.progressStore) progressCache[progressKey(vo.day, vo.level)] = vo
        }
    }

    @JvmStatic
    fun getExerciseProgress(day: Int, level: Long): ExerciseProgressVo? {
        synchronized(progressCache) {
            if (progressCache.isEmpty()) loadProgressCache(true)
            return progressCache[progressKey(day, level)]
        }
    }

    @JvmStatic
    fun saveExerciseProgress(day: Int, level: Long, progress: Int) {
        synchronized(progressCache) {
            val now = System.currentTimeMillis()
            val list = ArrayList(ExerciseProgressStore.progressStore)
            val old = list.firstOrNull { it.day == day && it.level == level }
            if (old != null) {
                old.progress = progress
                old.modifyTime = now
            } else {
                list.add(ExerciseProgressVo(level, day, progress = progress, modifyTime = now))
            }
            ExerciseProgressStore.progressStore = list
            loadProgressCache(false)
        }
    }

    private fun progressKey(day: Int, level: Long) = "$level-$day-1000"

    /** One rewarded-video request for each source that the placement names, in the order given. */
    @JvmStatic
    fun buildVideoAds(
        activity: Activity,
        config: String,
        placement: AdPlacement,
        adMobId: StringToken?,
        adxId: StringToken?,
        amazonId: StringToken?,
        adManagerId: StringToken?,
        account: AdAccount
    ): AdList {
        return adRequests(AdEntryTypes.VIDEO, placement, listOfNotNull(adMobId, adxId, amazonId, adManagerId))
    }
}
