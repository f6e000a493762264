/*
 * Holds one untyped target fixed by the constructor, and each method casts it to what it needs: a
 * ThreadLocal for log, the App for setCustomKey, a consent context for form failures, an activity
 * for handleSelection and a billing manager for onConsumeResponse. Calling a method on a handler
 * built for another target throws at the cast.
 */
package app.telemetry



import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.datastore.preferences.protobuf.k0_2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult


import app.util.AppDataHelper
import app.utils.Analytics

import billing.BillingManager
import billing.SkuDetailsLoader
import java.util.LinkedHashMap as OrderedMap
import com.google.android.ump.FormError
import app.callback.ExerciseTimerDialog
import app.dispatch2.MultiDispatcher
import exercise.ExerciseItem
import app.result.card.PlanItem
import app.reminder.OnboardingSetting
import timeselect.ActionTimeSelectHandler

import java.util.LinkedHashSet

import prisatra.exercises.slim.face.yoga.App
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.activity.custom.PlanListActivity
import ui.systembar.GdprConsent

class MultiHandler(var target: Any?, val type: Int) {

    /**
     * Type 18 gets an insertion-ordered map with capacity 5 and load factor 1.0; other types get
     * an empty LinkedHashSet.
     */
    constructor(type: Int) : this(if (type == 18) OrderedMap<Any, Any>(5, 1.0f, false) else LinkedHashSet<Any>(), type)
    constructor(type: Int, flag: Boolean) : this(null, type)
    /**
     * Ignores the context; the consent context becomes the target, with type 12.
     */
    internal constructor(context: Context, consent: GdprConsent.ConsentContext) : this(consent, 12)
    /**
     * Ignores the helper; a fresh ThreadLocal becomes the target.
     */
    constructor(helper: AppDataHelper) : this(ThreadLocal<String>(), 11)


    companion object {
        @JvmField
        var instance: MultiHandler? = null

        @JvmStatic
        fun getInstance(): MultiHandler {
            // Created on the first call with type 8 and a null target.
            if (instance == null)
                instance = MultiHandler(8, false)
            return instance!!
        }

    }


    // Clears the per-thread value and builds the message; nothing is printed.
    fun log(level: Int, ex: Throwable?, format: String, vararg args: Any?) {
        synchronized(this) {
            var message: String? = format
            var context = (target as ThreadLocal<String>)
            if (context.get() != null) {
                context.remove()
            }
            // Without args the format is kept verbatim; with args, ("day %d", 3) becomes "day 3".
            if (args.isNotEmpty()) {
                message = String.format(format, *args)
            }
            synchronized(this) {
                // With an exception, the result of k0_2.D(ex) follows " : ".
                if (ex != null) {
                    message = message + " : " + k0_2.D(ex)
                }
                if (ex != null && message == null) {
                    message = k0_2.D(ex)
                }
                if (message != null) {
                    message?.length
                }
            }
        }
    }

    fun logError(ex: Throwable?, format: String, vararg args: Any?) {
        log(6, ex, format, *args)
    }


    fun setCustomKey(key: String, value: String) {
        Analytics.setCustomKey(target as App, key, value);
    }


    /**
     * Logs a failure text through MultiDispatcher, including the form error's message when there
     * is one, then passes the same text to the consent context's onFormLoadFailed.
     */
    fun onConsentFormLoadFailure(error: FormError?) {

        var result: String;
        if (error != null) {
            result = "ConsentManager onConsentFormLoadFailure:" + error.message
            MultiDispatcher.getInstance().logMessage(result)
        } else {
            result = "ConsentManager onConsentFormLoadFailure";
            MultiDispatcher.getInstance().logMessage(result)
        }
        val consent2 = target as GdprConsent.ConsentContext;

        consent2.onFormLoadFailed(result)
    }

    /**
     * Type 5 opens the timer dialog for an exercise; any other type selects a plan and closes the
     * list.
     */
    fun handleSelection(item: Any) {
        when (type) {
            5 -> {
                val actItem = item as ExerciseItem
                val editActivity = target as CustomEditPlanActivity

                // indexOf yields -1 if the exercise is absent from selectedActions, and that index
                // is passed on.
                val itemIndex = editActivity.selectedActions.indexOf(actItem)

                // Both reads return the same lazy instance, so one dialog is bound, given its
                // listener and shown.
                val gen = editActivity.lazyHelper
                val dialog = gen.value as ExerciseTimerDialog
                dialog.bind(actItem, true, false)
                val enabled = gen.value as ExerciseTimerDialog
                enabled.listener = ActionTimeSelectHandler(itemIndex, editActivity)
                enabled.show();

            }
            else -> {
                val selectedPlan = item as PlanItem

                // The new selection is flagged and redrawn before the old one is cleared; payload
                // 0 requests a partial rebind.
                selectedPlan.isSelected = true

                val planListActivity = target as PlanListActivity

                val itemIndex = planListActivity.items.indexOf(selectedPlan)

                planListActivity.adapter.notifyItemChanged(itemIndex, 0)


                // Skips clearing when the stored position is past the end, e.g. position 3 in a
                // 3-item list.
                if (planListActivity.selectedPosition < planListActivity.items.size) {
                    val prevSelected = planListActivity.items[planListActivity.selectedPosition]
                    prevSelected.isSelected = false
                    planListActivity.adapter.notifyItemChanged(planListActivity.selectedPosition, 0)
                }

                planListActivity.selectedPosition = itemIndex

                // Result code 100 carries the chosen index back before the activity finishes.
                planListActivity.setResult(
                    100, Intent().putExtra(
                        PlanListActivity.EXTRA_SELECTED_POSITION,
                        itemIndex
                    )
                )
                planListActivity.finish();
            }
        }
    }


    fun onConsumeResponse(billingResult: BillingResult?) {
        val subMgr = target as BillingManager
        lateinit var status: String;

        // Only an OK response counts as success; a null result takes the error path.
        if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            status = "consume OK"
            SkuDetailsLoader.log(subMgr.tag, status);

            OnboardingSetting.reminderOn = false
            OnboardingSetting.introSeen = false
        } else {
            // The error text is either the null notice or, for example, "consume error:7 # "
            // followed by describeCode(7).
            status = if (billingResult == null) {
                "consume error:billingResult == null"
            } else
                ("consume error:" + billingResult.responseCode) + " # " + SkuDetailsLoader.describeCode(
                    billingResult.responseCode
                )
            SkuDetailsLoader.log(subMgr.tag, status);
            // Only failures reach the callback; on success the code just logs and resets the
            // flags.
            subMgr.callback.onError(status)
        }
    }
}
