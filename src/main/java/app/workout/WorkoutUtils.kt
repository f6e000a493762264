/*
 * Collects unrelated helpers behind one class and its companion object. The class implements
 * several callback and styling interfaces with fixed results, and `getInstance` caches one lazily
 * created instance. The companion builds download URLs from the shared `domain`, `testDomain` and
 * `testMode` values, so these must be set before any URL is built. The companion also holds small
 * open-addressing hash-table primitives that share one packed entry layout, and maps ad names to
 * `AdUnit` entries. Other companion helpers cover flows, argument checks, permission checks that
 * include app ops, small file tasks, and building `ModuleVersion` objects from bundled assets or
 * downloaded version directories.
 */
package app.workout

import events.EventCallback
import events.EventSource
import events.EventTarget

import ordering.NaturalComparator
import ordering.OrderedIterable

import android.app.AppOpsManager
import android.content.Context
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.animation.ScaleAnimation

import androidx.appcompat.widget.alpha.utils.FbFileProvider
import androidx.datastore.preferences.protobuf.k0_2

import com.google.android.gms.ads.rewarded.RewardItem

import admodel.AdRequestParams as AdUnit
import ads.AdSlot
import appops.AppOpsApi23
import appops.AppOpsApi29
import common.CommonHelpers
import app.dispatch2.ExploreLogger
import app.speech2.TimeFormatter
import explore.ExploreSettings
import explore.FontPathStore
import extras.ExtraHandler
import failure.FailureResolver
import failure.ResolvableFailure
import explore.ExploreManager
import module.ModuleVersion
import resource.ResourceHashes
import scaling.ScaleTarget
import tasks.TaskHandler
import ui.WindowHandler
import ui.systembar.SystemBarStyle
import ui.systembar.SystemBarStyler

import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.Objects
import java.util.SortedSet
import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

import ltd.sd.decode.Decoder

import org.json.JSONObject

/**
 * Most interface methods either do nothing or return a constant. `mode` is fixed at construction,
 * and `getInstance` creates its instance with mode 3.
 */
open class WorkoutUtils(@JvmField val mode: Int) : ListenerRegistry, RewardItem, EventCallback, WindowHandler,
    SystemBarStyler,
    TaskHandler, ExtraHandler, FailureResolver {

    /**
     * Always reports enabled. It reads no state and takes no arguments into account.
     */
    fun isEnabled(): Boolean {
        return true
    }

    override fun handleWindow(window: Window?) {
        when (mode) {
        }
    }

    /**
     * Starts the listener at once through `onStart` instead of storing it. `removeListener`
     * therefore has nothing to remove and does nothing.
     */
    override fun addListener(listener: StartableListener) {
        listener.onStart()
    }

    override fun removeListener(listener: StartableListener) {
    }

    /**
     * Event callbacks ignore every argument, so registering this object as an `EventCallback` has
     * no effect.
     */
    override fun onSourceEvent(source: EventSource?, stamp: Int, period: Int, loopSpread: Int, nanos: String?) {
    }

    override fun onTargetEvent(target: EventTarget?, ord: Int, line: Int, end: String?) {
    }

    /**
     * As a `RewardItem`, this always reports an amount of 1.
     */
    override fun getAmount(): Int {
        return 1
    }

    override fun getType(): String {
        return ""
    }

    /**
     * Never returns normally: the given failure is rethrown to the caller. A null failure becomes
     * a `NullPointerException` through `!!`.
     */
    override fun resolve(failure: ResolvableFailure?): Any {
        throw failure!!
    }

    fun applyScale(target: ScaleTarget?, x: Float, y: Float) {
        throw NullPointerException()
    }

    /** The system bar stylers (ui.systembar) override this with their SDK's styling. */
    override fun applyStyle(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window,
                            view: View, drawStatusBg: Boolean, drawNavBg: Boolean) {
    }

    override fun prepareWindow(window: Window) {
    }

    private fun configureWindow(window: Window?) {
    }

    private fun restoreWindow(window: Window?) {
    }

    companion object {
        /**
         * Shared instance handed out by `getInstance`, which creates it only when this is null. It
         * is a public var, so assigning null here makes the next `getInstance` call build a fresh
         * instance.
         */
        @JvmField
        var instance: WorkoutUtils? = null

        /**
         * When true, both URL builders use `testDomain` instead of `domain`, and `workoutType`
         * gains a "_test" suffix.
         */
        @JvmField
        var testMode = false

        /**
         * Host for production URLs. `buildZipUrl` throws a `RuntimeException` while this is null
         * or empty, even in test mode.
         */
        @JvmField
        var domain: String? = ""

        /**
         * Host used only in test mode. `buildZipUrl` requires it to be non-empty only when
         * `testMode` is true.
         */
        @JvmField
        var testDomain: String? = ""

        @JvmField
        var workoutDir: String? = "workouts"

        /**
         * Converts density-independent pixels to whole pixels by adding 0.5 before truncating,
         * which rounds positive results to the nearest integer. For example, 10 dp at density
         * 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26. Truncation goes toward zero, so -10
         * dp gives -25.75, which becomes -25.
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }

        /**
         * Suspends until the flow emits, returns that first value and stops collecting. If the
         * flow completes without emitting, kotlinx `first` throws `NoSuchElementException`.
         */
        @JvmStatic
        suspend fun firstElement(flow: Flow<Any?>): Any? {
            return flow.first()
        }

        /**
         * Like `firstElement`, but returns the first value for which the suspending predicate is
         * true. It throws `NoSuchElementException` if no value matches before the flow completes.
         */
        @JvmStatic
        suspend fun firstMatching(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean): Any? {
            return flow.first(predicate)
        }

        /**
         * Briefly enlarges the view to 120% about its own centre and shrinks it back. A null view
         * throws through `!!`.
         */
        @JvmStatic
        fun pulseView(targetView: View?) {
            val scaleTo = 1.2f
            // Pivot type 1 is `Animation.RELATIVE_TO_SELF`, so the 0.5 pivots mean the centre of
            // the view rather than absolute pixels.
            val scaleAnimation = ScaleAnimation(
                1.0f,
                scaleTo,
                1.0f,
                scaleTo,
                1,
                0.5f,
                1,
                0.5f
            )
            val ANIM_LENGTH_MSEC: Long = 200
            val REPEAT_COUNT = 1
            scaleAnimation.duration = ANIM_LENGTH_MSEC
            scaleAnimation.repeatCount = REPEAT_COUNT
            // Repeat mode 2 is `Animation.REVERSE`. With one repeat, the animation plays forward
            // for 200 ms, then backward for 200 ms, and ends at normal size after about 400 ms.
            scaleAnimation.repeatMode = 2
            targetView!!.startAnimation(scaleAnimation)
        }

        @JvmStatic
        fun getInstance(): WorkoutUtils? {
            if (instance == null) {
                // Created on the first call with mode 3. Later calls return the same object until
                // `instance` is reassigned.
                instance = WorkoutUtils(3)
            }
            return instance
        }

        /**
         * Builds the address of a user's zip file at a given version. The path is the package
         * name, then `workoutType`, then "files", then "userId_version.zip", all under "/appself/"
         * on the chosen host. For package "pkg", type "workout", user 42 and version 7, the path
         * part is "pkg/workout/files/42_7.zip".
         */
        @JvmStatic
        fun buildZipUrl(context: Context, userId: Long, version: Int): String {
            // In test mode the test host must be set. The check at the next step still requires
            // `domain` as well, so both hosts must be non-empty in test mode.
            if (testMode && TextUtils.isEmpty(testDomain)) {
                throw RuntimeException("域名不能为空,通过WorkoutUrlConfig WORKOUT_DOWNLOAD_DOMAIN_TEST设置")
            }
            if (TextUtils.isEmpty(domain)) {
                throw RuntimeException("域名不能为空,通过WorkoutUrlConfig WORKOUT_DOWNLOAD_DOMAIN设置")
            }
            val path = context.packageName + "/" +
                    workoutType +
                    "/files/" +
                    userId +
                    "_" +
                    version +
                    ".zip"
            // Chooses the host by `testMode` and prefixes the https scheme.
            return if (testMode) "https://" + testDomain + "/appself/" + path else "https://$domain/appself/$path"
        }

        /**
         * Names the product's workout folder. `WorkoutProduct` checks run in order and the first
         * true one wins, so a product reporting both live-action and 3D gets "liveactionworkout".
         * In test mode a suffix is added, for example "3dworkout_test".
         */
        @JvmStatic
        val workoutType: String
            get() {
                var type: String
                type = if (WorkoutProduct.isLiveAction()) {
                    "liveactionworkout"
                } else if (WorkoutProduct.is3d()) {
                    "3dworkout"
                } else if (WorkoutProduct.isJson()) {
                    "jsonworkout"
                } else {
                    "workout"
                }
                if (testMode) {
                    type += "_test"
                }
                return type
            }

        /**
         * Uses the same host choice and product folder as `buildZipUrl` but ends in
         * "/remoteconfig". It does not check whether the chosen host is null or empty.
         */
        @JvmStatic
        fun buildRemoteConfigUrl(context: Context): String {
            val path = context.packageName + "/" + workoutType + "/remoteconfig"
            return if (testMode) "https://" + testDomain + "/appself/" + path else "https://$domain/appself/$path"
        }

        /**
         * Returns true only when the collection is sorted by a comparator equal to the given one.
         * Any collection that is neither a `SortedSet` nor an `OrderedIterable` gives false.
         */
        @JvmStatic
        fun hasSameComparator(
            ss: Collection<*>, comparator: Comparator<*>
        ): Boolean {
            val comparator2: Comparator<*>?
            if (ss is SortedSet<*>) {
                // A `SortedSet` reports a null comparator when it uses natural ordering.
                // Substituting `NaturalComparator.INSTANCE` lets such a set match an explicit
                // natural comparator.
                comparator2 = ss.comparator() ?: NaturalComparator.INSTANCE
            } else {
                if (ss !is OrderedIterable<*>) {
                    return false
                }
                comparator2 = ss.comparator()
            }
            return comparator == comparator2
        }

        /**
         * Folds the high 32 bits into the low 32 with xor before truncating, so both halves affect
         * the result. For 0x1_0000_0001, shifting right by 32 gives 1, the xor gives
         * 0x1_0000_0000, and truncation gives 0.
         */
        @JvmStatic
        fun longHash(value: Long): Int {
            return (value xor (value ushr 32)).toInt()
        }

        /**
         * Makes sure a "feedback_zip" folder exists in the cache directory of the resolved
         * context, then returns the path of "crash_log" inside it. The crash_log file itself is
         * not created here.
         */
        @JvmStatic
        fun getCrashLogPath(context: Context): String {
            val file = File(FbFileProvider.resolveContext(context).cacheDir.absolutePath + "/feedback_zip")
            if (!file.exists()) {
                file.mkdirs()
                if (!file.isDirectory) {
                    file.mkdirs()
                }
            }
            return file.absolutePath + "/crash_log"
        }

        @JvmStatic
        fun isEnglishLocale(context: Context): Boolean {
            try {
                // Only the language part is compared, so regions such as en-US and en-GB both
                // count as English. Any exception while reading the configuration is logged and
                // the result is false.
                val language = context.resources.configuration.locale.language.lowercase(Locale.getDefault())
                if (TextUtils.equals(language, "en")) {
                    return true
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return false
        }

        // Replaces the fbT file under the given directory with the given content
        @JvmStatic
        @Throws(IOException::class)
        fun writeFile(msg: String, path: String?) {
            // Removes any existing "fbT" file before writing, so the new content replaces the old
            // text.
            var fos: FileOutputStream? = null
            try {
                val pathFile = File(path)
                if (!pathFile.exists()) {
                    pathFile.mkdirs()
                }
                val file = File(
                    (pathFile.absolutePath + File.separator
                        .toString() + "fbT")
                )
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()
                if (file.exists()) {
                    // The stream is opened in append mode, but because the file was just recreated
                    // empty, the bytes start at the beginning of the file.
                    fos = FileOutputStream(file, true)
                    fos.write(msg.toByteArray(Charsets.UTF_8))
                    fos.flush()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // An `IOException` is rethrown as it is, and any other exception is wrapped in
                // one. Callers therefore only need to handle `IOException`, as declared by
                // `@Throws`.
                throw e as? IOException ?: IOException(e)
            } catch (error: java.lang.Error) {
                error.printStackTrace()
            } finally {
                // Runs on every path, so an opened stream is closed even when the write fails.
                fos?.close()
            }
        }

        /**
         * Keeps the bits of `offset` outside `mask` and takes the bits of `inc` inside it. With
         * offset 0xAB12, inc 0x34 and mask 0xFF, the result is 0xAB00 or 0x34, which is 0xAB34.
         * `removeEntry` uses this to change only the next-link bits of an entry.
         */
        @JvmStatic
        fun mergeBits(offset: Int, inc: Int, mask: Int): Int {
            return offset and mask.inv() or (inc and mask)
        }

        /** Unlinks the matching entry from its bucket chain and returns its index, or -1 if absent. */
        @JvmStatic
        fun removeEntry(
            key: Any?,
            value: Any?,
            entryMask: Int,
            table: Any?,
            keys: IntArray,
            values: Array<Any?>,
            valueArr: Array<Any?>?
        ): Int {
            // Each `keys` element packs the hash bits above `mask` together with a 1-based link to
            // the next entry below `mask`; a link of 0 ends the chain. `values` holds the keys
            // that are compared, and `valueArr`, when present, holds the values.
            val mask = entryMask
            val hash = CommonHelpers.smearedHash(key)
            // The bits of the hash inside the mask pick the bucket. For mask 0xFF and hash 0x1234,
            // the bucket is 0x34.
            val tableIndex = hash and mask
            val nextIndex = readEntry(tableIndex, table)
            // Stored links are 1-based, so 0 in the table means the bucket holds no entries.
            if (nextIndex == 0) {
                // empty bucket
                return -1
            }

            var bucketHead = nextIndex
            var lastEntryIndex = -1
            do {
                // Converts the 1-based link into an index into the parallel arrays.
                val entryIndex = bucketHead - 1
                val entry = keys[entryIndex]
                // Compares the stored high hash bits first, which is cheap and rules out most
                // other keys before the equality calls. When `valueArr` is null, only the key has
                // to match.
                if (entry and mask.inv() == hash and mask.inv() &&
                    CommonHelpers.equal(key, values[entryIndex]) &&
                    (valueArr == null || CommonHelpers.equal(
                        value,
                        valueArr[entryIndex]
                    ))
                ) {
                    // rest of the bits
                    val entryNext = entry and mask
                    // Removing the head of a bucket repoints the table slot to the next entry.
                    // Removing a later entry rewrites only the link bits of its predecessor and
                    // leaves that entry's hash bits as they are.
                    if (lastEntryIndex == -1) {
                        // we need to update the root link from table[]
                        setTableEntry(tableIndex, entryNext, table)
                    } else {
                        // we need to update the link from the chain
                        keys[lastEntryIndex] = mergeBits(keys[lastEntryIndex], entryNext, mask)
                    }
                    // Only the links change here. The arrays at the returned index keep their
                    // contents.
                    return entryIndex
                }
                lastEntryIndex = entryIndex
                // Follows the link bits to the next entry. The loop ends when a link is 0.
                bucketHead = entry and mask
            } while (bucketHead != 0)
            return -1
        }

        /**
         * Reads a bucket head as an unsigned number, so byte tables give 0 to 255 and short tables
         * give 0 to 65535. A stored byte of -1 reads as 255. Any table that is neither a byte nor
         * a short array is cast to `IntArray`, and another type throws `ClassCastException`.
         */
        @JvmStatic
        fun readEntry(tableIndex: Int, table: Any?): Int {
            return when (table) {
                is ByteArray -> {
                    table[tableIndex].toInt() and 0xFF
                }
                is ShortArray -> {
                    table[tableIndex].toInt() and 0xFFFF
                }
                else -> {
                    table as IntArray
                    table[tableIndex]
                }
            }
        }

        /**
         * Narrows the value to the table's element width, keeping only the low bits. `readEntry`
         * undoes this by masking, so 200 stored in a byte table becomes -56 and reads back as 200.
         */
        @JvmStatic
        fun setTableEntry(tableIndex: Int, entryIndex: Int, table: Any?) {
            when (table) {
                is ByteArray -> {
                    table[tableIndex] = entryIndex.toByte()
                }
                is ShortArray -> {
                    table[tableIndex] = entryIndex.toShort()
                }
                else -> {
                    (table as IntArray)[tableIndex] = entryIndex
                }
            }
        }

        /**
         * Turns an ad name into an `AdUnit` through `k0_2.A` and appends the result to `bannerAd`
         * only when it is non-null. `bannerAd` receives results for every slot type, despite its
         * name. Names that match no case add nothing.
         */
        @JvmStatic
        fun addInterstitialAd(
            adName: String,
            nonBannerAd: ArrayList<*>,
            bannerAd: ArrayList<AdUnit>
        ) {
            // The exact names pass the fixed tier "r". The prefixed names at the following steps
            // pass the whole name as the second argument instead.
            if (adName.equals("in-b")) {
                k0_2.A(
                    AdSlot.BANNER,
                    "r",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.equals("in-n")) {
                k0_2.A(
                    AdSlot.NON_BANNER,
                    "r",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.startsWith("in_m-nb-")) {
                k0_2.A(
                    AdSlot.NON_BANNER,
                    adName,
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.startsWith("in_m-b-")) {
                k0_2.A(
                    AdSlot.BANNER,
                    adName,
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            }
        }

        /**
         * Exact names "am-b-h", "am-b-m" and "am-b-r" map to a banner slot with tier "h", "m" or
         * "r". The matching "am-n-" names map to a non-banner slot. The prefixes "ad_m-b-" and
         * "ad_m-nb-" pass the full name. These prefixes do not overlap, so the order of the checks
         * does not change the result.
         */
        @JvmStatic
        fun addAmBannerAd(
            adName: String, nonBannerAd: ArrayList<*>, bannerAd: ArrayList<AdUnit>
        ) {
            if (adName.equals("am-b-h")) {
                k0_2.A(
                    AdSlot.BANNER,
                    "h",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.equals("am-b-m")) {
                k0_2.A(
                    AdSlot.BANNER,
                    "m",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.equals("am-b-r")) {
                k0_2.A(
                    AdSlot.BANNER,
                    "r",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.equals("am-n-h")) {
                k0_2.A(
                    AdSlot.NON_BANNER,
                    "h",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.equals("am-n-m")) {
                k0_2.A(
                    AdSlot.NON_BANNER,
                    "m",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.equals("am-n-r")) {
                k0_2.A(
                    AdSlot.NON_BANNER,
                    "r",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.startsWith("ad_m-b-")) {
                k0_2.A(
                    AdSlot.BANNER,
                    adName,
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.startsWith("ad_m-nb-")) {
                k0_2.A(
                    AdSlot.NON_BANNER,
                    adName,
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            }
        }

        /**
         * Same pattern as the other ad mappers, for the interstitial slot. Names "am-i-h",
         * "am-i-m" and "am-i-r" use tiers "h", "m" and "r", and the prefix "ad_m-i-" passes the
         * full name.
         */
        @JvmStatic
        fun addAmInterstitialAd(
            adName: String, nonBannerAd: ArrayList<*>, bannerAd: ArrayList<AdUnit>
        ) {
            if (adName.equals("am-i-h")) {
                k0_2.A(
                    AdSlot.INTERSTITIAL,
                    "h",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.equals("am-i-m")) {
                k0_2.A(
                    AdSlot.INTERSTITIAL,
                    "m",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.equals("am-i-r")) {
                k0_2.A(
                    AdSlot.INTERSTITIAL,
                    "r",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.startsWith("ad_m-i-")) {
                k0_2.A(
                    AdSlot.INTERSTITIAL,
                    adName,
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            }
        }

        /**
         * Splash slot: names "am-s-h", "am-s-m" and "am-s-r" map to their tiers. Only the prefix
         * "ad_m-o-", not an "-s-" prefix, passes a full name.
         */
        @JvmStatic
        fun addAmSplashAd(
            adName: String, nonBannerAd: ArrayList<*>, bannerAd: ArrayList<AdUnit>
        ) {
            if (adName.equals("am-s-h")) {
                k0_2.A(
                    AdSlot.SPLASH,
                    "h",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.equals("am-s-m")) {
                k0_2.A(
                    AdSlot.SPLASH,
                    "m",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.equals("am-s-r")) {
                k0_2.A(
                    AdSlot.SPLASH,
                    "r",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.startsWith("ad_m-o-")) {
                k0_2.A(
                    AdSlot.SPLASH,
                    adName,
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            }
        }

        /**
         * Video slot: names "am-v-h", "am-v-m" and "am-v-r" map to their tiers, and the prefix
         * "ad_m-v-" passes the full name.
         */
        @JvmStatic
        fun addAmVideoAd(
            adName: String, nonBannerAd: ArrayList<*>, bannerAd: ArrayList<AdUnit>
        ) {
            if (adName.equals("am-v-h")) {
                k0_2.A(
                    AdSlot.VIDEO,
                    "h",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.equals("am-v-m")) {
                k0_2.A(
                    AdSlot.VIDEO,
                    "m",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.equals("am-v-r")) {
                k0_2.A(
                    AdSlot.VIDEO,
                    "r",
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            } else if (adName.startsWith("ad_m-v-")) {
                k0_2.A(
                    AdSlot.VIDEO,
                    adName,
                    nonBannerAd
                )?.let { bannerAd.add(it) }
            }
        }

        /**
         * Collects [flow] into [collector]. A failure of the upstream flow is returned instead of thrown;
         * failures of the collector itself and cancellation are rethrown.
         */
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        suspend fun catchFlow(flow: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
            // Records any exception thrown by the collector itself, so the outer catch can tell it
            // apart from a failure that started upstream.
            var fromDownstream: Throwable? = null
            try {
                flow.collect { value ->
                    try {
                        collector.emit(value)
                    } catch (e: Throwable) {
                        fromDownstream = e
                        throw e
                    }
                }
            } catch (e: Throwable) {
                val downstream = fromDownstream
                // The exception is the very one the collector threw, so it passes through
                // unchanged.
                if (downstream != null && downstream == e) {
                    throw e
                }
                val job = coroutineContext[Job]
                // The exception is this coroutine's own cancellation, so it must propagate for
                // cancellation to work. Returning it would hide the cancellation.
                if (job != null && job.isCancelled && job.getCancellationException() == e) {
                    throw e
                }
                // Only the upstream failed, so the failure is returned as a value rather than
                // thrown.
                if (downstream == null) {
                    return e
                }
                // Both sides failed. When the upstream exception is a `CancellationException`, the
                // collector's error is thrown with the cancellation attached. Otherwise the
                // upstream error is thrown with the collector's error attached. In both cases
                // neither failure is lost.
                if (e is CancellationException) {
                    downstream.addSuppressed(e)
                    throw downstream
                }
                e.addSuppressed(downstream)
                throw e
            }
            return null
        }

        /**
         * Throws `IllegalArgumentException` carrying `str` as its message when the condition is
         * false. `str` may be null.
         */
        @JvmStatic
        fun checkArgument(str: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(str)
            }
        }

        /**
         * Zero is accepted, and only negative values throw.
         */
        @JvmStatic
        fun checkNonNegative(input: Int) {
            if (input < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNull(inputObj: Any?, msg: String?) {
            if (inputObj == null) {
                throw NullPointerException(msg)
            }
        }

        /**
         * Returns 0 when granted, -1 when the runtime permission is denied or no package can be
         * found for the uid, and -2 when the permission is granted but its app op is not allowed.
         */
        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int {
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            var packageName: String? = context.packageName
            val checkPermission = context.checkPermission(permission, myPid, myUid)
            var result = -1
            // App ops are consulted only after the ordinary permission check passes. A permission
            // without an app op is granted at that point.
            if (checkPermission != -1) {
                // Note it is possible that op == null if the permission is not an AppOp.
                val op = AppOpsApi23.permissionToOp(permission)
                if (op != null) {
                    // This happens only when the context reports no package name. In that case the
                    // first package listed for the process uid is used.
                    if (packageName == null) {
                        // AppOps requires a package name, but we may only have a uid. So pick the first
                        // package corresponding to that uid.
                        val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return result
                        }
                        packageName = packagesForUid[0]
                    }
                    val currentUid = Process.myUid()
                    val currentPackageName = context.packageName
                    var appOpMode: Int
                    // The uids are both `Process.myUid()`, so this branch depends on the package
                    // name. It is taken when the name came from the context, and not when it was
                    // replaced from `getPackagesForUid`.
                    if (currentUid == myUid && Objects.equals(currentPackageName, packageName)) {
                        // On API 29 and later, the op is checked first for
                        // `Binder.getCallingUid()`. Only if that is allowed is it checked again
                        // for this process's uid and op package name.
                        if (Build.VERSION.SDK_INT >= 29) {
                            val appOpsManager = AppOpsApi29.getSystemService(context)
                            appOpMode =
                                AppOpsApi29.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName)
                            if (appOpMode == AppOpsManager.MODE_ALLOWED) {
                                appOpMode = AppOpsApi29.checkOpNoThrow(
                                    appOpsManager, op, myUid, AppOpsApi29.getOpPackageName(context)
                                )
                            }
                        } else {
                            appOpMode = AppOpsApi23.noteProxyOpNoThrow(
                                AppOpsApi23.getSystemService(context, AppOpsManager::class.java), op, packageName
                            )
                        }
                    } else {
                        appOpMode = AppOpsApi23.noteProxyOpNoThrow(
                            AppOpsApi23.getSystemService(context, AppOpsManager::class.java), op, packageName
                        )
                    }
                    // Any mode other than `MODE_ALLOWED` counts as an app-op denial.
                    if (appOpMode != AppOpsManager.MODE_ALLOWED) {
                        return -2
                    }
                }
                result = 0
            }
            return result
        }

        /**
         * Adds the readable byte counts of every index file and the new-ids file, and returns true
         * only when the total is strictly below `limit`. A Uri that fails to open, or opens to
         * null, counts as 0. For sizes 100, 200 and 0 plus 50 against a limit of 350, the result
         * is false.
         */
        @JvmStatic
        fun getAppFileIdsFileSize(
            context: Context,
            indexFiles: ArrayList<Uri>,
            newAppIdsUri: Uri,
            limit: Int
        ): Boolean {
            val fileSize = indexFiles.map { uri ->
                try {
                    // `available()` reports the bytes that can be read without blocking. For some
                    // content streams this may be less than the full file length.
                    context.contentResolver.openInputStream(uri)?.use { it.available() } ?: 0
                } catch (e: Throwable) {
                    e.printStackTrace()
                    0
                }
            }.sum()
            val newAppIdsFileSize = try {
                context.contentResolver.openInputStream(newAppIdsUri)?.use { it.available() } ?: 0
            } catch (e: Throwable) {
                e.printStackTrace()
                0
            }

            return newAppIdsFileSize + fileSize < limit
        }

        /**
         * When no earlier throwable is given, an exception from `close` propagates to the caller.
         * Otherwise a close failure is attached to `thrown` as a suppressed exception, so the
         * original error stays the primary one. A null closeable does nothing.
         */
        @JvmStatic
        fun closeSafely(closeable: Closeable?, thrown: Throwable?) {
            if (closeable != null) {
                if (thrown == null) {
                    closeable.close()
                    return
                }

                try {
                    closeable.close()
                } catch (th: Throwable) {
                    thrown.addSuppressed(th)
                }
            }
        }

        /**
         * Builds a `ModuleVersion` from the bundled asset folder named in `ExploreSettings`. It
         * returns null, after logging the failing step through `ExploreLogger`, when the folder
         * name, the config object, the strings or the config file is null or empty. Exceptions are
         * caught, logged and also turn into null.
         */
        @JvmStatic
        fun buildAssetsModuleList(
            context: Context,
            productId: Int,
            allConfigObject: JSONObject?
        ): ModuleVersion? {
            try {
                // The bundled assets are read with the fixed version 0, which is passed to both
                // file readers below.
                val version = 0

                val assetsDirName = ExploreSettings.getString(
                    context,
                    "explore_defaultassets"
                )
                if (TextUtils.isEmpty(assetsDirName)) {
                    ExploreLogger.logCreateError(
                        productId,
                        "creatModuleListForAssets",
                        "assetsPath is empty"
                    )
                    return null
                }
                if (allConfigObject == null) {
                    ExploreLogger.logCreateError(
                        productId,
                        "creatModuleListForAssets",
                        "allConfigObject is empty"
                    )
                    return null
                }

                ExploreManager.getInstance()

                // 读取默认资源
                val resources = TimeFormatter.readStringsFile(
                    version,
                    context,
                    assetsDirName,
                    ResourceHashes.getHashes()
                )
                // 检查resources有效性
                if (TextUtils.isEmpty(resources)) {
                    ExploreLogger.logCreateError(
                        productId,
                        "creatModuleListForAssets",
                        "resources is empty"
                    )
                    return null
                }

                // 读取默认配置表
                val exploreConfig = TimeFormatter.readConfigFile(
                    context,
                    version,
                    assetsDirName
                )
                // 检查exploreConfig有效性
                if (TextUtils.isEmpty(exploreConfig)) {
                    ExploreLogger.logCreateError(
                        productId,
                        "creatModuleListForAssets",
                        "exploreConfig is empty"
                    )
                    return null
                }

                val separator = File.separator
                val imagePath = ("encryption_file:///android_asset/" +
                        assetsDirName + separator + "images")

                val fontPath: String = ("file:///android_asset/" +
                        assetsDirName + separator + "font")
                // This updates the shared font directory as a side effect. Because it happens
                // before `ModuleVersion` is constructed, the font path has already changed even if
                // construction then throws.
                FontPathStore.getInstance().fontDirPath = fontPath

                val moduleVersion = ModuleVersion(
                    productId,
                    allConfigObject.toString(),
                    exploreConfig,
                    resources,
                    imagePath
                )

                return moduleVersion
            } catch (e: java.lang.Exception) {
                ExploreLogger.logCreateError(
                    productId,
                    "creatModuleListForAssets",
                    "Exception:" + e.message
                )
                e.printStackTrace()
            }
            return null
        }

        /**
         * Builds a `ModuleVersion` from files downloaded for the version in the config object.
         * Unlike the asset variant, the strings and config are checked only for null, so empty but
         * non-null content is accepted.
         */
        @JvmStatic
        fun buildServiceModuleList(
            context: Context,
            productId: Int,
            allConfigObject: JSONObject?
        ): ModuleVersion? {
            try {
                if (allConfigObject == null) {
                    ExploreLogger.logCreateError(
                        productId,
                        "creatModuleListForService",
                        "allConfigObject is empty"
                    )
                    return null
                }

                // 版本信息
                val version: Int = allConfigObject.optInt("ver", 0)
                // A missing or non-numeric "ver" value yields the default 0 from `optInt`, so the
                // config is rejected. A value of 5 passes, while 0 or a negative number fails.
                if (version <= 0) {
                    ExploreLogger.logCreateError(
                        productId,
                        "creatModuleListForService",
                        "version < 0"
                    )
                    return null
                }

                ExploreManager.getInstance()
                // 服务器下载的资源
                val resources = TimeFormatter.readStringsFile(
                    version,
                    context,
                    "",
                    ResourceHashes.getHashes()
                )
                // 检查resources有效性
                if (resources == null) {
                    ExploreLogger.logCreateError(
                        productId,
                        "creatModuleListForService",
                        "resources is empty"
                    )
                    return null
                }

                // 服务器下载的配置表
                val exploreConfig = TimeFormatter.readConfigFile(
                    context,
                    version,
                    ""
                )
                // 检查exploreConfig有效性
                if (exploreConfig == null) {
                    ExploreLogger.logCreateError(
                        productId,
                        "creatModuleListForService",
                        "exploreConfig is empty"
                    )
                    return null
                }
                // Images and fonts both come from the version directory. Images use the
                // "encryption_file" scheme and fonts the plain "file" scheme.
                val zipDirPath = TimeFormatter.getVersionDir(version, context)
                val separator = File.separator
                val imagePath = ("encryption_file:///" + zipDirPath + separator + "images")
                val fontPath: String = ("file:///" + TimeFormatter.getVersionDir(version, context) + separator + "font")
                // This updates the shared font directory before the module is built, as in the
                // asset variant.
                FontPathStore.getInstance().fontDirPath = fontPath

                val moduleVersion = ModuleVersion(
                    productId,
                    allConfigObject.toString(),
                    exploreConfig,
                    resources,
                    imagePath
                )
                return moduleVersion
            } catch (e: java.lang.Exception) {
                ExploreLogger.logCreateError(
                    productId,
                    "creatModuleListForService",
                    "Exception:" + e.message
                )
                e.printStackTrace()
            }
            return null
        }

        /**
         * Create a hash table. [tableSize] must be a power of 2
         */
        @JvmStatic
        fun createTable(tableSize: Int): Any {
            // `highestOneBit` equals the value only for powers of two. So 100, whose highest one
            // bit is 64, fails with `IllegalArgumentException`, while 2, 256 and 2^30 pass.
            require(tableSize >= 1 shl 1 && tableSize <= 1 shl 30 && Integer.highestOneBit(tableSize) == tableSize) { "must be power of 2 between 2^1 and 2^30: $tableSize" }
            // Uses the narrowest array type for the size: up to 256 gives a `ByteArray`, up to
            // 65536 a `ShortArray`, and anything larger an `IntArray`. `readEntry` and
            // `setTableEntry` dispatch on these same three types.
            return if (tableSize <= (1 shl 8)) {
                ByteArray(tableSize)
            } else if (tableSize <= (1 shl 16)) {
                ShortArray(tableSize)
            } else {
                IntArray(tableSize)
            }
        }

        @JvmStatic
        fun decodeToUtf8(data: String, key: String): String {
            // When `Decoder.a` is true, `data` and `key` go to `decodeBytesNative`, and the
            // returned bytes are read as UTF-8.
            return if (Decoder.a) {
                String(Decoder.decodeBytesNative(data, key), StandardCharsets.UTF_8)
            } else {
                // Kotlin's `toByteArray` defaults to UTF-8, so this branch returns the text of
                // `data` unchanged and ignores `key`.
                String(data.toByteArray(), StandardCharsets.UTF_8)
            }
        }
    }
}
