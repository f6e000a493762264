/*
 * Holds text-to-speech gating, stack trace trimming, purchase consumption and no-op callback
 * bodies behind one open class, and a companion object that carries shared static fields plus
 * standalone helpers. The helpers cover parsing workout days and typed data values from JSON,
 * picking frame folders by gender with a fallback, ASCII case handling, lenient message
 * formatting, Opus header and packet timing, MD5 hex, and stream copying. Most helpers are
 * independent of each other. buildActionFrames calls allNamesPresent to decide which folder to
 * use. parseDays hands each day's exercises to the rule chosen from that day's JSON.
 */
package app.workout

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.click.ActionListRule
import app.click.TaskDispatcher
import app.shared.SharedState
import app.speech2.DeviceState
import app.speech2.TextToSpeechManager
import app.speech2.TtsSupportChecker
import app.tts.SpeechCallback
import app.util.AppDataHelper
import app.utils.AppContextHolder
import billing.ConsumeTask
import app.billing.loader.SkuDetailsLoader
import callbacks.PurchasesCallback
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.google.gson.avo.ActionFrame
import com.google.gson.avo.ActionFrames
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.DayVo
import com.google.gson.avo.module.DetailLink
import coroutine.ScopedCoroutine
import dispatch.OkClickListener
import enums.EnumEntryList
import exercise.ExerciseVo
import exercise.SpeedOption
import common.FileUtils
import jobstate.FailedResult
import jobstate.JobStates
import media.InputBuffer
import migration.DataUpdater
import migration.MigrationStep
import playback.SampleSource
import purchase.StackTraceTrimmer
import workout.ExerciseRepository
import rule.PlainRule
import rule.ValueRule
import timing.TimeScale
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.Serializable
import java.io.StringWriter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class WorkoutHelper() : DelayedShowTask, OkClickListener, StackTraceTrimmer, PurchasesCallback, SampleSource {

    /**
     * Speaks only when TTS is not disabled and the device is not busy, and either force is set or
     * the device is not muted; otherwise the call does nothing.
     */
    fun showInterstitial(context: Context, text: String?, interrupt: Boolean, speechCallback: SpeechCallback?, force: Boolean) {
        if (!DeviceState.isTtsDisabled() && !DeviceState.isBusy()) {
            if (force || !DeviceState.isMuted()) {
                TtsSupportChecker.getInstance()
                if (TtsSupportChecker.isSupported(context)) {
                    TextToSpeechManager.getInstance(context).speak(context, text, interrupt, speechCallback)
                    return
                }

                // When support is not confirmed, the text of this call is not spoken; the manager
                // is only flagged as initializing and asked for its engine, so a later call has to
                // repeat the text.
                TextToSpeechManager.getInstance(context).ttsInitializing = true
                TextToSpeechManager.getInstance(context).getOrCreateTts()
            }
        }
    }

    /**
     * Applies the disabled and muted checks from showInterstitial but not the busy check, and
     * ignores context, so a true result does not guarantee that showInterstitial will speak.
     */
    fun shouldSpeak(context: Context, text: String?, force: Boolean): Boolean {
        if (DeviceState.isTtsDisabled()) {
            return false
        }
        if (!force && DeviceState.isMuted()) {
            return false
        }
        return text != null
    }

    override fun onStart() {}

    open fun setupAds(activity: FragmentActivity?) {
        DeviceState.attach(activity)
    }

    override fun onStop() {
    }

    /**
     * Collapses repeated cycles in the stack trace, keeping at most 10 occurrences of each cycle
     */
    override fun trimStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        // hashMap records the index at which each element last started a step. When an element
        // recurs, the distance back to its earlier index is taken as a cycle length. If the
        // following block equals the block before it, the whole block counts as one repeat and is
        // skipped over at once. Example: [A,B,A,B,A,B,C] finds cycle length 2 at i=2 and i=4,
        // copies both repeats and keeps all 7 entries.
        val hashMap = HashMap<StackTraceElement, Int>()
        // outIndex never passes i, and a copied cycle ends at or before i + cycleLength, which is
        // at most the input size, so writes into this same-size copy stay in bounds.
        val destArray = stackTrace.copyOf()
        var repeatCount = 1
        var outIndex = 0
        var i = 0
        while (i < stackTrace.size) {
            val e = stackTrace[i]
            val previousIndex = hashMap[e]
            var lastIndex = i
            var repeated = false
            if (previousIndex != null) {
                val cycleLength = i - previousIndex
                // A candidate cycle that would run past the end of the trace is not checked and
                // the element is treated as new.
                if (i + cycleLength <= stackTrace.size) {
                    var k = 0
                    while (k < cycleLength && stackTrace[previousIndex + k] == stackTrace[i + k]) {
                        k += 1
                    }
                    // k reaches cycleLength only when every element of the block matched; a
                    // partial match falls through to the single-element copy below.
                    if (k >= cycleLength) {
                        repeated = true
                        if (repeatCount < 10) {
                            System.arraycopy(stackTrace, i, destArray, outIndex, cycleLength)
                            outIndex += cycleLength
                            repeatCount += 1
                        }
                        // Even when repeatCount has reached 10 and nothing is copied, the block is
                        // still skipped, which is how later repeats get dropped.
                        lastIndex = i + cycleLength - 1
                    }
                }
            }
            if (!repeated) {
                destArray[outIndex] = stackTrace[i]
                outIndex += 1
                // Any element that is not part of a repeat resets the counter, so the 10-copy
                // limit applies to each uninterrupted run of repeats separately.
                repeatCount = 1
            }
            // Only the element at the current start index is recorded; elements inside a skipped
            // block keep their older indices in the map.
            hashMap[e] = i
            i = lastIndex + 1
        }
        val stackTrace2 = destArray.copyOfRange(0, outIndex)
        // The same input array instance is returned when nothing was dropped, so callers can
        // detect trimming by reference.
        if (outIndex < stackTrace.size) {
            return stackTrace2
        }
        return stackTrace
    }

    /**
     * Marks the buffer as end of stream
     * @param buffer input
     * @return -4
     */
    override fun readData(taskDispatcher: TaskDispatcher, buffer: InputBuffer, i: Int): Int {
        // The dispatcher and index arguments are ignored; every call sets the same flag and
        // returns the same value.
        buffer.flags = 4
        return -4
    }

    /**
     * Reports no bytes for any position.
     */
    override fun getAvailableBytes(position: Long): Int {
        return 0
    }

    override fun onMessage(type: String) {
        //ignore
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun onEvent(event: String) {
        // nothing
    }

    override fun onReset() {
    }

    /**
     * Each purchase gets its own AppDataHelper and its own connect call; an empty list does
     * nothing.
     */
    override fun consumePurchases(arrayList: ArrayList<Purchase>) {
        val size = arrayList.size
        for (i in 0 until size) {
            val billingClientLifecycle = SkuDetailsLoader.getInstance()
            val appContext = AppContextHolder.getAppContext()
            val purchase = arrayList[i]
            val callback = AppDataHelper(6)
            // Locking on the loader keeps each log and connect pair together across threads.
            synchronized(billingClientLifecycle) {
                val applicationContext = appContext.applicationContext
                SkuDetailsLoader.log(applicationContext, "consume")
                billingClientLifecycle.connect(
                    applicationContext,
                    ConsumeTask(billingClientLifecycle, purchase, applicationContext, callback)
                )
            }
        }
    }

    companion object {
        @JvmField
        var instance: WorkoutHelper? = null

        /**
         * Starts at 0, so isModeOne, isModeTwo and isModeThree all return false until something
         * assigns it.
         */
        @JvmField
        var mode: Int = 0

        @JvmField
        var sharedState: SharedState? = null

        @JvmStatic
        fun isModeOne(): Boolean = mode == 1

        @JvmStatic
        fun isModeTwo(): Boolean = mode == 2

        @JvmStatic
        fun isModeThree(): Boolean = mode == 3

        @JvmField
        var listener: AppDataHelper? = null

        @JvmField
        var cacheHelper: app.dispatch2.MultiDispatcher? = null

        @JvmField
        var callback: Any? = null

        /**
         * Runs the update, then every collected cleanup task; failures are combined and rethrown
         */
        @JvmStatic
        suspend fun collectSuspending(
            flow: List<Any?>,
            collector: DataUpdater,
        ) {
            // updateData receives this list inside the MigrationStep and may add tasks to it; if
            // updateData itself throws, no task runs and that exception propagates directly.
            val result = ArrayList<suspend () -> Unit>()
            collector.updateData(MigrationStep(flow, result, null))
            var failure: Throwable? = null
            for (task in result) {
                try {
                    // Tasks run in list order and keep running after a failure, so every task gets
                    // a chance to execute.
                    task()
                } catch (throwable: Throwable) {
                    val first = failure
                    if (first == null) {
                        failure = throwable
                    } else {
                        first.addSuppressed(throwable)
                    }
                }
            }
            // The first failure is thrown and any later ones are attached to it as suppressed
            // exceptions.
            failure?.let { throw it }
        }

        /**
         * Linear interpolation: mapRange(5, 0, 10, 100, 200) = 100 * 0.5 + 100 = 150. Values
         * outside the source range extrapolate, and equal source bounds divide by zero, giving an
         * infinite or NaN double.
         */
        @JvmStatic
        fun mapRange(
            value: Double,
            srcRangeStart: Double,
            srcRangeEnd: Double,
            toRangeStart: Double,
            toRangeEnd: Double
        ): Double =
            (toRangeEnd - toRangeStart) * ((value - srcRangeStart) / (srcRangeEnd - srcRangeStart)) + toRangeStart

        @JvmStatic
        fun formatMessage(template: String, vararg args: Any?): String {
            // copy is the args array itself, not a duplicate, so the loop overwrites each argument
            // with its string form in place.
            @Suppress("UNCHECKED_CAST")
            val copy = args as Array<Any?>

            // 将参数转换为友好的字符串形式（处理 null 值等）
            for (i in copy.indices) {
                // The assignment happens only after the try expression finishes, so inside the
                // catch args[i] still holds the original object. It is non-null there, because a
                // null argument takes the "null" branch and cannot throw.
                copy[i] = try {
                    copy[i]?.toString() ?: "null"
                } catch (e: Exception) {
                    val clazz = args[i]!!::class.java.name
                    val hashCode = Integer.toHexString(System.identityHashCode(args[i]))
                    val errorMessage = "$clazz@$hashCode"
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $errorMessage", e)

                    val errorClass = e::class.java.name
                    "<$errorMessage threw $errorClass>"
                }
            }

            // 构建结果字符串
            val builder = StringBuilder(template.length + 16 * copy.size)
            var templateStart = 0
            var i = 0

            // Each "%s" takes the next argument in order. formatMessage("x %s", 1, 2, 3) gives "x
            // 1 [2, 3]", and formatMessage("a %s b %s", 1) gives "a 1 b %s", because unused
            // placeholders stay as literal text.
            while (i < copy.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(copy[i])
                templateStart = placeholderStart + 2
                i++
            }

            // Appends whatever follows the last consumed placeholder, or the whole template if
            // none was found.
            builder.append(template, templateStart, template.length)

            // 如果还有剩余的参数，追加到末尾
            if (i < copy.size) {
                builder.append(" [")
                builder.append(copy[i++])
                while (i < copy.size) {
                    builder.append(", ")
                    builder.append(copy[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }


        /**
         * Accepts a character if either Java test passes; for example, a no-break space is a space
         * character but not Java whitespace.
         */
        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean =
            Character.isWhitespace(c) || Character.isSpaceChar(c)

        /**
         * Returns the same instance when there are no lowercase ASCII letters; otherwise it copies
         * once, starting from the first one found. Non-ASCII letters are left unchanged.
         */
        @JvmStatic
        fun toUpperAscii(string: String): String {
            var i = 0
            val length = string.length

            while (i < length) {
                val char = string[i]
                if (char in 'a'..'z') {
                    val charArray = string.toCharArray()
                    var j = i

                    while (j < length) {
                        val char2 = charArray[j]
                        if (char2 in 'a'..'z') {
                            // ASCII upper and lower case letters differ only in the bit worth 32,
                            // so 'a' (97) becomes 'A' (65).
                            charArray[j] = (char2.toInt() xor 32).toChar()
                        }
                        ++j
                    }

                    return String(charArray)
                }

                ++i
            }

            return string
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseDays(dataStr: String, ignoreRule: Boolean): ArrayList<DayVo> {
            // Expects a JSON array of day objects, each with "name" and an "exercise" array; a
            // missing required key throws JSONException and the whole parse fails.
            val list = ArrayList<DayVo>()

            val jSONArray = JSONArray(dataStr)
            ExerciseRepository.getInstance()
            for (i in 0 until jSONArray.length()) {
                val jSONObject = jSONArray.getJSONObject(i)
                val dayVo = DayVo()
                dayVo.name = jSONObject.getString("name")
                val jSONArray2 = jSONObject.getJSONArray("exercise")

                // ignoreRule forces PlainRule. A rule with type 1 becomes a ValueRule carrying
                // "value", and any other type becomes PlainRule. A malformed rule object is
                // printed and also falls back to PlainRule, so a bad rule does not abort the day.
                val rule: ActionListRule = if (ignoreRule) {
                    PlainRule()
                } else if (jSONObject.has("rule")) {
                    try {
                        val jSONObject2 = jSONObject.getJSONObject("rule")
                        if (jSONObject2.getInt("type") == 1) {
                            ValueRule().apply {
                                value = jSONObject2.getInt("value")
                            }
                        } else {
                            PlainRule()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        PlainRule()
                    }
                } else {
                    PlainRule()
                }

                val actionList = ArrayList<ActionListVo>()
                for (j in 0 until jSONArray2.length()) {
                    val jSONObject3 = jSONArray2.getJSONObject(j)

                    actionList.add(ActionListVo().apply {
                        actionId = jSONObject3.getInt("actionId")
                        // Keeps the parsed id in srcActionId before the rule transforms the list.
                        srcActionId = actionId
                        time = jSONObject3.getInt("time")
                        // unit and rest are optional; when absent the ActionListVo keeps its own
                        // default values.
                        if (jSONObject3.has("unit")) {
                            unit = jSONObject3.getString("unit")
                        }
                        if (jSONObject3.has("rest")) {
                            rest = jSONObject3.getInt("rest")
                        }
                    })
                }

                // The day stores the rule's output, not the raw parsed list.
                dayVo.dayList = rule.transform(actionList)
                list.add(dayVo)
            }

            return list
        }

        /**
         * do check Assets path has all files
         * @param list String[]
         * @param files Map
         * @return AllNamesPresent
         */
        @JvmStatic
        fun allNamesPresent(list: Array<String?>?, files: Map<*, ExerciseVo?>): Boolean {
            // A null listing counts as missing files.
            if (list == null) {
                return false
            }

            val hashSet = HashSet<String?>()

            for (i in list) {
                hashSet.add(i)
            }

            for (key in files.keys) {
                // Keys are compared by their string form, so an Int key 12 must appear as "12" in
                // the list and a null key as "null". Values are ignored, and an empty map returns
                // true for any non-null list.
                if (!hashSet.contains("$key")) {
                    return false
                }
            }

            return true
        }


        @JvmStatic
        fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntryList<E> {
            return EnumEntryList(entries)
        }

        @JvmStatic
        fun dpToPx(context: Context, dpValue: Float): Int {
            // Adding 0.5 before truncating rounds to the nearest pixel: density 2.75 and 10 dp
            // give 27.5 + 0.5 = 28. Negative inputs truncate toward zero, so they are not rounded
            // the same way.
            val scale = context.resources.displayMetrics.density
            return (scale * dpValue + 0.5f).toInt()
        }

        /**
         * Runs [context] with [interceptor] as receiver inside [state] and returns its result,
         * or COROUTINE_SUSPENDED while it has not completed yet
         */
        @JvmStatic
        fun runSuspended(
            state: ScopedCoroutine<*>,
            interceptor: ScopedCoroutine<*>,
            context: suspend ScopedCoroutine<*>.() -> Any?
        ): Any? {
            // The suspend lambda is cast to a plain two-argument function and called with
            // interceptor as receiver and state in the continuation slot.
            val result: Any? = try {
                @Suppress("UNCHECKED_CAST")
                (context as (ScopedCoroutine<*>, Any?) -> Any?).invoke(interceptor, state)
            } catch (e: Throwable) {
                // An exception is not rethrown here; it is wrapped so that state.tryComplete
                // records it before it is thrown below.
                FailedResult(false, e)
            }
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            // tryComplete decides the outcome: waiting on children is reported as suspended, a
            // failure is thrown, and any other state is unboxed into the return value.
            val completion = state.tryComplete(result)
            if (completion === JobStates.WAITING_CHILDREN) {
                return COROUTINE_SUSPENDED
            }
            if (completion is FailedResult) {
                throw completion.cause
            }
            return JobStates.unboxState(completion)
        }

        /**
         * calc MD5 hex of a string
         * @param str String
         * @return string
         */
        @JvmStatic
        fun md5Hex(str: String): String {
            // Returns 32 lowercase hex characters for the UTF-8 bytes of str, or an empty string
            // when MD5 is unavailable.
            return try {
                val messageDigest = MessageDigest.getInstance("MD5")
                val bytes = str.toByteArray()
                messageDigest.update(bytes, 0, bytes.size)
                val digest = messageDigest.digest()
                if (digest != null) {
                    val stringBuffer = StringBuffer(digest.size * 2)
                    for (i in digest.indices) {
                        // Each byte becomes two digits, high nibble first. For 0xAB (-85 as a
                        // signed byte), -85 shr 4 and 15 = 10 gives 'a', and -85 and 15 = 11 gives
                        // 'b'; the mask removes the sign extension.
                        stringBuffer.append("0123456789abcdef"[digest[i].toInt() shr 4 and 15])
                        stringBuffer.append("0123456789abcdef"[digest[i].toInt() and 15])
                    }
                    stringBuffer.toString()
                } else ""
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * path is not used; every call clears the whole repository cache.
         */
        @JvmStatic
        fun resetCache(path: String) {
            ExerciseRepository.getInstance()
            ExerciseRepository.clearCache()
        }

        /**
         * opus header
         * @param bytes buffer
         * @return header, pre-skip and seek pre-roll as native-order longs
         */
        @JvmStatic
        fun buildOpusPackets(bytes: ByteArray): ArrayList<ByteArray> {
            // Reads bytes 10 and 11 as an unsigned little-endian 16-bit value; an array shorter
            // than 12 bytes throws.
            val sampleRate = ((bytes[11].toInt() and 0xff) shl 8) or (bytes[10].toInt() and 0xff)
            // Scales a count at 48000 per second into nanoseconds: 312 gives 312 * 1,000,000,000 /
            // 48000 = 6,500,000.
            val preSkipSamples = (sampleRate * 1000000000L) / 48000

            val result = ArrayList<ByteArray>(3)
            // The input array itself is the first element, so later changes to it show through the
            // list.
            result.add(bytes)
            result.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipSamples).array())
            result.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000).array())

            return result
        }

        /**
         * Duration of an opus packet in microseconds, from its TOC byte and the following byte
         */
        @JvmStatic
        fun opusPacketDurationUs(toc: Byte, nextByte: Byte): Long {
            // Follows the Opus TOC layout: the top five bits are the configuration and the low two
            // bits are the frame count code. With code 3, the count comes from the low six bits of
            // the next byte.
            val tocValue = toc.toInt() and 0xff
            val frameCountCode = toc.toInt() and 3
            val frameCount = when (frameCountCode) {
                0 -> 1
                1, 2 -> 2
                else -> nextByte.toInt() and 0x3f
            }
            val config = tocValue shr 3
            val sizeIndex = config and 3
            // Example: toc 0xF8 has configuration 31 and size index 3, so one frame of 2500 shl 3
            // = 20000 us. toc 0x0B has configuration 1 and code 3; with next byte 0x04 it gives 4
            // frames of 20000 us = 80000 us.
            val frameDuration = if (config >= 16) {
                2500 shl sizeIndex
            } else if (config >= 12) {
                10000 shl (config and 1)
            } else if (sizeIndex == 3) {
                60000
            } else {
                10000 shl sizeIndex
            }
            return frameCount.toLong() * frameDuration
        }

        /**
         * 将时长从sourceUnit转换为targetUnit
         * @param sourceDuration 时间
         * @param sourceUnit 从
         * @param targetUnit 到
         * @return 时长
         */
        @JvmStatic
        fun convertTimeUnit(sourceDuration: Long, sourceUnit: TimeScale, targetUnit: TimeScale): Long {
            // TimeUnit.convert truncates toward zero (1500 ms becomes 1 second) and clamps
            // overflow to Long.MAX_VALUE or Long.MIN_VALUE.
            return targetUnit.timeUnit.convert(sourceDuration, sourceUnit.timeUnit)
        }

        /**
         * transfer datavalue by datatype
         * @param jSONObject JSONObject
         * @param path String
         * @param jSONObject1 JSONObject
         * @return Serializable
         * @throws JSONException
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseDataValue(
            jSONObject: JSONObject,
            path: String,
            jSONObject1: JSONObject
        ): Serializable {
            // A missing datatype reads as -1 and a missing datavalue as empty, so both fall
            // through to returning the raw string.
            val optInt = jSONObject.optInt("datatype", -1)
            val optString = jSONObject.optString("datavalue", "")
            return if (optInt == 1) {
                // Type 1 joins the resolved path and the value with the platform separator.
                FileUtils.concat(FileUtils.resolvePath(path), File.separator, optString)
            } else {
                if (optInt == 3) {
                    // Type 3 uses the value as a key into jSONObject1 and yields an empty string
                    // when that key is absent.
                    jSONObject1.optString(optString)
                } else if (optInt == 7) {
                    // Type 7 throws NumberFormatException, not JSONException, for a non-numeric
                    // value.
                    optString.toInt()
                } else if (optInt == 9) {
                    optString
                } else if (optInt == 8) {
                    val arrayList = ArrayList<Int>()
                    val jSONArray = JSONArray(optString)
                    for (i in 0 until jSONArray.length()) {
                        // optInt turns non-numeric entries into 0 instead of failing.
                        arrayList.add(jSONArray.optInt(i))
                    }
                    arrayList
                } else {
                    if (optInt == 11) {
                        Gson().fromJson(optString, DetailLink::class.java)
                    } else {
                        optString
                    }
                }
            }
        }

        /**
         * 把frames,framesRate存入map
         * needUnzipCompare时，若首选路径缺少文件，则改用另一性别的路径
         * @param context Context
         * @param forceMale Boolean
         * @param downloadMalePath String
         * @param downloadWomanPath String
         * @param dataVoMap Map
         * @return HashMap
         */
        @JvmStatic
        fun buildActionFrames(
            context: Context?,
            forceMale: Boolean,
            downloadMalePath: String,
            downloadWomanPath: String,
            dataVoMap: Map<Int, ExerciseVo>,
            needUnzipCompare: Boolean,
            fromDownload: Boolean
        ): HashMap<Int, ActionFrames> {
            // With needUnzipCompare, the preferred folder (male when forceMale) must list every
            // key of dataVoMap. If it does not, the other gender's folder is checked, and the
            // choice switches only if that folder is complete. If neither is complete, the
            // preferred gender is kept.
            val concurrentHashMap = HashMap<Int, ActionFrames>()
            var flex = forceMale
            var resPathTmp = ""
            if (needUnzipCompare) {
                resPathTmp =
                    if (flex) downloadMalePath else downloadWomanPath
                var allPresent = try {
                    allNamesPresent(
                        if (context != null && !TextUtils.isEmpty(resPathTmp) && resPathTmp.indexOf("file:///android_asset/") >= 0) {
                            context.assets.list(
                                resPathTmp.substring(
                                    resPathTmp.indexOf(
                                        "file:///android_asset/"
                                    ) + "file:///android_asset/".length
                                )
                            )
                        } else {
                            File(resPathTmp).list()
                        }, dataVoMap)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                // If the second check throws, allPresent stays false from the first check and the
                // preferred gender is kept.
                if (!allPresent) {
                    val otherGender = !forceMale
                    resPathTmp = if (otherGender) downloadMalePath else downloadWomanPath
                    try {
                        allPresent = allNamesPresent(
                            if (context != null && !TextUtils.isEmpty(
                                    resPathTmp
                                ) && resPathTmp.indexOf("file:///android_asset/") >= 0
                            ) {
                                context.assets.list(
                                    resPathTmp.substring(
                                        resPathTmp.indexOf(
                                            "file:///android_asset/"
                                        ) + "file:///android_asset/".length
                                    )
                                )
                            } else {
                                File(resPathTmp).list()
                            }, dataVoMap
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (allPresent) {
                        flex = otherGender
                    }
                }
            }
            // framesPath and flex are fixed here for all entries; the per-exercise fallback below
            // changes only which frame list is read.
            val framesPath = if (flex) downloadMalePath else downloadWomanPath
            for (actionId in dataVoMap.keys) {
                val exerciseVo: ExerciseVo? = dataVoMap[actionId]
                if (exerciseVo != null) {
                    // Prefers the chosen gender's list and falls back to the other gender's when
                    // it is null or empty. If both are empty, it reverts to the first list, which
                    // can produce an ActionFrames with no frames; a null list skips the exercise.
                    var speedOptionList: List<SpeedOption?>? =
                        if (flex) exerciseVo.manFrames else exerciseVo.womanFrames
                    if (speedOptionList == null || speedOptionList.size <= 0) {
                        speedOptionList = if (!flex) exerciseVo.manFrames else exerciseVo.womanFrames
                        if (speedOptionList == null || speedOptionList.size <= 0) {
                            speedOptionList = if (flex) exerciseVo.manFrames else exerciseVo.womanFrames
                        }
                    }
                    if (speedOptionList != null) {
                        val arrayList = ArrayList<ActionFrame>()
                        for (speedOption in speedOptionList) {
                            if (speedOption != null) {
                                // No separator is inserted between framesPath and actionId, so the
                                // result has one there only if framesPath ends with one: "/m/" +
                                // 12 + "/" + "fast" gives "/m/12/fast".
                                arrayList.add(
                                    ActionFrame(
                                        framesPath + actionId + File.separator + speedOption.name,
                                        speedOption.rate
                                    )
                                )
                            }
                        }
                        concurrentHashMap[actionId] =
                            ActionFrames(arrayList).apply {
                                setMan(flex)
                                setManPath(downloadMalePath)
                                setWomanPath(downloadWomanPath)
                                setActionId(actionId)
                                setFromDownload(fromDownload)
                            }
                    }
                }
            }
            return concurrentHashMap
        }

        /**
         * get "ver" from json
         * @param json String
         * @return Int
         */
        @JvmStatic
        fun parseVersion(json: String?): Int {
            // Null, empty and invalid JSON all return 0, while valid JSON without "ver" returns
            // -1, so callers can tell the cases apart.
            if (TextUtils.isEmpty(json)) {
                return 0
            }

            return try {
                JSONObject(json).optInt("ver", -1)
            } catch (jSONException: JSONException) {
                jSONException.printStackTrace()
                0
            }
        }

        /**
         * Mirrors toUpperAscii: it returns the same instance when no ASCII capital letter is
         * present and flips the bit worth 32 only for 'A' to 'Z'.
         */
        @JvmStatic
        fun toLowerAscii(string: String): String {
            var start = 0
            val length = string.length

            while (start < length) {
                val char = string[start]
                if (char in 'A'..'Z') {
                    val charArray = string.toCharArray()

                    var i: Int
                    for (j in start until length) {
                        val char2: Char = charArray[j]
                        i = (char2.toInt() xor 32)
                        if (char2 in 'A'..'Z') {
                            charArray[j] = i.toChar()
                        }
                    }

                    return String(charArray)
                }

                ++start
            }

            return string
        }


        /**
         * copy content of one stream to another
         * @param iStream InputStream
         * @param oStream OutputStream
         * @return Long
         * @throws IOException
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(iStream: InputStream, oStream: OutputStream?): Long {
            // Copies in 8 KB chunks until read returns -1 and returns the byte total. Neither
            // stream is closed. An empty input returns 0 without touching oStream.
            val byteArray = ByteArray(8192)
            var i = iStream.read(byteArray)
            var copy = 0L
            while (i >= 0) {
                oStream!!.write(byteArray, 0, i)
                copy += i.toLong()
                i = iStream.read(byteArray)
            }
            return copy
        }

        /**
         * read all text from a Reader
         * @param reader Reader
         * @return String
         */
        @JvmStatic
        fun readText(reader: Reader): String {
            // Reads in 8192-character chunks until end of input; the reader is left open.
            val stringWriter = StringWriter()
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            while (read >= 0) {
                stringWriter.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return stringWriter.toString()
        }

        /**
         * Only ASCII letters match across case; any other differing pair, including non-ASCII
         * letters, is unequal.
         */
        @JvmStatic
        fun equalsIgnoreCase(a: String, b: String): Boolean {
            val length = a.length

            if (a === b) {
                return true
            }

            if (length != b.length) {
                return false
            }

            var i = 0
            while (i < length) {
                val c = a[i]
                val c1 = b[i]
                if (c != c1) {
                    // (c or 32) - 97 maps both cases of a letter to 0 to 25, and everything else
                    // wraps to 26 or above. '[' gives 26 and '{' gives 26, yet they are rejected
                    // because the range check fails, while 'A' and 'a' both give 0 and match.
                    val diff = ((c.toInt() or 32) - 97).toChar()
                    if (diff >= '\u001a' || diff != (((c1.toInt() or 32) - 97).toChar())) {
                        return false
                    }
                }
                ++i
            }

            return true
        }
    }

}
