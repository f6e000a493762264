/*
 * Shows an app-open ad when the app comes back to the foreground. Each resumed or started activity
 * replaces a weak reference to the current activity, and a started-activity counter tells when the
 * app leaves or re-enters the foreground. A stop, seen through the activity callbacks or an
 * observed ON_STOP, marks the app as stopped. On the first start after that, while the screen is
 * interactive, it either shows an already loaded ad after a short delay, or shows a loading dialog
 * and asks the shared AppOpenAdHelper to load one with a callback attached. All state is static
 * and shared with the helper singleton, which is created lazily at each point of use.
 */
package prisatra.exercises.slim.face.yoga.ad.openad;

import ak.AdConstants;
import ak.AppOpenAdHelper;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;

import be.StringCrypt;

import bk.AdHelperBase;
import bk.AdShowListener;

import kotlin.ResultKt;

import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;
import com.my.target.common.MyTargetActivity;

import dk.AdCallback;
import dk.CancelListener;
import dk.DismissListener;
import update.LoadingDialog;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.log.Logger2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import prisatra.exercises.slim.face.yoga.activity.SplashActivity;

import kotlin.jvm.functions.Function2;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.iap.ui.IapHelper;

import app.splash.SdkInitializer;
import common.AppUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.date.ActivityTracker;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

public final class OpenAdManager implements LifecycleEventObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set in onAppStopped when the app leaves from an ad-network activity; the next foreground
     * start clears it instead of showing an ad.
     */
    public static boolean suppressNextAd;
    /**
     * True from onAppStopped until the end of the next onActivityStarted, which clears it in every
     * case.
     */
    public static boolean wasStopped;
    /**
     * A weak reference, so remembering the latest activity does not keep it alive; every reader
     * must handle get() returning null.
     */
    public static WeakReference<Activity> currentActivity;
    /**
     * Number of started but not yet stopped activities; going from 0 to 1 marks a return to the
     * foreground.
     */
    public static int startedCount;
    /**
     * Null when no dialog has been created, or after dismissLoadingDialog completes.
     */
    public static LoadingDialog loadingDialog;
    /**
     * Created once on first need and reused for every later load request.
     */
    public static AdCallback adCallback;

    /**
     * The only instance, since the constructor is private.
     */
    public static final OpenAdManager instance = new OpenAdManager();
    /**
     * When false, the next foreground return skips the ad and sets this back to true, so clearing
     * it suppresses exactly one ad.
     */
    public static boolean enabled = true;

    // True for activities that belong to an ad network
    public static boolean isAdActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity instanceof AdActivity || activity instanceof MyTargetActivity) {
            return true;
        }
        // Other ad screens are matched by simple class name only: a name like TTVideoActivity
        // passes both the prefix and suffix checks.
        String simpleName = activity.getClass().getSimpleName();
        if ((simpleName.startsWith("TT")) && (simpleName.endsWith("Activity"))) {
            return true;
        }
        return activity instanceof AudienceNetworkActivity;
    }

    private OpenAdManager() {
    }

    /**
     * Returns true only when IapHelper.isPurchaseAllowed() is false, a current activity still
     * exists, it is neither SplashActivity nor an ad activity, and the helper reports an ad ready
     * for it.
     */
    public static boolean isAdReadyToShow() {
        Reference<Activity> activityReference = currentActivity;
        Activity activity = activityReference != null ? activityReference.get() : null;
        if (IapHelper.isPurchaseAllowed()) {
            return false;
        }
        Reference<Activity> activityReference2 = currentActivity;
        Activity activity2 = activityReference2 != null ? activityReference2.get() : null;
        if (activity2 == null || (activity2 instanceof SplashActivity) || isAdActivity(activity2)) {
            return false;
        }
        // The same null check comes before every helper use, because any of these static methods
        // may be the first to need it.
        if (AppOpenAdHelper.instance == null) {
            AppOpenAdHelper.instance = new AppOpenAdHelper();
        }
        AppOpenAdHelper appOpenAdHelper = AppOpenAdHelper.instance;
        return appOpenAdHelper.isReady(activity2);
    }

    /**
     * Does nothing unless the current activity is an AppCompatActivity. The task runs in that
     * activity's lifecycleScope, so it is cancelled if the activity is destroyed during the delay.
     */
    public static void showAppBackgroundOpenAd() {
        Reference<Activity> activityReference = currentActivity;
        Activity activity = activityReference != null ? activityReference.get() : null;
        AppCompatActivity lifecycleOwner = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        if (lifecycleOwner != null) {
            // Waits briefly, then shows the loaded app-open ad on the given activity
            @DebugMetadata(c = "prisatra.exercises.slim.face.yoga.ad.openad.OpenAdManager$showAppBackgroundOpenAd$1", f = "OpenAdManager.kt", l = 204, m = "invokeSuspend")
            final class ShowAdTask extends SuspendLambda implements Function2<Object, Object, Object> {
                /**
                 * A strong reference captured at launch, so the activity stays reachable until the
                 * task finishes.
                 */
                private final Activity targetActivity;
                /**
                 * State of the suspend state machine: 0 before the delay, 1 after resuming from
                 * it.
                 */
                public int label;

                ShowAdTask(Activity targetActivity, Continuation continuation) {
                    super(2, continuation);
                    this.targetActivity = targetActivity;
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    // Builds a fresh task bound to the given continuation and runs it from the
                    // start.
                    return ((ShowAdTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Object invokeSuspend(Object obj) {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    int i = this.label;
                    // Label 1 means resumed after the delay. Any other nonzero label is an invalid
                    // resume and throws.
                    if (i != 0) {
                        if (i != 1) {
                            throw new IllegalStateException(StringCrypt.decode("OmEHbEN0OyBych9zG20dJxFiIWYGcj8ga2kDdhlrNid5dwJ0CyA3bydvD3QHbmU=",
                                    "LmvS5Fi3"));
                        }
                        ResultKt.throwOnFailure(obj);
                    } else {
                        ResultKt.throwOnFailure(obj);
                        // The label is set before delay so that a later resume skips the delay
                        // branch; on suspension the marker is returned, and invokeSuspend runs
                        // again with label 1.
                        this.label = 1;
                        if (DelayKt.delay(200L, this) == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    }
                    if (AppOpenAdHelper.instance == null) {
                        AppOpenAdHelper.instance = new AppOpenAdHelper();
                    }
                    AppOpenAdHelper appOpenAdHelper = AppOpenAdHelper.instance;
                    Activity adActivity = targetActivity;
                    // After the 200 ms wait, eligibility, readiness and the not-already-showing
                    // flag are checked again, since any of them may have changed meanwhile.
                    if (appOpenAdHelper.isEligible(adActivity) && !appOpenAdHelper.showing && adActivity != null
                            && appOpenAdHelper.isReady(adActivity)) {
                        // The ad is marked as shown and a log entry with the helper's pref key and
                        // the current time is written before show is called.
                        appOpenAdHelper.shown = true;
                        String tag = StringCrypt.decode("LmNx", "FcF7BsmO");
                        Logger2.write(appOpenAdHelper.getPrefKey() + StringCrypt.decode("eujBg9GU_-XUv7KR_uXGlaCk1uamua-z5jo=", "BlX6sz3u")
                                + System.currentTimeMillis(), true, tag);
                        AppOpenAd appOpenAd = appOpenAdHelper.appOpenAd;
                        if (appOpenAd != null) {
                            appOpenAd.show(adActivity, new AdShowListener(appOpenAdHelper));
                        }
                    }
                    return Unit.INSTANCE;
                }

                @Override
                public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                    // Copies targetActivity into a new task tied to the given continuation; launch
                    // calls this, which is why null is passed at construction.
                    return (Continuation<Unit>) (Continuation) new ShowAdTask(targetActivity, (Continuation) continuation);
                }
            }
            // Starts at once on the scope's own dispatcher, with no extra context elements.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowAdTask(activity, null));
        }
    }

    /**
     * If dismiss throws, the exception is printed and loadingDialog is not cleared, because the
     * assignment after it is skipped.
     */
    public static void dismissLoadingDialog() {
        try {
            LoadingDialog dialog = loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            loadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early while a dialog is visible, so repeated calls never stack dialogs; a dialog
     * that exists but is hidden is replaced. Nothing is shown when there is no current activity.
     */
    public static void showLoadingDialog() {
        try {
            Dialog currentDialog = loadingDialog;
            if (currentDialog != null && currentDialog.isShowing()) {
                return;
            }
            Reference<Activity> activityReference = currentActivity;
            Activity activity = activityReference != null ? activityReference.get() : null;
            if (activity != null) {
                (loadingDialog = new LoadingDialog(activity)).setOnCancelListener(new CancelListener());
                Dialog appLoadingDialog2 = loadingDialog;
                if (appLoadingDialog2 != null) {
                    appLoadingDialog2.setOnDismissListener(new DismissListener());
                }
                Dialog appLoadingDialog3 = loadingDialog;
                if (appLoadingDialog3 != null) {
                    appLoadingDialog3.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a move to the background and detaches any helper callback, so no load request from
     * the previous foreground period keeps a callback.
     */
    public static void onAppStopped() {
        wasStopped = true;
        Reference<Activity> activityRef = currentActivity;
        Activity current = activityRef != null ? activityRef.get() : null;
        // Returning from an ad activity should not trigger another ad
        suppressNextAd = isAdActivity(current);
        if (AppOpenAdHelper.instance == null) {
            AppOpenAdHelper.instance = new AppOpenAdHelper();
        }
        AdHelperBase appOpenAdHelper = AppOpenAdHelper.instance;
        appOpenAdHelper.adCallback = null;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Keeps the reference pointing at the activity in front, including one returning from
        // another screen.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        // Example: after all activities stop, the count is 0, so the next start makes it 1. An ad
        // path is tried only if wasStopped is also set; a cold launch never sets it.
        if (++startedCount == 1 && wasStopped) {
            Handler mainHandler = ActivityTracker.INSTANCE.getMainHandler();
            // "power" is the power service name. A start while the screen is not interactive shows
            // no ad.
            PowerManager powerManager = (PowerManager) activity.getSystemService("power");
            if (powerManager != null && powerManager.isInteractive()) {
                try {
                    // Each early exit consumes its flag, so a suppression or a disabled state
                    // affects only one foreground return.
                    if (suppressNextAd) {
                        suppressNextAd = false;
                    } else if (!enabled) {
                        enabled = true;
                    } else {
                        Reference<Activity> refs = currentActivity;
                        Activity act = refs != null ? refs.get() : null;
                        if (AppUtils.isActivityAlive(act)) {
                            String value = AdConstants.value;
                            if (!IapHelper.isPurchaseAllowed() && SdkInitializer.INSTANCE.isAdAllowedInActivity(act)) {
                                if (AppOpenAdHelper.instance == null) {
                                    AppOpenAdHelper.instance = new AppOpenAdHelper();
                                }
                                AdHelperBase helper = AppOpenAdHelper.instance;
                                helper.adCallback = null;
                                Reference<Activity> refs1 = currentActivity;
                                if (refs1 != null) {
                                    Activity act1 = refs1.get();
                                    if (act1 != null) {
                                        // Fast path: with an ad already loaded, any leftover
                                        // dialog is dismissed and the delayed show is launched.
                                        if (isAdReadyToShow()) {
                                            dismissLoadingDialog();
                                            showAppBackgroundOpenAd();
                                        } else {
                                            Reference<Activity> refs2 = currentActivity;
                                            Activity unusedActivity = refs2 != null ? refs2.get() : null;
                                            boolean canShow;
                                            if (!IapHelper.isPurchaseAllowed()) {
                                                Reference<Activity> refs3 = currentActivity;
                                                Activity act3 = refs3 != null ? refs3.get() : null;
                                                // The same conditions as isAdReadyToShow, except
                                                // that the ad does not have to be loaded yet.
                                                canShow = act3 != null && !(act3 instanceof SplashActivity) && !isAdActivity(act3);
                                            } else {
                                                canShow = false;
                                            }
                                            if (canShow) {
                                                // The dialog is shown and the shared callback
                                                // attached, so the helper can report back after
                                                // loading.
                                                showLoadingDialog();
                                                if (adCallback == null) {
                                                    adCallback = new AdCallback();
                                                }
                                                if (AppOpenAdHelper.instance == null) {
                                                    AppOpenAdHelper.instance = new AppOpenAdHelper();
                                                }
                                                AdHelperBase helper1 = AppOpenAdHelper.instance;
                                                helper1.adCallback = adCallback;
                                                if (AppOpenAdHelper.instance == null) {
                                                    AppOpenAdHelper.instance = new AppOpenAdHelper();
                                                }
                                                AppOpenAdHelper helper2 = AppOpenAdHelper.instance;
                                                // The helper may have become ready in the meantime.
                                                // If so, the dialog is closed and the callback
                                                // detached again.
                                                if (helper2.isReady(act1)) {
                                                    dismissLoadingDialog();
                                                    if (!wasStopped && isAdReadyToShow()) {
                                                        showAppBackgroundOpenAd();
                                                    }
                                                    if (AppOpenAdHelper.instance == null) {
                                                        AppOpenAdHelper.instance = new AppOpenAdHelper();
                                                    }
                                                    AdHelperBase helper3 = AppOpenAdHelper.instance;
                                                    helper3.adCallback = null;
                                                } else {
                                                    if (AppOpenAdHelper.instance == null) {
                                                        AppOpenAdHelper.instance = new AppOpenAdHelper();
                                                    }
                                                    AppOpenAdHelper helper3 = AppOpenAdHelper.instance;
                                                    // Otherwise a load starts for this activity, with
                                                    // the dialog still up and the callback still
                                                    // attached.
                                                    AdHelperBase.load(helper3, act1);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the ad path is printed and not rethrown, so the reset below
                    // still happens.
                    e.printStackTrace();
                }
            }
        }
        // Cleared on every start, so only the first start after a stop can lead to an ad.
        wasStopped = false;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Example: with one started activity, stopping it makes the count 0 and records a
        // background move once. The !wasStopped check prevents recording it twice, and <= 0 also
        // covers a count that went negative.
        if (--startedCount <= 0 && !wasStopped) {
            Handler mainHandler = ActivityTracker.INSTANCE.getMainHandler();
            PowerManager powerManager = (PowerManager) activity.getSystemService("power");
            // Stops that happen while the screen is not interactive do not count as leaving the
            // app.
            if (powerManager != null && powerManager.isInteractive()) {
                onAppStopped();
            }
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // An observed ON_STOP records the background move without the interactive check.
        if (event == Lifecycle.Event.ON_STOP) {
            onAppStopped();
        }
    }
}
