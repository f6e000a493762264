package app.telemetry

import provider.InstanceProvider

import consent.ConsentManager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.google.android.gms.ads.internal.zzk
import com.google.android.gms.internal.ads.zzfpj
import com.google.android.gms.measurement.internal.zznc
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import events.Subscriber

import app.util.AppDataHelper
import app.utils.Analytics

import analytics.AnalyticsEventReceiver
import billing.BillingManager
import billing.SkuDetailsLoader
import breadcrumbs.BreadcrumbHandler
import breadcrumbs.BreadcrumbSource
import java.util.LinkedHashMap as OrderedMap
import common.Closeables
import component.ContextComponent
import consentform.FormError
import consentform.FormLoadFailureListener
import app.callback.ExerciseTimerDialog
import app.dispatch2.MultiDispatcher
import app.util.LazyFactory
import app.bridge.ActivityLambda
import app.insight.InsightArticleHelper
import model.ExerciseItem
import network.HttpGetRequest
import app.result.card.PlanItem
import app.reminder.OnboardingSetting
import remotesettings.AdAccount
import remotesettings.SettingsController
import selection.SelectionHandler
import storage.Cache
import timeselect.ActionTimeSelectHandler

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.LinkedHashSet

import prisatra.exercises.slim.face.yoga.App
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.activity.custom.PlanListActivity

import org.json.JSONException
import org.json.JSONObject

import font.FontComponentProvider

/**
 * What target holds depends on the constructor or setter that filled it, and type selects the
 * branch in handleSelection. Every method casts target to the one type it expects. Calling a
 * method on a handler built for a different use throws ClassCastException.
 */
class MultiHandler(var target: Any?, val type: Int) : SuccessContinuation<Void?, Any?>, SelectionHandler, InstanceProvider, FormLoadFailureListener,
    FontComponentProvider, AnalyticsEventReceiver, BreadcrumbSource, zzfpj {

    /**
     * Type 18 gets an OrderedMap. Every other int-only construction gets the LinkedHashSet that
     * removeListener expects.
     */
    constructor(type: Int) : this(if (type == 18) OrderedMap(5, 1.0f, false) else LinkedHashSet<Any>(), type)
    /**
     * The flag is ignored and target starts null.
     */
    constructor(type: Int, flag: Boolean) : this(null, type)
    constructor(ads: zzk) : this(ads, 17)
    constructor(context: Context, consent: ConsentManager.ConsentContext) : this(consent, 12)
    /**
     * The helper is ignored. Target becomes the ThreadLocal that log reads.
     */
    constructor(helper: AppDataHelper) : this(ThreadLocal<String>(), 11)
    constructor(measurement: zznc, name: String) : this(measurement, 7)


    override fun setReceiver(receiver: BreadcrumbHandler) {
        target = receiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    override fun onEvent(event: String?, params: Bundle?) {
        // Until setReceiver has run, target is null and events are dropped.
        val crashcli = target as BreadcrumbHandler?
        if (crashcli != null) {
            try {
                // params must be non-null, and a null throws NullPointerException, which the catch
                // does not cover. For example, event "open" with params {a=1} yields
                // $A$:{"name":"open","parameters":{"a":1}}.
                crashcli.handleBreadcrumb("$" + "A" + "$:" + toJsonEvent(event, params!!));
            } catch (exception: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    companion object {
        @JvmField
        var instance: MultiHandler? = null

        @JvmStatic
        fun getInstance(): MultiHandler {
            if (instance == null)
                // Created on the first call and reused afterwards.
                instance = MultiHandler(8, false)
            return instance!!
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonEvent(event: String?, params: Bundle): String {
            val jsonObject = JSONObject()
            val jsonParams = JSONObject()
            for (key in params.keySet()) {
                // Bundle values are copied as-is. JSONObject.put throws JSONException for NaN or
                // infinite doubles, and the caller catches that.
                jsonParams.put(key, params.get(key))
            }

            jsonObject.put("name", event)
            jsonObject.put("parameters", jsonParams)
            return jsonObject.toString()
        }
    }


    fun removeListener(subscriber: Subscriber) {
        // Locking on this keeps removal from racing other synchronized access to the set.
        synchronized(this) {
            (target as LinkedHashSet<Subscriber>).remove(subscriber)
        }
    }


    fun getCache(): Cache {
        return target as InsightArticleHelper
    }


    override fun onRequestFailed(requestName: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (target as zznc).y(true, status, error, body)
    }

    // Clears the per-thread value and builds the message; nothing is printed.
    fun log(level: Int, ex: Throwable?, format: String, vararg args: Any?) {
        synchronized(this) {
            var message: String? = format
            // Target must be the ThreadLocal from the AppDataHelper constructor. Any value stored
            // for the calling thread is cleared on every call.
            var context = (target as ThreadLocal<String>)
            if (context.get() != null) {
                context.remove()
            }
            if (args.isNotEmpty()) {
                // Formatting happens only when args are given, so a format containing % is kept
                // literally when there are none.
                message = String.format(format, *args)
            }
            synchronized(this) {
                if (ex != null) {
                    message = message + " : " + k0_2.D(ex)
                }
                if (ex != null && message == null) {
                    message = k0_2.D(ex)
                }
                if (message != null) {
                    message.length
                }
            }
        }
    }

    fun logError(ex: Throwable?, format: String, vararg args: Any?) {
        // Level 6 matches Log.ERROR.
        log(6, ex, format, *args)
    }


    fun setCustomKey(key: String, value: String) {
        Analytics.setCustomKey(target as App, key, value);
    }


    override fun onConsentFormLoadFailure(error: FormError?) {

        var result: String;
        if (error != null) {
            result = "ConsentManager onConsentFormLoadFailure:" + error.message
            // The failure is recorded in both branches before the consent context is told.
            MultiDispatcher.getInstance().logMessage(result)
        } else {
            result = "ConsentManager onConsentFormLoadFailure";
            MultiDispatcher.getInstance().logMessage(result)
        }
        val consent2 = target as ConsentManager.ConsentContext;

        consent2.onLoadFailed(result)
    }

    override fun handleSelection(item: Any) {
        when (type) {
            5 -> {
                val actItem = item as ExerciseItem
                val editActivity = target as CustomEditPlanActivity

                // indexOf gives -1 when the item is not in selectedActions, and that value is
                // passed on unchanged.
                val itemIndex = editActivity.selectedActions.indexOf(actItem)

                val gen = editActivity.lazyHelper
                val dialog = gen.value as ExerciseTimerDialog
                dialog.bind(actItem, true, false)
                val enabled = gen.value as ExerciseTimerDialog
                enabled.onActionTimeSelectListener = ActionTimeSelectHandler(itemIndex, editActivity)
                enabled.show();

            }
            else -> {
                val selectedPlan = item as PlanItem

                // The new plan is marked before the old one is cleared. If both are the same item,
                // it ends up unselected.
                selectedPlan.isSelected = true

                val planListActivity = target as PlanListActivity

                val itemIndex = planListActivity.items.indexOf(selectedPlan)

                planListActivity.adapter.notifyItemChanged(itemIndex, 0)


                // This guards against a stored position that is past the end of the list.
                if (planListActivity.selectedPosition < planListActivity.items.size) {
                    val prevSelected = planListActivity.items[planListActivity.selectedPosition]
                    prevSelected.isSelected = false
                    planListActivity.adapter.notifyItemChanged(planListActivity.selectedPosition, 0)
                }

                planListActivity.selectedPosition = itemIndex

                // The caller receives result code 100 with the chosen index, then the activity
                // closes.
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


    @Throws(JSONException::class)
    override fun then(unused: Void?): Task<Any?> {
        val resourcesRepository =  target as SettingsController
        val appIdentifiers      = resourcesRepository.appIdentifiers
        val repositoryServerInfo = resourcesRepository.remoteSource
        val settingsUrl = repositoryServerInfo.url

        var settings: JSONObject?
        settings = try {
            val queryParams = AdAccount.buildQueryParams(appIdentifiers)
            val httpRequest = HttpGetRequest(settingsUrl, queryParams)
            val headers = httpRequest.headers;
            headers.put("User-Agent", "Crashlytics Android SDK/" + "19.0.1");
            headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "CRASHLYTICS_DEVELOPER_TOKEN_PLACEHOLDER");
            AdAccount.applyHeaders(httpRequest, appIdentifiers);
            val message = "Requesting settings from " + settingsUrl;
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            val params = "Settings query params were: " + queryParams;
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", params, null);
            }


            repositoryServerInfo.parseResponse(httpRequest.execute());
        } catch (exception: IOException) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", exception)
            null;
        }

        if (settings != null) {
            val currentTimestamp = resourcesRepository.parser.parse(settings);
            val expiration = currentTimestamp.expiresAt;
            val cachingController = resourcesRepository.cacheStore;

            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
            }
            var fileWriter: FileWriter? = null
            try {

                // The expiry from the parsed result is written into the cached JSON, so the file
                // carries its own expiry.
                settings.put("expires_at", expiration);

                val settingsJSON = settings.toString();
                val settingsFile = cachingController.target as File
                fileWriter = FileWriter(settingsFile);
                fileWriter.write(settingsJSON);
                fileWriter.flush();

            } catch (exception: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", exception);

            } finally {
                // The writer is closed whether or not the write succeeded. A null writer means the
                // file was never opened.
                Closeables.closeOrLog(fileWriter, "Failed to close settings writer.")
            }

            SettingsController.logSettings(settings, "Loaded settings: ");

            val fid = appIdentifiers.instanceId;
            val prefs = resourcesRepository.context.getSharedPreferences("com.google.firebase.crashlytics", 0);
            val editor = prefs.edit()
            editor.putString("existing_instance_identifier", fid)
            editor.apply()
            // The settings are published and the task completed only after a successful fetch.
            resourcesRepository.settings.set(currentTimestamp);
            resourcesRepository.settingsTask.get().complete(currentTimestamp);
        }


        // Always returns a task completed with null, whether or not the fetch succeeded.
        return Tasks.forResult(null);
    }

    override fun zza(code: Int, startTimeMillis: Long) {
        (target as zzk).h.zzd(code, System.currentTimeMillis() - startTimeMillis);
    }

    override fun zzb(code: Int, startTimeMillis: Long, message: String?) {
        (target as zzk).h.zze(code, System.currentTimeMillis() - startTimeMillis, message);
    }

    fun onConsumeResponse(billingResult: BillingResult?) {
        val subMgr = target as BillingManager
        lateinit var status: String;

        if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            status = "consume OK"
            SkuDetailsLoader.log(subMgr.tag, status);

            // Both onboarding flags are reset only when consumption succeeds.
            OnboardingSetting.reminderOn = false
            OnboardingSetting.introSeen = false
        } else {
            status = if (billingResult == null) {
                "consume error:billingResult == null"
            } else
                ("consume error:" + billingResult.responseCode) + " # " + SkuDetailsLoader.describeCode(
                    billingResult.responseCode
                )
            SkuDetailsLoader.log(subMgr.tag, status);
            // The error callback fires only on failure, including a null result.
            subMgr.callback.onError(status)
        }
    }

    override fun get(): Any {
        // Target must be an ActivityLambda whose value is a Context.
        val app = (target as ActivityLambda).target as Context

        return ContextComponent(
            app,
            LazyFactory(),
            m_2(19)
        )
    }
}
