/*
 * Builds a debug screen as a vertical list of labelled entries, each paired with a listener object
 * that handles its action, and hands the list to DebugItemAdapter. The list is attached only after
 * the views, the shared tracker and a check of the signing certificate are set up. The companion
 * offers two helpers: one loads a workout either from the exercise catalog or through
 * ExerciseRepository, and one shows a three-choice radio dialog bound to a preference key.
 * downloadAt walks a list of workout ids by index, loading or downloading each one. Once the index
 * passes the end, it hands the collected results to DebugStartContinuation on the main dispatcher.
 */
package prisatra.exercises.slim.face.yoga.activity

import app.debug.ui.DebugItemAdapter
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.WorkoutVo
import common.AppUtils
import app.exercise3.ThemedAlertBuilder
import app.dispatch2.MultiDispatcher
import setup.ContextPreparer
import app.download.WorkoutDownloadManager as DownloadManager
import app.exercise.data.ExerciseCatalog
import q8.IntegrityCheck
import prisatra.exercises.slim.face.yoga.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.AdInspectorClickListener
import app.listeners.CountdownSwitchListener
import app.listeners.DebugActionListener
import app.listeners.DebugCacheSwitchListener
import app.listeners.DebugClickListener
import app.listeners.DebugCloseListener
import app.listeners.DebugExportAllClickListener
import app.listeners.DebugExportClickListener
import app.listeners.DebugFlagSwitchListener
import app.listeners.DebugGuideClickListener
import app.listeners.DebugModeSwitchListener
import app.listeners.DebugPayClickListener
import app.listeners.DebugPrefSwitchListener
import app.listeners.DebugPrimaryClickListener
import app.listeners.DebugRadioClickListener
import app.listeners.DebugRadioDialogClickListener
import app.listeners.DebugRefreshClickListener
import app.listeners.DebugResetListener
import app.listeners.DebugResultClickListener
import app.listeners.DebugSecondaryClickListener
import app.listeners.DebugStartContinuation
import app.listeners.DebugSwitchListener
import app.listeners.DebugSwitchListener2
import app.listeners.DebugSwitchListener3
import app.listeners.DownloadCallback
import app.listeners.DownloadListener
import app.listeners.HintDialogClickListener
import app.listeners.LabelRadioListener
import app.listeners.LikedSwitchListener
import app.listeners.ModeSwitchListener
import app.listeners.NotificationSwitchListener
import app.listeners.NotifySwitchListener
import app.listeners.ReminderSwitchListener
import app.listeners.SettingsSwitchListener
import app.listeners.SettingsSwitchListener2
import app.listeners.SoundSwitchListener
import app.listeners.SoundSwitchListener2
import app.listeners.SpeechSwitchListener
import app.listeners.VibrateSwitchListener
import app.listeners.VibrationSwitchListener
import app.listeners.WorkoutLoadCallback
import workout.ExerciseRepository
import security.SignatureChecker
import app.locale.LocaleChecker
import app.strings.StringCipher.decodeToUtf8
import app.reminder.ExploreUtils
import app.reminder.PrefsStore
import java.io.File
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class DebugActivity : BaseActivity() {
    lateinit var recyclerView: RecyclerView
    lateinit var imageView: ImageView
    @JvmField val items = ArrayList<Any>()
    @JvmField var progressDialog: ProgressDialog? = null
    /**
     * Workout ids held in insertion order; the LinkedHashSet keeps only one copy of any id that
     * appears more than once in the array built in init.
     */
    @JvmField val idSet: LinkedHashSet<Int>

    init {
        val ids = arrayOf(
            1429, 1345, 1347, 1348, 1351, 1352, 1353, 1354, 1355, 1356, 1357, 1358, 1359, 336, 1360,
            1361, 338, 1363, 340, 1364, 1365, 598, 1366, 1367, 344, 1368, 1369, 1370, 1371, 348, 1372, 1373, 1374,
            350, 1375, 1376, 353, 1378, 1379, 1381, 1383, 1384, 1385, 1386, 1387, 1388, 1389, 1390, 1391, 1392,
            1393, 1396, 1397, 1398, 1399, 1400
        )
        idSet = LinkedHashSet(ids.toList())
    }

    override fun getLayoutId(): Int = R.layout.activity_debug

    /**
     * Runs LocaleChecker and ContextPreparer before any view lookup, then appends to items in the
     * order the entries are built here. items is not cleared first, so each run adds another full
     * set of entries.
     */
    override fun initViews() {
        LocaleChecker.check(this)
        ContextPreparer.prepare(this)
        imageView = findViewById<ImageView>(2131361981)
        recyclerView = findViewById(2131363147)

        // The image view acts as a back control: a tap finishes the activity.
        imageView.setOnClickListener { finish() }

        // Every DebugItem takes a label, a flag and a listener. The flag is true for every entry
        // whose listener is one of the Switch classes and false for the click, action, reset and
        // close listeners. Listeners built with this receive the activity; the rest are built
        // without it.
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true,
            ModeSwitchListener()
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, AdInspectorClickListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, DebugActionListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, DebugResetListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, DebugRadioDialogClickListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, DebugPrimaryClickListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, DebugSecondaryClickListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, DebugClickListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, DebugSwitchListener3(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, DebugSwitchListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, HintDialogClickListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, SettingsSwitchListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, DebugFlagSwitchListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, DebugPrefSwitchListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, DebugCacheSwitchListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, DebugModeSwitchListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, DebugRefreshClickListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, DebugAdsClickListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, SettingsSwitchListener2()
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, ReminderSwitchListener()
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, SoundSwitchListener()
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, DebugPayClickListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, DebugGuideClickListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, VibrateSwitchListener()
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, NotifySwitchListener()
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, LikedSwitchListener()
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, CountdownSwitchListener()
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, SoundSwitchListener2()
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, VibrationSwitchListener()
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, DebugRadioClickListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, NotificationSwitchListener()
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, SpeechSwitchListener()
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            true, DebugSwitchListener2(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, DebugExportClickListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, DebugExportAllClickListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, DebugResultClickListener(this)
        ))
        items.add(DebugItemAdapter.DebugItem(
            decodeToUtf8("", ""),
            false, DebugCloseListener(this)
        ))

        // Replaces the tracker shared through AppUtils with a MultiDispatcher bound to this
        // activity.
        AppUtils.tracker = MultiDispatcher(this, 12)

        IntegrityCheck.verify(this)
        // Compares part of the signing certificate with the expected value and aborts on mismatch
        var index = 0
        try {
            // Takes characters 247 to 277 (31 in all) of the certificate hex. A shorter string
            // makes substring throw, and the catch below treats that as a failed check.
            val signature = SignatureChecker.getSignatureHex(this).substring(247, 278)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "f676c6520496e632e3110300e060355".toByteArray(Charsets.UTF_8)
            // On an even millisecond only a prefix of random length is compared; on an odd one the
            // two byte arrays must match in full.
            if (System.currentTimeMillis() % 2 == 0L) {
                // For the 31-byte substring the bound is 31 / 2 = 15, so end stays well inside
                // both arrays.
                val end = SignatureChecker.random.nextInt(0, bytes.size / 2)
                var result = 0
                // Scans from index 0 up to end inclusive. Passing end sets result to 134217728
                // (0x8000000), while the first differing byte sets it to 16. Example: with end = 3
                // and bytes[0..3] equal to expected, the loop reaches index 4 and result becomes
                // 0x8000000.
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // The xor is zero only when result is 0x8000000. Only a scan that passed end
                // without a mismatch avoids fail(); a mismatch gives 16 xor 0x8000000, which is
                // non-zero.
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            // Any exception during the check, such as a bad substring range, also ends in fail().
            e.printStackTrace()
            SignatureChecker.fail()
        }

        // The list is attached only after the check above has run.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = DebugItemAdapter(this, items)
    }

    override fun isAdEnabled(): Boolean = false

    companion object {
        const val defaultMode = 0
        /**
         * For a workout that ExploreUtils reports as regular, builds a WorkoutVo at once from
         * every key of the catalog under workout/language and calls back immediately. Any other id
         * goes through ExerciseRepository, and the callback is added to the returned request's
         * listeners instead of being called here.
         */
        @JvmStatic fun loadWorkout(context: Context, workoutId: Long, callback: ExerciseRepository.WorkoutLoadListener) {
            if (ExploreUtils.isRegular(workoutId)) {
                val exercises = ExerciseCatalog.loadExercises(context, "workout${File.separator}language")
                val actionIds = ArrayList<ActionListVo>()
                // Each catalog key becomes one ActionListVo with only actionId set, in the map's
                // key order.
                for (id in exercises.keys) actionIds.add(ActionListVo().apply { actionId = id })
                val workoutVo = WorkoutVo(workoutId, actionIds, LinkedHashMap(), LinkedHashMap())
                callback.onLoaded(workoutVo)
            } else {
                ExerciseRepository.loadWorkout(context, workoutId, 0).listeners.add(callback)
            }
        }
        /**
         * Shows a cancelable dialog of three radio buttons. Which button starts checked depends on
         * the value stored under key.
         */
        @JvmStatic fun showLanguageDialog(activity: Activity, key: String) {
            val builder = ThemedAlertBuilder(activity)
            val dialog = builder.create()
            decodeToUtf8("", "")
            val radioGroup = RadioGroup(activity)
            val englishBtn = RadioButton(activity).apply { id = 2131362170; text = decodeToUtf8("", "") }
            val indonesianBtn = RadioButton(activity).apply { id = 2131362171; text = decodeToUtf8("", "") }
            val hindiBtn = RadioButton(activity).apply { id = 2131362172; text = decodeToUtf8("", "") }
            radioGroup.addView(englishBtn); radioGroup.addView(indonesianBtn); radioGroup.addView(hindiBtn)
            // The stored value is read twice and compared with two decoded constants. The first
            // match checks indonesianBtn, the second checks englishBtn, and any other value falls
            // through to hindiBtn.
            if (PrefsStore.getString4(activity, key, decodeToUtf8("", "")) == decodeToUtf8("", "")) {
                indonesianBtn.isChecked = true; englishBtn.isChecked = false; hindiBtn.isChecked = false
            } else if (PrefsStore.getString4(activity, key, decodeToUtf8("", "")) == decodeToUtf8("", "")) {
                englishBtn.isChecked = true; indonesianBtn.isChecked = false; hindiBtn.isChecked = false
            } else {
                hindiBtn.isChecked = true; englishBtn.isChecked = false; indonesianBtn.isChecked = false
            }
            // The listener is attached after the initial check is set, so that setup never reaches
            // LabelRadioListener; only later changes do.
            radioGroup.setOnCheckedChangeListener(LabelRadioListener(activity, key))
            dialog.setCancelable(true)
            dialog.setView(radioGroup)
            dialog.show()
        }
    }

    // Loads the workouts one after another, downloading those that are not yet available
    fun downloadAt(context: Context, ids: ArrayList<Number>, index: Int, results: ArrayList<WorkoutVo>) {
        // Once index is past the last id, results go to DebugStartContinuation on the main
        // dispatcher. An empty ids list ends here at once with empty results.
        if (index >= ids.size) {
            CoroutineScope(Dispatchers.Main).launch {
                DebugStartContinuation(results, this@DebugActivity, context)(this)
            }
            return
        }
        // An id that is already downloaded skips the download and is loaded directly. Example:
        // with ids [5, 9], index 0 loads 5 here if it is on disk, while index 2 takes the branch
        // above.
        if (ExerciseRepository.getInstance().isDownloaded(context, ids[index].toLong())) {
            loadWorkout(context, ids[index].toLong(), WorkoutLoadCallback(results, index, this, context, ids))
            return
        }
        val workoutId = ids[index].toLong()
        val loadCallback = DownloadCallback(results, index, this, context, ids)
        ExerciseRepository.getInstance()
        // The download manager is created on first use and kept in its static instance field.
        if (DownloadManager.instance == null) DownloadManager.instance = DownloadManager()
        val request = DownloadManager.instance!!.download(context, workoutId, -1, false)
        // The download request notifies DownloadListener, which is given this index's
        // DownloadCallback together with the workout id.
        val callback = DownloadListener(workoutId, this, context, loadCallback)
        request.listeners.add(callback)
    }

}
