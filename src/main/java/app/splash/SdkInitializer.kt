package app.splash

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import ads.DelayedShowTask
import ads.DetailAd
import ads.DetailNewUserAd
import ads.DetailNewUserHighAd
import ads.PauseTracker
import ads.ResumeTracker
import ads.manager.AppOpenAdManager
import ads.manager.InterstitialAdManager
import app.ads.AdManager
import app.ads.HighResultAd
import app.ads.NewUserResultAd
import app.ads.ResultInterstitialAd
import app.ads.SplashNewUserAds
import app.ads.SplashTestBAds
import app.date.RegionUtils
import app.iap.ui.IapHelper
import app.workout.WorkoutHelper
import app.workout.WorkoutUtils

object SdkInitializer {
    var firstToken = WorkoutUtils.decodeToUtf8("", "")
    val primaryStrings = arrayOf(
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", "")
    )
    val primaryFlags = booleanArrayOf(false, false, false, false, false, false, false, false)

    val secondaryStrings = arrayOf(
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", "")
    )

    var tertiaryToken = WorkoutUtils.decodeToUtf8("", "")
    val tertiaryStrings = arrayOf(
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", "")
    )

    val quaternaryStrings = arrayOf(
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", "")
    )
    val tertiaryFlags = booleanArrayOf(false, false, false, false, false, false, false)

    var secondToken = WorkoutUtils.decodeToUtf8("", "")
    val quinaryStrings = arrayOf(
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", "")
    )
    val senaryStrings = arrayOf(
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", "")
    )
    val quinaryFlags = booleanArrayOf(false, false, false, false, false)

    var fourthToken = WorkoutUtils.decodeToUtf8("", "")
    val fourthStrings = arrayOf(
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", "")
    )
    val septenaryStrings = arrayOf(
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", "")
    )
    val sextaryFlags = booleanArrayOf(false, false, false, false, false, false)

    fun getFirstToken(): String {
        return if (TextUtils.equals(firstToken, WorkoutUtils.decodeToUtf8("", ""))) "" else firstToken
    }

    fun getSecondToken(): String {
        return if (TextUtils.equals(secondToken, WorkoutUtils.decodeToUtf8("", ""))) "" else secondToken
    }

    fun isAdAllowedInContext(ctx: Context): Boolean {
        return !IapHelper.isPurchaseAllowed() && RegionUtils.isFeatureEnabled(ctx)
    }

    fun isAdAllowedInActivity(activity: Activity): Boolean {
        return !IapHelper.isPurchaseAllowed() && RegionUtils.isFeatureEnabled(activity)
    }

    fun initSdks(activity: Activity?) {
        val act = activity ?: return
        try {
            SplashNewUserAds.getInstance().release(act)
            SplashTestBAds.getInstance().release(act)
            NewUserResultAd.getInstance().release(act)
            HighResultAd.getInstance().release(act)
            ResultInterstitialAd.getInstance().release(act)
            AdManager.preloadAds(act)
            if (ResumeTracker.getInstance() == null) ResumeTracker.setInstance(ResumeTracker(1))
            ResumeTracker.getInstance().release(act)
            if (PauseTracker.getInstance() == null) PauseTracker.setInstance(PauseTracker(1))
            PauseTracker.getInstance().release(act)
            if (DelayedShowTask.getInstance() == null) DelayedShowTask.setInstance(DelayedShowTask())
            DelayedShowTask.getInstance().release(act)

            SplashNewUserAds.getInstance().release(act)
            SplashTestBAds.getInstance().release(act)
            if (DetailNewUserAd.getInstance() == null) DetailNewUserAd.setInstance(DetailNewUserAd())
            DetailNewUserAd.getInstance().release(act)
            if (DetailAd.getInstance() == null) DetailAd.setInstance(DetailAd())
            DetailAd.getInstance().release(act)
            if (DetailNewUserHighAd.getInstance() == null) DetailNewUserHighAd.setInstance(DetailNewUserHighAd())
            DetailNewUserHighAd.getInstance().release(act)
            val interstitial = InterstitialAdManager.getInstance()
            interstitial.release(act)
            interstitial.listener = null
            val appOpen = AppOpenAdManager.getInstance()
            appOpen.release(act)
            appOpen.callback = null
            WorkoutHelper.setCacheHelper(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    }
