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
    @JvmField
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

    @JvmField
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

    @JvmField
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

    @JvmField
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
            if (ResumeTracker.instance == null) ResumeTracker.instance = ResumeTracker(1)
            ResumeTracker.instance!!.release(act)
            if (PauseTracker.instance == null) PauseTracker.instance = PauseTracker(1)
            PauseTracker.instance!!.release(act)
            if (DelayedShowTask.instance == null) DelayedShowTask.instance = DelayedShowTask()
            DelayedShowTask.instance!!.release(act)

            SplashNewUserAds.getInstance().release(act)
            SplashTestBAds.getInstance().release(act)
            if (DetailNewUserAd.instance == null) DetailNewUserAd.instance = DetailNewUserAd()
            DetailNewUserAd.instance!!.release(act)
            if (DetailAd.instance == null) DetailAd.instance = DetailAd()
            DetailAd.instance!!.release(act)
            if (DetailNewUserHighAd.instance == null) DetailNewUserHighAd.instance = DetailNewUserHighAd()
            DetailNewUserHighAd.instance!!.release(act)
            val interstitial = InterstitialAdManager.getInstance()
            interstitial.release(act)
            interstitial.listener = null
            val appOpen = AppOpenAdManager.getInstance()
            appOpen.release(act)
            appOpen.callback = null
            WorkoutHelper.cacheHelper = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    }
