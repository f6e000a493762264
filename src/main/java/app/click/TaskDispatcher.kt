/*
 * One object stands in as a speech, consent-form or purchase callback, and its integer kind
 * chooses which activity the shared target field is cast to and what each event does. In the
 * purchase handlers, kind 5 drives PayActivity, 6 drives PayActivity3, 9 drives RemoveAdActivity
 * and any other kind drives PayReviewActivity, with state holding a String tag that starts every
 * log line. When a consent form loads, state is instead a ConsentFormHolder that receives the
 * form, and target is a ConsentContext whose context updates the GdprConsent flags before its
 * callback hears true. The private extensions at the end map the names used here onto GdprConsent
 * and ConsentFormHolder members.
 */
package app.click

import app.ads.AdsConsentManager
import app.speech.SpeechCallback
import app.billing.PurchaseCallback
import app.exercise3.ThemedAlertBuilder
import app.log.Logger2
import app.workout.WorkoutUtils
import app.voice.ListenState
import app.consent.ConsentListener
import app.consent.ConsentForm
import app.consent.ConsentFormHolder
import android.content.Context
import ui.systembar.GdprConsent
import app.log.LogMessageBuilder
import prisatra.exercises.slim.face.yoga.iap.PayActivity
import prisatra.exercises.slim.face.yoga.iap.PayActivity3
import prisatra.exercises.slim.face.yoga.iap.PayReviewActivity
import prisatra.exercises.slim.face.yoga.iap.RemoveAdActivity
import app.billing.error.BillingError

/**
 * Every handler casts target and state without checking, so a kind that does not match the objects
 * passed in fails with a ClassCastException when the event arrives, not at construction.
 */
class TaskDispatcher : SpeechCallback, ConsentListener, PurchaseCallback {
    /**
     * Fixed at construction; the purchase handlers branch on 5, 6 and 9, and any other value goes
     * to the PayReviewActivity branch.
     */
    val kind: Int
    var target: Any? = null
    var state: Any? = null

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

    /**
     * Drops both references so the dispatcher stops holding the activity and its state; a handler
     * called after this throws on its cast, because null cannot be cast to the non-null activity
     * types.
     */
    fun clear() {
        this.target = null
        this.state = null
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        (this.state as ConsentFormHolder).form = form
        // The !! throws when the ConsentContext carries no context, and then none of the flags
        // below change.
        val ctx = (this.target as GdprConsent.ConsentContext).context!!
        // Reads the current consent status again for this context.
        GdprConsent.setContext(ctx)
        GdprConsent.formAvailable = true
        GdprConsent.setPrefs(ctx, "gdpr onFormLoaded")
        // formLoaded writes formVisible and formLoading writes initializing, so after these two
        // lines the flow counts as shown and no longer starting up.
        GdprConsent.formLoaded = true
        GdprConsent.formLoading = false
        val callback = GdprConsent.callback
        // With no callback registered, the flags are still updated but no one is told the form is
        // ready.
        if (callback != null) {
            callback.onResult(true)
        }
        val logger = AdsConsentManager.logger
        if (logger != null) {
            Logger2.debug("onFormLoaded:" + GdprConsent.formLoaded)
        }
    }

    /**
     * Compares the recognised text, ignoring case, with a string resource of the target activity;
     * only on a match is listening marked inactive, and any other text leaves the state unchanged.
     */
    override fun onResult(text: String) {
        val listenState = this.state as ListenState
        if (text.equals((this.target as androidx.fragment.app.FragmentActivity).getString(2131952248), ignoreCase = true)) {
            listenState.active = false
        }
    }

    /**
     * Only kind 6 reacts to a dismissal: a ready activity that was checking a purchase goes on to
     * the pay screen, and checkingPurchase is cleared either way, so a second dismissal does
     * nothing.
     */
    override fun onDismiss() {
        when (kind) {
            6 -> {
                val activity = target as PayActivity3
                if (activity.ready && activity.checkingPurchase) {
                    activity.navigateToPay()
                }
                activity.checkingPurchase = false
            }
        }
    }

    /**
     * Each branch logs the state tag with the activity's own source field; kind 6 also repeats the
     * onDismiss step of going on to pay and clearing checkingPurchase.
     */
    override fun onStart() {
        when (kind) {
            5 -> {
                val activity = target as PayActivity
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onCancel,from:").append(activity.entryPoint).toString())
            }
            6 -> {
                val activity = target as PayActivity3
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onCancel,from:").append(activity.from).toString())
                if (activity.ready && activity.checkingPurchase) {
                    activity.navigateToPay()
                }
                activity.checkingPurchase = false
            }
            9 -> {
                val activity = target as RemoveAdActivity
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onCancel,from:").append(activity.source).toString())
            }
            else -> {
                val activity = target as PayReviewActivity
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onCancel,from:").append(activity.fromSource).toString())
            }
        }
    }

    /**
     * Every branch logs and then runs the same success step as onSuccess for its kind, so this
     * event unlocks the purchase just as a completed payment does.
     */
    override fun onCancel() {
        when (kind) {
            5 -> {
                val activity = target as PayActivity
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" alreadyPurchased,from:").append(activity.entryPoint).toString())
                // PayActivity finishes through its own method, while the other three kinds go
                // through a static helper that takes the activity.
                activity.onPaySuccess()
            }
            6 -> {
                val activity = target as PayActivity3
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" alreadyPurchased,from:").append(activity.from).toString())
                PayActivity3.handlePaySuccess(activity)
            }
            9 -> {
                val activity = target as RemoveAdActivity
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" alreadyPurchased,from:").append(activity.source).toString())
                RemoveAdActivity.handlePaySuccess(activity)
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
                activity.onPaySuccess()
            }
            6 -> {
                val activity = target as PayActivity3
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onSuccess,from:").append(activity.from).toString())
                PayActivity3.handlePaySuccess(activity)
            }
            9 -> {
                val activity = target as RemoveAdActivity
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onSuccess,from:").append(activity.source).toString())
                RemoveAdActivity.handlePaySuccess(activity)
            }
            else -> {
                val activity = target as PayReviewActivity
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onSuccess,from:").append(activity.fromSource).toString())
                PayReviewActivity.handlePaySuccess(activity)
            }
        }
    }

    /**
     * The branches differ in order and effect: kind 5 and the default tell the activity about the
     * failure before logging, kind 6 logs and then shows a dialog, and kind 9 only logs.
     */
    override fun onError(error: BillingError) {
        when (kind) {
            5 -> {
                WorkoutUtils.decodeToUtf8("IHg2ZR10Dm9u", "kP5oQ0kK")
                val activity = target as PayActivity
                activity.onPayFailed()
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onError ").append(error).append(",from:").append(activity.entryPoint).toString())
            }
            6 -> {
                WorkoutUtils.decodeToUtf8("E3gxZQB0A29u", "CQg4A6RE")
                val activity = target as PayActivity3
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onError ").append(error).append(",from:").append(activity.from).toString())
                // A failure to build or show the dialog is printed instead of thrown, so
                // checkingPurchase is still cleared after it.
                try {
                    val builder = ThemedAlertBuilder(activity)
                    builder.setMessage(2131951834)
                    builder.setPositiveButton(2131952091, null)
                    builder.create().show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Clearing the flag keeps a later onDismiss or onStart from moving on to the pay
                // screen.
                activity.checkingPurchase = false
            }
            9 -> {
                val activity = target as RemoveAdActivity
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onError ").append(error).append(",from:").append(activity.source).toString())
            }
            else -> {
                WorkoutUtils.decodeToUtf8("UXgFZTV0C29u", "Jh4fEb69")
                val activity = target as PayReviewActivity
                PayReviewActivity.showFailureDialog(activity)
                Logger2.info(LogMessageBuilder.start(activity.tag, " ").append(state as String).append(" pay onError ").append(error).append(",from:").append(activity.fromSource).toString())
            }
        }
    }
}

// The consent flow's flags and steps under the names that the form-loaded path uses: the status is
// read again, the callback is let through, the form is up and the update is over.
private fun GdprConsent.setContext(context: Context) = updateCurrentConsentStatus(context)
/**
 * Each of these properties reads and writes the GdprConsent member named in its body, so setting
 * formAvailable to true sets callbackEnabled.
 */
private var GdprConsent.formAvailable
    get() = callbackEnabled
    set(value) { callbackEnabled = value }
/**
 * Passes the context and text on to logMessage; no preference is written here.
 */
private fun GdprConsent.setPrefs(context: Context, message: String) = logMessage(context, message)
private var GdprConsent.formLoaded
    get() = formVisible
    set(value) { formVisible = value }
private var GdprConsent.formLoading
    get() = initializing
    set(value) { initializing = value }
/**
 * Read-only, so this code can only call the consent callback and never replace it.
 */
private val GdprConsent.callback get() = consentCallback
/**
 * Lets the form-loaded handler store the form as form while the value lands in consentForm.
 */
private var ConsentFormHolder.form
    get() = consentForm
    set(value) { consentForm = value }
