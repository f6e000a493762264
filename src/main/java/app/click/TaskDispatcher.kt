package app.click

import app.ads.AdsConsentManager
import app.gdpr.GdprConsent
import app.database.DatabaseOpenHelper
import app.speech.SpeechCallback
import app.billing.PurchaseCallback
import app.exercise3.ThemedAlertBuilder
import app.log.Logger2
import app.workout.WorkoutUtils
import app.voice.ListenState
import androidx.emoji2.text.EmojiCompat
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.measurement.internal.zzbh
import com.google.android.gms.measurement.internal.zzfw
import com.google.android.gms.measurement.internal.zzhj
import com.google.android.gms.measurement.internal.zziz
import com.google.android.gms.measurement.internal.zzmu
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import app.measurement.DelayedTask
import settings.AppSettings
import app.consent.ConsentListener
import app.consent.ConsentForm
import app.consentform.ConsentFormHolder
import app.log.LogMessageBuilder
import app.styles.AttrStyles
import app.emoji.EmojiEditTextHelper
import app.emoji.EmojiCompatSettings
import app.emoji.EmojiInputConnection
import app.emoji.EmojiKeyListener
import app.http.CacheControl
import app.http.HttpRequest
import app.http.HttpResponse
import app.crash.CrashReportingController
import app.crash.CrashReportSender
import prisatra.exercises.slim.face.yoga.iap.PayActivity
import prisatra.exercises.slim.face.yoga.iap.PayActivity3
import prisatra.exercises.slim.face.yoga.iap.PayReviewActivity
import app.billing.error.BillingError
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReadWriteLock

/**
 * One class serves several unrelated callbacks; kind decides which, and each method casts target
 * and state to the types its kind expects, so a wrong kind fails with ClassCastException.
 */
class TaskDispatcher : SpeechCallback, ConsentListener, PurchaseCallback, SuccessContinuation<Any?, Void?> {
    val kind: Int
    var target: Any? = null
    var state: Any? = null

    /**
     * Kinds 11 and 13 get fresh containers; any other kind leaves target and state null until
     * assigned.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                target = HashMap<Any, Any>()
                state = SparseArray<Any>()
            }
            13 -> {
                target = AtomicInteger()
                state = AtomicInteger()
            }
        }
    }

    constructor(kind: Int, o1: Any?, o2: Any?) {
        this.kind = kind
        this.target = o1
        this.state = o2
    }

    // Note the swapped order: o2 becomes the target and o1 the state.
    constructor(kind: Int, o1: Any?, o2: Any?, z: Boolean) {
        this.kind = kind
        this.target = o2
        this.state = o1
    }

    fun clear() {
        this.target = null
        this.state = null
    }

    constructor(database: WorkDatabase_Impl) {
        this.kind = 3
        this.target = database
        this.state = DatabaseOpenHelper(database, 0)
    }

    constructor(view: EditText) {
        this.kind = 9
        this.target = view
        this.state = EmojiEditTextHelper(view)
    }

    /**
     * Note the split: target holds the executor and state the controller; name is not stored.
     */
    constructor(controller: CrashReportingController, executor: ExecutorService, name: String) {
        this.kind = 12
        this.state = controller
        this.target = executor
    }

    /**
     * Marks the form loaded and no longer loading before notifying the callback, so the callback
     * sees the final flags.
     */
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        (this.state as ConsentFormHolder).form = form
        // Throws if the consent context has no context set.
        val ctx = (this.target as GdprConsent.ConsentContext).context!!
        GdprConsent.setContext(ctx)
        GdprConsent.formAvailable = true
        GdprConsent.setPrefs(ctx, "gdpr onFormLoaded")
        GdprConsent.formLoaded = true
        GdprConsent.formLoading = false
        val callback = GdprConsent.callback
        if (callback != null) {
            callback.onResult(true)
        }
        val logger = AdsConsentManager.logger
        if (logger != null) {
            Logger2.debug("onFormLoaded:" + GdprConsent.formLoaded)
        }
    }

    override fun onResult(text: String) {
        val listenState = this.state as ListenState
        // Case-insensitive match of the recognized text against a string resource stops listening.
        if (text.equals((this.target as androidx.fragment.app.FragmentActivity).getString(2131952248), ignoreCase = true)) {
            listenState.active = false
        }
    }

    override fun onDismiss() {
        when (kind) {
            6 -> {
                val activity = target as PayActivity3
                // Moves on to payment only if the activity is ready and a purchase check was
                // pending; the pending flag is cleared either way.
                if (activity.ready && activity.checkingPurchase) {
                    activity.navigateToPay()
                }
                activity.checkingPurchase = false
            }
        }
    }

    override fun onStart() {
        when (kind) {
            5 -> {
                val activity = target as PayActivity
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onCancel,from:").append(activity.entryPoint).toString())
            }
            6 -> {
                val activity = target as PayActivity3
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onCancel,from:").append(activity.from).toString())
                // A cancelled purchase proceeds the same way as a dismissed one for kind 6.
                if (activity.ready && activity.checkingPurchase) {
                    activity.navigateToPay()
                }
                activity.checkingPurchase = false
            }
            else -> {
                val activity = target as PayReviewActivity
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onCancel,from:").append(activity.fromSource).toString())
            }
        }
    }

    override fun onCancel() {
        when (kind) {
            5 -> {
                val activity = target as PayActivity
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" alreadyPurchased,from:").append(activity.entryPoint).toString())
                PayActivity.handlePaySuccess(activity)
            }
            6 -> {
                val activity = target as PayActivity3
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" alreadyPurchased,from:").append(activity.from).toString())
                PayActivity3.handlePaySuccess(activity)
            }
            else -> {
                val activity = target as PayReviewActivity
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" alreadyPurchased ,from:").append(activity.fromSource).toString())
                PayReviewActivity.handlePaySuccess(activity)
            }
        }
    }

    override fun onSuccess() {
        when (kind) {
            5 -> {
                val activity = target as PayActivity
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onSuccess,from:").append(activity.entryPoint).toString())
                PayActivity.handlePaySuccess(activity)
            }
            6 -> {
                val activity = target as PayActivity3
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onSuccess,from:").append(activity.from).toString())
                PayActivity3.handlePaySuccess(activity)
            }
            else -> {
                val activity = target as PayReviewActivity
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onSuccess,from:").append(activity.fromSource).toString())
                PayReviewActivity.handlePaySuccess(activity)
            }
        }
    }

    override fun onError(error: BillingError) {
        when (kind) {
            5 -> {
                WorkoutUtils.decodeToUtf8("IHg2ZR10Dm9u", "kP5oQ0kK")
                val activity = target as PayActivity
                PayActivity.showPaymentError(activity)
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onError ").append(error).append(",from:").append(activity.entryPoint).toString())
            }
            6 -> {
                WorkoutUtils.decodeToUtf8("E3gxZQB0A29u", "CQg4A6RE")
                val activity = target as PayActivity3
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onError ").append(error).append(",from:").append(activity.from).toString())
                // A failure while building or showing the error dialog is caught so the pending
                // check below is still cleared.
                try {
                    val builder = ThemedAlertBuilder(activity)
                    builder.setMessage(2131951834)
                    builder.setPositiveButton(2131952091, null)
                    builder.create().show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Clearing the flag keeps a later dismiss or cancel from opening the payment
                // screen after this error.
                activity.checkingPurchase = false
            }
            else -> {
                WorkoutUtils.decodeToUtf8("UXgFZTV0C29u", "Jh4fEb69")
                val activity = target as PayReviewActivity
                PayReviewActivity.showFailureDialog(activity)
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onError ").append(error).append(",from:").append(activity.fromSource).toString())
            }
        }
    }

    /**
     * The flag defaults to true when the attribute is absent.
     */
    fun applyAttributes(set: AttributeSet?, i: Int) {
        val editText = this.target as EditText
        val obtainStyledAttributes: TypedArray = editText.getContext().obtainStyledAttributes(set, AttrStyles.textViewAttrs, i, 0)
        val emojiEnabled = try {
            if (obtainStyledAttributes.hasValue(14)) obtainStyledAttributes.getBoolean(14, true) else true
        } finally {
            // The typed array is recycled even if reading the value throws.
            obtainStyledAttributes.recycle()
        }
        setEmojiEnabled(emojiEnabled)
    }

    /**
     * Number key listeners are returned unwrapped, and an existing EmojiKeyListener is not wrapped
     * twice; null stays null.
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        return if (keyListener is NumberKeyListener) {
            keyListener
        } else {
            if (!(keyListener is EmojiKeyListener)) {
                if (keyListener == null) {
                    null
                } else if (keyListener is NumberKeyListener) {
                    keyListener
                } else {
                    EmojiKeyListener(keyListener)
                }
            } else {
                keyListener
            }
        }
    }

    /**
     * Wraps an input connection at most once; a null connection gives null.
     */
    fun wrapInputConnection(inputConnection: InputConnection?, editorInfo: EditorInfo?): EmojiInputConnection? {
        val editTextHelper = this.state as EmojiEditTextHelper
        var connection = inputConnection
        if (connection != null) {
            val helper = editTextHelper.helper
            if (connection !is EmojiInputConnection) {
                connection = EmojiInputConnection(helper.editText, connection, editorInfo)
            }
        }
        return connection as EmojiInputConnection?
    }

    /**
     * Nothing happens when the enabled flag already matches, avoiding repeated lock and callback
     * work.
     */
    fun setEmojiEnabled(emojiEnabled: Boolean) {
        val watcher = (this.state as EmojiEditTextHelper).helper.textWatcher
        if (watcher.enabled != emojiEnabled) {
            // The init callback is unregistered under EmojiCompat's write lock, since the callback
            // set is shared with readers.
            if (watcher.initCallback != null) {
                val emojiCompat = EmojiCompat.get()
                val callback = watcher.initCallback
                WorkoutUtils.checkNotNull(callback, "initCallback cannot be null")
                val readWriteLock: ReadWriteLock = emojiCompat.a
                readWriteLock.writeLock().lock()
                try {
                    emojiCompat.b.remove(callback)
                } finally {
                    readWriteLock.writeLock().unlock()
                }
            }
            watcher.enabled = emojiEnabled
            // Only enabling reprocesses the current text; disabling leaves what is already shown.
            if (emojiEnabled) {
                EmojiCompatSettings.update(watcher.editText, EmojiCompat.get().b())
            }
        }
    }

    /**
     * A null settings value yields a completed task with a null result instead of a failure, so
     * the continuation chain still finishes.
     */
    override fun then(o1: Any?): Task<Void?> {
        val appSettings = o1 as AppSettings?
        return if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            Tasks.forResult(null)
        } else {
            val sender = (this.state as CrashReportingController).sender
            // Completes only when both preparing reports and sending them on the target executor
            // have finished.
            Tasks.whenAll(Arrays.asList(
                CrashReportSender.prepareReports(sender),
                sender.coordinator.sendReports(this.target as ExecutorService, null)
            ))
        }
    }

    fun retryRegisterTrigger(e: Throwable) {
        val measurement = this.state as zziz
        measurement.n()
        measurement.i = false
        val appContext = measurement.a as zzhj
        // When this flag is off, a failed trigger is logged and dropped rather than queued and
        // retried.
        if (!appContext.g.D(null, zzbh.F0)) {
            measurement.U()
            measurement.zzj().f.c("registerTriggerAsync failed with throwable", e)
            return
        }
        // Re-queue the failed trigger before deciding on backoff, so it is kept whether or not a
        // delayed retry is scheduled.
        measurement.P().add(target as zzmu)
        // Once the delay exceeds 64 seconds the backoff is reset to 1 and no retry is scheduled
        // here; the trigger stays queued in P() for a later attempt.
        if (measurement.j > 64) {
            measurement.j = 1
            val logger = measurement.zzj()
            val appId = zzfw.r(appContext.j().y())
            val throwable = zzfw.r(e.toString())
            logger.i.a(appId, "registerTriggerAsync failed. May try later. App ID, throwable", throwable)
            return
        }
        val logger = measurement.zzj()
        val appId = zzfw.r(appContext.j().y())
        val delay = zzfw.r(measurement.j.toString())
        val throwable = zzfw.r(e.toString())
        logger.i.d("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, throwable)
        val i = measurement.j
        // The delayed task is created lazily once and reused for every later retry.
        if (measurement.k == null) {
            measurement.k = DelayedTask(measurement, appContext, 0)
        }
        // Schedules the next retry after j seconds: the first failure with j = 1 waits 1000 ms,
        // then 2000, 4000 and so on, because j doubles on each pass.
        measurement.k!!.b((i * 1000).toLong())
        // Doubling after scheduling means the delay just logged and used is the old j; the next
        // failure waits twice as long.
        measurement.j = measurement.j shl 1
    }

    companion object {
        @JvmStatic
        fun isCacheable(response: HttpResponse, request: HttpRequest): Boolean {
            val code = response.code
            var cacheable = false
            when (code) {
                // These statuses are cacheable by default, subject only to the no-store checks
                // below.
                200, 410, 414, 501, 203, 204 -> {}
                307, 302 -> {
                    // Redirects are only cacheable with explicit expiry or cache headers.
                    if (response.header("Expires") == null && response.cacheControl().maxAgeSeconds == -1 &&
                        !response.cacheControl().isPublic && !response.cacheControl().isPrivate
                    ) {
                        return false
                    }
                }
                // Permanent redirects, some client errors and 300 are cacheable by default like
                // the 200 group.
                308, 404, 405, 300, 301 -> {}
                else -> return false
            }
            if (!response.cacheControl().noStore) {
                var cacheControl = request.cacheControl
                // The request's parsed cache control is computed once from its headers and
                // memoized on the request for later calls.
                if (cacheControl == null) {
                    cacheControl = CacheControl.parse(request.headers)
                    request.cacheControl = cacheControl
                }
                if (!cacheControl.noStore) {
                    cacheable = true
                }
            }
            return cacheable
        }
    }
}
