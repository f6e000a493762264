/*
 * Provides shared helpers for the app. These cover argument and index checks whose messages come
 * from WorkoutHelper.formatMessage, builders for workout and audio folder paths under the app's
 * files directory, a check that a workout folder is complete, throttled analytics logging, and
 * rebuilding of ad request lists from JSON arrays of codes. The workout path builders all pick
 * their folder from the WorkoutHelper mode checks, so getWorkoutsRootDir, getWorkoutFolderPath,
 * getPetZipFile and checkWorkoutDataComplete agree only while the mode stays the same between
 * calls. The instance methods merge one SharedPreferences store into another, choosing a merge by
 * detected string format, and answer the SKU query, init-failure, stack-trace and map-construction
 * callbacks. getInstance creates one shared instance lazily with type 1.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import androidx.datastore.preferences.protobuf.AdOrderContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.exercise2.BaseExerciseFragment
import app.language.MultiLanguageUtil
import app.utils.detectFormat
import app.utils.mergeCommaLists
import app.utils.mergeJsonArrays
import app.utils.mergeJsonObjects
import app.utils.mergeKeyValuePairs
import app.workout.WorkoutHelper
import app.workout.WorkoutUtils
import workout.exercise.ActionHostActivity
import workout.ExerciseRepository
import inapp.InitFailedCallback
import inapp.SkuQueryCallback
import com.google.android.gms.stats.zzd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import admodel.AdRequestParams
import app.billing2.BillingManager
import purchase.StackTraceTrimmer
import app.log.Logger2
import storage.LocalStore
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.Executor
import ads.AdSlot as AdAccountKeys
import ads.AdSlot as AdFlags
import audio.AudioLanguage
import callback.CallbackHandler
import callback.CallbackRegistry
import dialog.WindowCallback
import androidx.webkit.internal.ApiFeature
import androidx.webkit.internal.ConditionallySupportedFeature
import androidx.webkit.internal.WebViewFeatureInternal
import media.AudioItem
import parser.ParseError
import org.json.JSONArray
import ads.AdSlot as AdTypeFlags

/**
 * The type value is read only by onInitFailed, where 6 turns its log off; the shared instance from
 * getInstance always has type 1.
 */
class AppDataHelper(val type: Int) :
    zzd, InitFailedCallback, StackTraceTrimmer, SkuQueryCallback, WindowCallback, ObjectConstructor<Any> {

    companion object {
        var callbackRegistry: CallbackRegistry? = null

        /**
         * Holds the shared helper. JvmField exposes it as a plain static field, so Java callers
         * can read or replace it without going through getInstance.
         */
        @JvmField
        var instance: AppDataHelper? = null

        var callbackHandler: CallbackHandler? = null
        var executor: Executor? = null
        @JvmStatic
        fun getInstance(): AppDataHelper {
            if (instance == null) {
                instance = AppDataHelper(1)
            }
            return instance!!
        }

        /**
         * Creates the directory and any missing parents, then returns the absolute path whatever
         * mkdirs reports. getDataDirectory and getAudioDataDir chain on this returned path.
         */
        fun ensureDirectory(path: String): String {
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir.absolutePath
        }

        /**
         * Looks up Looper.getMainLooper by reflection and reports whether it returns non-null. Any
         * reflection failure, such as the class not being on the classpath, gives false instead of
         * an exception.
         */
        fun isMainLooperReady(): Boolean {
            return try {
                val looperClass = Class.forName("android.os.Looper")
                val method = looperClass.getDeclaredMethod("getMainLooper")
                method.invoke(null) != null
            } catch (e: ClassNotFoundException) {
                false
            } catch (e: NoSuchMethodException) {
                false
            } catch (e: IllegalAccessException) {
                false
            } catch (e: InvocationTargetException) {
                false
            }
        }

        /**
         * Compares the public name against every ApiFeature value. An unknown name throws
         * RuntimeException. A known name returns true as soon as one matching feature reports
         * isSupported, and false when none does.
         */
        fun isFeatureEnabled(featureName: String): Boolean {
            var isEnable = false
            // Loads the feature list class before the registered features are read
            val registry = WebViewFeatureInternal.VISUAL_STATE_CALLBACK
            val features = Collections.unmodifiableSet(ApiFeature.values())
            // Every match is collected before support is checked, because more than one feature
            // may carry the same public name.
            val matchedFeatures = HashSet<ConditionallySupportedFeature>()

            for (feature in features) {
                if (feature.getPublicFeatureName().equals(featureName)) {
                    matchedFeatures.add(feature)
                }
            }

            // No match means the name is not registered, and that is treated as a caller error
            // rather than as false.
            if (matchedFeatures.isEmpty()) {
                throw RuntimeException("Unknown feature $featureName")
            } else {
                for (feature in matchedFeatures) {
                    if (feature.isSupported()) {
                        isEnable = true
                        break
                    }
                }
                return isEnable
            }
        }

        fun isLandscape(fragment: BaseExerciseFragment): Boolean {
            val configuration = fragment.resources.configuration
            var result = false
            if (configuration != null) {
                // 2 is Configuration.ORIENTATION_LANDSCAPE; a null configuration counts as not
                // landscape.
                result = configuration.orientation == 2
            }
            return result
        }

        fun isMediaContentUri(fileUri: Uri?): Boolean {
            // True only for a content-scheme URI whose authority is exactly media; a null URI or a
            // file URI gives false.
            return fileUri != null && "content" == fileUri.scheme && "media" == fileUri.authority
        }

        fun isSupported(context: Context): Boolean {
            // Delegates entirely to MultiLanguageUtil.isRtlLanguage, so the result is true only
            // when the context's language is right-to-left.
            return MultiLanguageUtil.isRtlLanguage(context)
        }

        /**
         * Lists the folder that getWorkoutFolderPath gives for petId and languageId, removes each
         * name found there from a set of expected names, and judges completeness from what
         * remains. Mode 0 expects the optional wimages and mimages entries when og is false, and
         * other modes expect man and woman. With og false, one of the two optional entries may be
         * missing. For example, a folder holding workout, language and man leaves only woman, size
         * 1, so the result is true.
         */
        fun checkWorkoutDataComplete(context: Context, petId: Long, languageId: Int, og: Boolean): Boolean {
            return if (WorkoutHelper.mode != 0) {
                val localPetFileFolder = getWorkoutFolderPath(context, petId, languageId)
                val currentData = File(localPetFileFolder)
                // The map is used as a set of expected entry names; its values are never read.
                val map: MutableMap<String, String> = HashMap()


                map["workout"] = ""

                map["language"] = ""
                if (!og) {
                    map["man"] = ""
                    map["woman"] = ""
                }
                try {
                    // Every entry found in the folder is crossed off the expected ones
                    val list = currentData.list()
                    var j = 0
                    val length = list.size
                    while (j < length) {
                        val fn = list[j]
                        map.remove(fn)
                        j++
                    }
                    // When og is true only workout and language are expected. A folder with both
                    // of them clears the ExerciseRepository cache before reporting true.
                    if (og) {
                        if (map.isEmpty()) {
                            ExerciseRepository.clearCache()
                            return true
                        }
                    } else {
                        if (map.isEmpty()) {
                            return true
                        }
                        // Exactly one optional entry may be missing. If the single missing name is
                        // workout or language, the result is false.
                        if (map.size == 1) {
                            if (map.containsKey("man")) {
                                return true
                            }
                            if (map.containsKey("woman")) {
                                return true
                            }
                        }
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                // Reached when expected entries remain or when listing the folder failed.
                false
            } else {
                // Mode 0 runs the same check, but its optional entries are named wimages and
                // mimages.
                val localPetFileFolder = getWorkoutFolderPath(context, petId, languageId)
                val currentData = File(localPetFileFolder)
                val map: MutableMap<String, String> = HashMap()


                map["workout"] = ""

                map["language"] = ""
                if (!og) {
                    map["wimages"] = ""
                    map["mimages"] = ""
                }
                try {
                    val list = currentData.list()
                    var j = 0
                    val length = list.size
                    while (j < length) {
                        val fn = list[j]
                        map.remove(fn)
                        j++
                    }
                    if (og) {
                        if (map.isEmpty()) {
                            ExerciseRepository.clearCache()
                            return true
                        }
                    } else {
                        if (map.isEmpty()) {
                            return true
                        }
                        if (map.size == 1) {
                            if (map.containsKey("wimages")) {
                                return true
                            }
                            if (map.containsKey("mimages")) {
                                return true
                            }
                        }
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                false
            }
        }


        /**
         * Alternates characters, starting with partA. partA must be as long as partB or one
         * character longer: interleave("ace", "bd") gives "abcde". Any other length difference
         * fails require with IllegalArgumentException.
         */
        fun interleave(partA: String, partB: String): String {
            require(partA.length - partB.length in 0..1) { "Invalid input received" }
            val result = StringBuilder(partA.length + partB.length)

            for (i in 0..<partA.length) {
                result.append(partA[i])
                // Guards the last step when partA is one character longer, because partB then has
                // no character at i.
                if (partB.length > i) {
                    result.append(partB[i])
                }
            }
            return result.toString()
        }


        /**
         * Caches the enable_analytics setting. -1 means it has not been read yet, 1 enables
         * logging, and any other value suppresses it. Once the value is read, logAnalyticsEvent
         * does not consult LocalStore again unless the field is set back to -1.
         */
        var analyticsEnabled = -1
        /**
         * Copies params into a new Bundle, cutting every key to 40 characters and every String
         * value to 100. Values of types other than String, Int, Long, Float, Double and Boolean
         * are dropped. The body runs under the class lock, so the lazy read of analyticsEnabled
         * and the DAU timestamp update are not interleaved across threads. A null context does
         * nothing.
         */
        fun logAnalyticsEvent(context: Context?, event: String?, params: Bundle?, dau: Boolean = false) {
            synchronized(AppDataHelper::class.java) {
                if (context != null) {
                    if (analyticsEnabled == -1) {
                        analyticsEnabled = LocalStore.getInt(1, context, null, "enable_analytics")
                    }
                    // Any stored value other than 1 ends the call before anything is sent.
                    if (analyticsEnabled != 1) return
                    try {
                        val bundle = Bundle()
                        if (params != null) {
                            for (key in params.keySet()) {
                                val obj = params[key]
                                if (obj is String) {
                                    // For example, a 150-character value keeps its first 100
                                    // characters under a key of at most 40.
                                    bundle.putString(
                                        truncateKey(key),
                                        obj.substring(0, Math.min(100, obj.length))
                                    )
                                } else if (obj is Int) {
                                    bundle.putInt(truncateKey(key), obj)
                                } else if (obj is Long) {
                                    bundle.putLong(truncateKey(key), obj)
                                } else if (obj is Float) {
                                    bundle.putFloat(truncateKey(key), obj)
                                } else if (obj is Double) {
                                    bundle.putDouble(truncateKey(key), obj)
                                } else if (obj is Boolean) {
                                    bundle.putBoolean(truncateKey(key), obj)
                                }
                            }
                        }
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        // A null event makes the non-null assertion throw. The Throwable catch
                        // below prints it, and no event is sent.
                        firebaseAnalytics.logEvent(truncateKey(event)!!, bundle)
                        // DAU is logged at most once per 600000 ms, which is ten minutes, measured
                        // from AppLogger.lastDauTime, where -1 means it was never sent. A dau call
                        // nine minutes after the last DAU skips it, and one at eleven minutes
                        // sends it and moves the timestamp.
                        if (dau && (AppLogger.lastDauTime == -1L || System.currentTimeMillis() - AppLogger.lastDauTime >= 600000)) {
                            AppLogger.lastDauTime = System.currentTimeMillis()
                            AppLogger.logEvent(context, "DAU")
                        }
                    } catch (error: Throwable) {
                        error.printStackTrace()
                    }
                }
            }
        }

        /**
         * Keeps at most the first 40 characters. Shorter keys come back unchanged, and null passes
         * through as null.
         */
        fun truncateKey(key: String?): String? {
            return key?.substring(0, Math.min(40, key.length))
        }



        /**
         * Stores the owner as a view tag under the view_tree_lifecycle_owner id; passing null
         * stores null under that id.
         */
        fun setViewLifecycleOwner(view: View, owner: LifecycleOwner?) {
            view.setTag(R.id.view_tree_lifecycle_owner, owner)
        }

        /**
         * Returns the host's workoutId as text only when the fragment is attached to an
         * ActionHostActivity. Detached fragments and other hosts give an empty string.
         */
        fun getFragmentTitle(fragment: Fragment): String {
            val activity = fragment.activity
            if (activity != null) {
                if (activity is ActionHostActivity) {
                    return activity.workoutId.toString()
                }
            }
            return ""
        }

        /**
         * Builds the message for a position that already failed a range check; it does not test
         * the upper bound itself. A negative index takes precedence. Otherwise a negative size
         * throws IllegalArgumentException instead of returning text. desc, index and size are
         * passed to formatMessage in that order for the three %s slots.
         */
        fun formatPositionMessage(index: Int, size: Int, desc: String): String {
            return if (index < 0) {
                WorkoutHelper.formatMessage("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                WorkoutHelper.formatMessage(
                    "%s (%s) must not be greater than size (%s)",
                    desc,
                    index,
                    size
                )
            }
        }

        fun checkArgumentLong(format: String, arg: Long, cond: Boolean) {
            // require evaluates its lambda only when cond is false, so the message is formatted
            // only on failure.
            require(cond) { WorkoutHelper.formatMessage(format, arg) }
        }

        fun checkNonNegativeLong(value: Long, label: String) {
            // Zero passes. For example, -3 with label count fails with IllegalArgumentException
            // "count (-3) must be >= 0".
            require(value >= 0) { "$label ($value) must be >= 0" }
        }


        fun checkCondition(message: String?, condition: Boolean) {
            // Failures are raised as the ParseError built from message, not as a standard argument
            // exception.
            if (!condition) {
                throw ParseError.create(null, message)
            }
        }

        /**
         * Element indexes run from 0 to size - 1, so index == size fails here while
         * checkPositionIndex accepts it. A negative size is reported only for a non-negative
         * index, and then as IllegalArgumentException from require rather than
         * IndexOutOfBoundsException.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index in 0..<size) {
                return
            }
            val message = if (index >= 0) {
                require(size >= 0) {
                    "negative size: $size"
                }
                WorkoutHelper.formatMessage(
                    "%s (%s) must be less than size (%s)",
                    "index",
                    index,
                    size
                )
            } else {
                WorkoutHelper.formatMessage("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        fun checkNonNegativeInt(input: Int, reason: String) {
            // Zero is accepted; the message includes both reason and the rejected value.
            if (input < 0) {
                throw IllegalArgumentException("$reason cannot be negative but was: $input")
            }
        }

        fun checkNotNull(input: Any?, reason: String?) {
            // Throws NullPointerException carrying reason, which may itself be null; this behaves
            // the same as checkNotNullValue.
            if (input == null) {
                throw java.lang.NullPointerException(reason)
            }
        }

        fun checkNotNullValue(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Positions run from 0 to size inclusive, so index == size passes. When size is negative
         * and index is not, formatPositionMessage throws IllegalArgumentException before the
         * IndexOutOfBoundsException is built.
         */
        fun checkPositionIndex(index: Int, size: Int) {
            if (index !in 0..size) {
                throw IndexOutOfBoundsException(formatPositionMessage(index, size, "index"))
            }
        }

        /**
         * Accepts 0 <= start <= end <= size. The message names the first bound found wrong: start
         * outside 0..size is reported first, then end. Only when both are in range is end below
         * start reported. For example, start 4, end 2 and size 5 give the end-less-than-start
         * message.
         */
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start in 0..size) {
                        if (end in 0..size) {
                            WorkoutHelper.formatMessage(
                                "end index (%s) must not be less than start index (%s)",
                                end,
                                start
                            )
                        } else {
                            formatPositionMessage(end, size, "end index")
                        }
                    } else {
                        formatPositionMessage(start, size, "start index")
                    }
                )
            }
        }

        fun checkState(message: String?, condition: Boolean) {
            // Throws IllegalStateException with message, which may be null, whenever condition is
            // false.
            if (!condition) {
                throw IllegalStateException(message)
            }
        }

        /**
         * Deletes files and subdirectories depth first, then the directory itself, and returns
         * true only if every deletion succeeded. It stops at the first failure, which leaves the
         * remaining entries and the directory in place. A path that does not exist or is a plain
         * file returns false without deleting anything.
         */
        fun deleteDirectoryRecursively(directoryFullPath: String): Boolean {
            // 确保目录路径以文件分隔符结尾
            var finalPath = directoryFullPath
            if (!directoryFullPath.endsWith(File.separator)) {
                finalPath += File.separator
            }

            val dirFile = File(finalPath)
            // 检查目录是否存在或不是一个目录
            if (!dirFile.exists() || !dirFile.isDirectory) {
                return false
            }

            // Stays true for an empty directory, so the loop is skipped and the directory itself
            // is deleted.
            var flag = true
            val files = dirFile.listFiles()
            for (i in files.indices) {
                if (files[i].isFile) {
                    // 如果是文件，则删除文件
                    val filePath = files[i].absolutePath
                    val file = File(filePath)
                    // Existence is checked again before deleting, so a file that vanished after
                    // listing counts as a failure and stops the loop.
                    flag = file.exists() && file.isFile && file.delete()
                    if (!flag) {
                        break
                    }
                } else if (files[i].isDirectory) {
                    // 如果是子目录，则递归调用删除子目录
                    flag = deleteDirectoryRecursively(files[i].absolutePath)
                    if (!flag) {
                        break
                    }
                }
            }

            if (!flag) {
                return false
            }

            // 删除当前空目录
            return dirFile.delete()
        }

        /**
         * Male items use audio_data/data and the others use audio_data/woman_data. Both are
         * created on demand under the root from getAudioDataDir.
         */
        fun getDataDirectory(context: Context, man: Boolean): String {

            return if (man) {
                val finalPath = getAudioDataDir(context) + File.separator + "data"
                ensureDirectory(finalPath)
            } else {
                val finalPath = getAudioDataDir(context) + File.separator + "woman_data"
                ensureDirectory(finalPath)
            }
        }

        /**
         * Picks the folder name from the first mode check that holds, testing mode three, then
         * two, then one. When none holds it uses plain workouts_data. Unlike getAudioDataDir, it
         * does not create the folder.
         */
        fun getWorkoutsRootDir(context: Context): String {

            return context.filesDir.toString() + File.separator + (
                    if (WorkoutHelper.isModeThree())
                        "workouts_data_liveaction"
                    else if (WorkoutHelper.isModeTwo())
                        "workouts_data_3d"
                    else if (WorkoutHelper.isModeOne())
                        "workouts_data_lottie"
                    else
                        "workouts_data"
                    )
        }

        fun getAudioDataDir(context: Context): String {

            val finalPath = context.filesDir.toString() + File.separator + "audio_data"
            return ensureDirectory(finalPath)
        }

        /**
         * Creates, as needed, the folders root/petId/languageId and an empty pet.zip inside them,
         * and returns that file. The folder is the one getWorkoutFolderPath builds, so pet 7 in
         * language 2 gives root/7/2/pet.zip beside the entries that checkWorkoutDataComplete
         * lists. createNewFile can throw IOException to the caller.
         */
        fun getPetZipFile(context: Context, petId: Long, languageId: Int): File {
            val baseDir = File(getWorkoutsRootDir(context))

            if (!baseDir.exists()) {
                baseDir.mkdirs()
                // A second mkdirs is tried when the first did not leave a directory; its result is
                // not checked.
                if (!baseDir.isDirectory) {
                    baseDir.mkdirs()
                }
            }

            var currentDir = baseDir
            val separator = File.separator

            currentDir = File("$currentDir$separator$petId")
            if (!currentDir.exists()) {
                currentDir.mkdirs()
                if (!currentDir.isDirectory) {
                    currentDir.mkdirs()
                }
            }

            currentDir = File("$currentDir$separator$languageId")
            if (!currentDir.exists()) {
                currentDir.mkdirs()
                if (!currentDir.isDirectory) {
                    currentDir.mkdirs()
                }
            }

            currentDir = File("$currentDir${separator}pet.zip")
            if (!currentDir.exists()) {
                currentDir.createNewFile()
            }

            return currentDir
        }

        /**
         * Common items share one folder per current audio language under the gender data
         * directory. Other items get their own id/language folder, plus subPath when it is
         * non-empty. For example, a non-common male item with id 12 and subPath intro resolves to
         * audio_data/data/12/current language/intro.
         */
        fun getTargetDirectory(context: Context, item: AudioItem): File {
            val targetDir: File = if (item.isCommon) {
                File(getDataDirectory(context, item.isMale) + File.separator + AudioLanguage.current())
            } else {
                val dir = getDataDirectory(context, item.isMale)
                val separator = File.separator

                val subPath = File(
                    dir + separator + item.id + separator + AudioLanguage.current() +
                            if (!item.subPath.isNullOrEmpty()) {
                                separator + item.subPath
                            } else {
                                ""
                            }
                )
                subPath
            }

            if (!targetDir.exists()) {
                var retryCount = 0
                // Tries mkdirs up to five times in total. The File is returned whether or not the
                // directory ends up existing.
                while (retryCount < 5 && !targetDir.mkdirs()) {
                    retryCount++
                }
                if (!targetDir.exists()) {
                }
            }

            return targetDir
        }

        /**
         * Returns a relative path, public_data/folder/petId_version.zip. The folder is
         * workouts_test in test mode and WorkoutUtils.workoutDir otherwise, with a suffix chosen
         * in the same mode order as getWorkoutsRootDir. For example, mode two, not testing, pet 7
         * and version 3 give public_data/workoutDir_3d/7_3.zip.
         */
        fun buildPublicZipPath(
            version: Int, petId: Long,)
        : String {
            val testMode =
                WorkoutUtils.testMode
            val zipFileName = if (WorkoutHelper.isModeThree()) {
                val baseDir =
                    if (testMode) "workouts_test" else WorkoutUtils.workoutDir
                "$baseDir" + "_liveaction"
            } else if (WorkoutHelper.isModeTwo()) {
                val baseDir =
                    if (testMode) "workouts_test" else WorkoutUtils.workoutDir
                "$baseDir" + "_3d"
            } else if (WorkoutHelper.isModeOne()) {
                val baseDir =
                    if (testMode) "workouts_test" else WorkoutUtils.workoutDir
                "$baseDir" + "_lottie"
            } else {
                if (testMode) "workouts_test" else WorkoutUtils.workoutDir
            }
            return "public_data/$zipFileName/${petId}_$version.zip"
        }

        /**
         * The path ends with a separator so callers can append a file name directly; nothing is
         * created on disk.
         */
        fun getWorkoutFolderPath(context: Context, petId: Long, languageId: Int): String {
            val baseDir = getWorkoutsRootDir(context)
            val separator = File.separator
            return "$baseDir${separator}${petId}${separator}${languageId}${separator}"
        }


        /**
         * Parses audioFile as a JSON array of codes and rebuilds repoList in code order. Each code
         * goes to the AdOrderContext and WorkoutUtils add helpers, which receive the old repoList
         * and newList. The code s also adds a SPLASH request built with n. repoList is replaced
         * only after every code is processed. A null or empty string, a parse error or a helper
         * exception leaves it unchanged, and the exception is only printed.
         */
        fun collectAudioItems(audioFile: String?, repoList: ArrayList<AdRequestParams>) {
            if (audioFile != null && !audioFile.equals("")) {
                try {
                    val categoryArr = JSONArray(audioFile)
                    val newList = ArrayList<AdRequestParams>()
                    for (i in 0 until categoryArr.length()) {
                        val item = categoryArr.getString(i)
                        AdOrderContext.addBannerItems(item, repoList, newList)
                        WorkoutUtils.addAmBannerAd(item, repoList, newList)
                        AdOrderContext.addItems(item, repoList, newList)
                        WorkoutUtils.addInterstitialAd(item, repoList, newList)

                        var targetAdRepo: AdRequestParams? = null
                        // buildRequest may return null, and a null result adds nothing to newList.
                        if (item.equals("s")) {
                            targetAdRepo = AdOrderContext.buildRequest(
                                AdFlags.SPLASH,
                                "n",
                                repoList
                            )
                        }

                        if (targetAdRepo != null) {
                            newList.add(targetAdRepo)
                        }
                    }
                    repoList.clear()
                    repoList.addAll(newList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return
        }

        /**
         * Rebuilds repoList like collectAudioItems, for interstitial and full-screen codes.
         * Besides the helpers, each code can add up to two requests. vk and in-i pass r, while
         * codes with the vk-i- or in_m-i- prefix pass the whole code, so vk-i-2 builds
         * INTERSTITIAL with vk-i-2. AdTypeFlags and AdAccountKeys are both aliases of ads.AdSlot.
         */
        fun collectImageItems(imageFile: String?, repoList: ArrayList<AdRequestParams>) {
            if (imageFile != null && !imageFile.equals("")) {
                try {
                    val categoryArr = JSONArray(imageFile)
                    val newList = ArrayList<AdRequestParams>()
                    for (i in 0 until categoryArr.length()) {
                        val item = categoryArr.getString(i)
                        AdOrderContext.addInterstitialItems(item, repoList, newList)
                        AdOrderContext.addFullScreenItems(item, repoList, newList)
                        WorkoutUtils.addAmInterstitialAd(item, repoList, newList)
                        WorkoutUtils.addAmSplashAd(item, repoList, newList)

                        var targetAdRepo: AdRequestParams? = null
                        var targetAdRepo2: AdRequestParams? = null
                        if (item.equals("vk")) {
                            targetAdRepo = AdOrderContext.buildRequest(
                                AdTypeFlags.INTERSTITIAL,
                                "r",
                                repoList
                            )
                        } else if (item.startsWith("vk-i-")) {
                            targetAdRepo =
                                AdOrderContext.buildRequest(AdTypeFlags.INTERSTITIAL, item, repoList)
                        }
                        if (targetAdRepo != null) {
                            newList.add(targetAdRepo)
                        }

                        // This check is independent of the vk one above, so a single code can add
                        // a request from each check.
                        if (item.equals("in-i")) {
                            targetAdRepo2 = AdOrderContext.buildRequest(
                                AdAccountKeys.INTERSTITIAL,
                                "r",
                                repoList
                            )
                        } else if (item.startsWith("in_m-i-")) {
                            targetAdRepo2 = AdOrderContext.buildRequest(
                                AdAccountKeys.INTERSTITIAL,
                                item,
                                repoList
                            )
                        }
                        if (targetAdRepo2 != null) {
                            newList.add(targetAdRepo2)
                        }
                    }
                    repoList.clear()
                    repoList.addAll(newList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return
        }

        /**
         * Rebuilds repoList like collectImageItems, but for video. vk and in-v pass r, and codes
         * with the vk-v- or in_m-v- prefix pass the whole code to a VIDEO request.
         */
        fun collectVideoItems(videoFile: String?, repoList: ArrayList<AdRequestParams>) {
            if (videoFile != null && !videoFile.equals("")) {
                try {
                    val categoryArr = JSONArray(videoFile)
                    val newList = ArrayList<AdRequestParams>()
                    for (i in 0 until categoryArr.length()) {
                        val item = categoryArr.getString(i)
                        AdOrderContext.addVideoItems(item, repoList, newList)
                        WorkoutUtils.addAmVideoAd(item, repoList, newList)

                        var targetAdRepo: AdRequestParams? = null
                        var targetAdRepo2: AdRequestParams? = null
                        if (item.equals("vk")) {
                            targetAdRepo = AdOrderContext.buildRequest(
                                AdTypeFlags.VIDEO,
                                "r",
                                repoList
                            )
                        } else if (item.startsWith("vk-v-")) {
                            targetAdRepo =
                                AdOrderContext.buildRequest(AdTypeFlags.VIDEO, item, repoList)
                        }
                        if (targetAdRepo != null) {
                            newList.add(targetAdRepo)
                        }

                        if (item.equals("in-v")) {
                            targetAdRepo2 = AdOrderContext.buildRequest(
                                AdAccountKeys.VIDEO,
                                "r",
                                repoList
                            )
                        } else if (item.startsWith("in_m-v-")) {
                            targetAdRepo2 = AdOrderContext.buildRequest(
                                AdAccountKeys.VIDEO,
                                item,
                                repoList
                            )
                        }
                        if (targetAdRepo2 != null) {
                            newList.add(targetAdRepo2)
                        }
                    }
                    repoList.clear()
                    repoList.addAll(newList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return
        }

    }

    /**
     * Passes the normal value first and the protected value second to the matching merge helper.
     * Any exception from detectFormat or a helper is caught, and protectedValue is returned
     * unchanged.
     */
    fun mergeStringLists(normalValue: String, protectedValue: String): String {
        val TAG = "ContextExtensions"
        try {

            // Detect format and merge based on existing format
            val format1 = detectFormat(normalValue)
            val format2 = detectFormat(protectedValue)

            AdOrderContext.logDebug("Detected formats - Normal: $format1, Protected: $format2")

            return when {
                // Both are key-value pairs, merge them
                format1 == "KEY_VALUE" && format2 == "KEY_VALUE" -> {
                    AdOrderContext.logDebug("Merging key-value pairs")
                    mergeKeyValuePairs(normalValue, protectedValue)
                }

                // Both are JSON arrays, merge them
                format1 == "JSON_ARRAY" && format2 == "JSON_ARRAY" -> {
                    AdOrderContext.logDebug("Merging JSON arrays")
                    mergeJsonArrays(normalValue, protectedValue)
                }


                // Both are JSON objects, merge them
                format1 == "JSON_OBJECT" && format2 == "JSON_OBJECT" -> {
                    AdOrderContext.logDebug("Merging JSON objects")
                    mergeJsonObjects(normalValue, protectedValue)
                }

                // Both are comma-separated lists, merge them
                format1 == "COMMA_SEPARATED" && format2 == "COMMA_SEPARATED" -> {
                    AdOrderContext.logDebug("Merging comma-separated lists")
                    mergeCommaLists(normalValue, protectedValue)
                }

                // Different formats or unknown format, use default (protected value)
                else -> {
                    AdOrderContext.logDebug("Using default merge strategy, use protected value")

                    protectedValue
                }
            }

        } catch (e: Exception) {
            // Logged only when AdOrderContext.debug is set; the exception is not rethrown.
            val error = "Failed to merge string lists, using protected value. Error: ${e.message}"
            if (AdOrderContext.debug) {
                Log.e(TAG, error)
            }
            // On error, fallback to protected value
            return protectedValue
        }
    }


    /**
     * Copies every entry of protectedSp into normalSp through one editor that is committed at the
     * end. An existing non-empty normal string is merged with mergeStringLists, a missing key is
     * copied, and an existing empty string is left alone. Other supported types overwrite what
     * normalSp holds, and unsupported types are skipped. protectedSp is only read, never cleared.
     */
    fun migratePreferences(
        normalSp: SharedPreferences,
        protectedSp: SharedPreferences
    ) {
        val TAG = "ContextExtensions"
        try {
            val editor = normalSp.edit()
            val allData = protectedSp.all

            // 处理 allData 中的每个键值对
            allData.forEach { (key, value) ->
                when (value) {
                    is String -> {
                        // 检查 normalSp 中是否已存在同名key
                        if (normalSp.contains(key)) {
                            // If normalSp holds a non-string under this key, getString throws
                            // ClassCastException. The outer catch then logs it, and nothing from
                            // this call is committed.
                            val normalValue = normalSp.getString(key, "")
                            if (!normalValue.isNullOrEmpty()) {
                                // 处理 key-value 列表和 JSON 数组字符串
                                val mergedValue = mergeStringLists(normalValue, value)
                                editor.putString(key, mergedValue)
                            }
                            // 如果 normalSp 中的值为空，则不处理
                        } else {
                            // 如果 normalSp 中没有同名key，直接写入
                            editor.putString(key, value)
                        }
                    }

                    is Int -> editor.putInt(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Long -> editor.putLong(key, value)
                    is Set<*> -> {
                        // SharedPreferences stores only string sets, so any Set read back from all
                        // is cast to Set<String>.
                        @Suppress("UNCHECKED_CAST")
                        editor.putStringSet(key, value as Set<String>)
                    }

                    else -> {
                        if (AdOrderContext.debug) {
                            Log.e(TAG, "Not support type " + (if (value == null) null else value.javaClass) + " for key:" + key)
                        }
                    }
                }
            }

            // commit writes synchronously and reports success; the result is only logged, and only
            // under debug.
            if (editor.commit()) {
                if (AdOrderContext.debug) {
                    Log.e(TAG, "Merge completed successfully")
                }
            } else {
                if (AdOrderContext.debug) {
                    Log.e(TAG, "Merge commit failed")
                }
            }
        } catch (error: Exception) {
            val message = "moveProtectedSpToNormalSp error:${(error.message)}"
            if (AdOrderContext.debug) {
                Log.e(TAG, message)
            }
        }
    }

    fun validateInput(input: String) {
    }

    /**
     * Logs the list and passes it to BillingManager.buildSkuDetails only when it has at least one
     * element. The generic cast is unchecked, so element types are not verified here.
     */
    override fun onQuerySuccess(skuDetailsList: ArrayList<*>?) {
        Logger2.log("query inapp_skus success:$skuDetailsList")
        if (!skuDetailsList.isNullOrEmpty()) {
            BillingManager.buildSkuDetails(skuDetailsList as ArrayList<store.PurchaseHistory>)
        }
    }

    /**
     * Called when the SKU query fails; the message is only logged.
     */
    override fun onMessage(errorMessage: String?) {
        Logger2.log("query inapp_skus failed $errorMessage")
    }

    /**
     * Type 6 stays silent. Every other type, including the shared instance's type 1, logs the
     * message.
     */
    override fun onInitFailed(message: String?) {
        when (type) {
            6 -> {}

            else -> {
                Logger2.log("initFailed inapp_skus  $message")
            }
        }
    }

    override fun onAttachedWindow(window: Window?) {
    }

    /**
     * Returns a new, empty Gson LinkedTreeMap on each call, which keeps keys in insertion order.
     */
    override fun construct(): Any {
        return LinkedTreeMap<Any, Any>()
    }

    /**
     * Traces of up to 1024 frames come back as the same array. A longer one, for example 3000
     * frames, becomes a new 1024-slot array holding frames 0 to 511 and then 2488 to 2999. A null
     * array fails the non-null assertion with NullPointerException.
     */
    override fun trimStackTrace(stackTrace: Array<StackTraceElement?>?): Array<StackTraceElement?>? {
        // Keeps the first and the last 512 frames of an overlong trace
        if (stackTrace!!.size > 1024) {
            val trimmedLines = arrayOfNulls<StackTraceElement>(1024)
            System.arraycopy(stackTrace, 0, trimmedLines, 0, 512)
            System.arraycopy(stackTrace, stackTrace.size - 512, trimmedLines, 512, 512)
            return trimmedLines
        }
        return stackTrace
    }
}
