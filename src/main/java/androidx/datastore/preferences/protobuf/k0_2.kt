package androidx.datastore.preferences.protobuf

import admodel.AdRequestParams
import android.app.Activity
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import androidx.core.text.BidiFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import prisatra.exercises.slim.face.yoga.activity.MainActivity
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import java.util.Stack

/**
 * The app's own helpers: the debug-log switch, the stack of open activities, screen sizes,
 * text and file reading, and price formatting.
 */
class k0_2(val kind: Int = 0) {

    /** The main screen among the open activities, or null. */
    fun r(): Activity? = Companion.r()

    companion object {
        /** Debug switch: log lines are written only while it holds. */
        @JvmField
        var b = false

        /** The open activities, oldest first. */
        @JvmField
        var c: Stack<Activity>? = null

        private val instance = k0_2()

        @JvmStatic
        fun s(): k0_2 = instance

        /** Adds a created activity to the stack. */
        fun b(activity: Activity) {
            val stack = c ?: Stack<Activity>().also { c = it }
            stack.add(activity)
        }

        fun r(): Activity? = c?.firstOrNull { it is MainActivity }

        /** Finishes every open activity and empties the stack. */
        fun a() {
            val stack = c ?: return
            for (activity in stack) {
                if (!activity.isFinishing) activity.finish()
            }
            stack.clear()
        }

        /** Screen width in pixels. */
        fun C(context: Context): Int = context.resources.displayMetrics.widthPixels

        /** Screen height in pixels. */
        fun B(context: Context): Int = context.resources.displayMetrics.heightPixels

        /** Screen width in pixels of an activity's window. */
        fun M(activity: Activity): Int = C(activity)

        /** Screen width in dp. */
        fun w(context: Context): Int {
            val metrics = context.resources.displayMetrics
            return (metrics.widthPixels / metrics.density).toInt()
        }

        /** True on a large (tablet) screen. */
        fun G(context: Context): Boolean =
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE

        /** The text with its first letter in upper case. */
        fun q(text: String): String =
            if (text.isEmpty()) text else text.substring(0, 1).uppercase(Locale.getDefault()) + text.substring(1)

        fun p(text: String): String = q(text)

        fun h(text: String): String = q(text)

        /** True when the text reads right to left. */
        fun H(text: String): Boolean = BidiFormatter.getInstance().isRtl(text)

        /** The AM or PM word of the locale. */
        fun E(locale: Locale, pm: Boolean): String = DateFormatSymbols.getInstance(locale).amPmStrings[if (pm) 1 else 0]

        /** The stack trace of an exception as text. */
        fun D(throwable: Throwable): String {
            val writer = StringWriter()
            throwable.printStackTrace(PrintWriter(writer))
            return writer.toString()
        }

        /** The start of the day that holds the given time, in milliseconds. */
        fun v(time: Long): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        /** An asset's text, read as UTF-8. */
        fun t(assets: AssetManager?, path: String): String? =
            assets?.open(path)?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }

        fun u(assets: AssetManager?, path: String): String? = t(assets, path)

        /** A file's text, read as UTF-8, or null when it does not exist. */
        @JvmStatic
        fun K(path: String): String? {
            val file = File(path)
            return if (file.exists()) file.readText(Charsets.UTF_8) else null
        }

        /** An image request for a file path or asset URL. */
        @JvmStatic
        fun I(context: Context, path: String): RequestBuilder<Drawable> = Glide.with(context).load(path)

        @JvmStatic
        fun J(context: Context, url: String): RequestBuilder<Drawable> = I(context, url)

        /**
         * The price [price] (a store's formatted price) for the share [share] of its amount
         * [micros], written in the same currency format: "$59.99", 59990000 and 1/12 give "$5.00".
         */
        fun z(price: String, micros: Long, share: Float): String {
            val first = price.indexOfFirst { it.isDigit() }
            val last = price.indexOfLast { it.isDigit() }
            val amount = String.format(Locale.getDefault(), "%.2f", micros / 1000000.0 * share)
            if (first < 0) return amount
            return price.substring(0, first) + amount + price.substring(last + 1)
        }

        /**
         * The ad unit of [slot] under the key [key], with the settings of that slot's unit in
         * [ads]; null when [ads] holds no unit of that slot.
         */
        fun A(slot: Int, key: String, ads: ArrayList<*>): AdRequestParams? =
            AdOrderContext.buildRequest(slot, key, ArrayList(ads.filterIsInstance<AdRequestParams>()))
    }
}
