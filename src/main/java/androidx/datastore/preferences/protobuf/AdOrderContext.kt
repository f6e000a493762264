package androidx.datastore.preferences.protobuf

import admodel.AdRequestParams
import android.util.Log
import com.google.gson.avo.LikeAndDislikeHelper

/** The app's own helpers for debug logging, exercise feedback and the order of ad requests. */
object AdOrderContext {
    /** The debug switch of [k0_2]. */
    val debug: Boolean
        get() = k0_2.b

    val loggingEnabled: Boolean
        get() = k0_2.b

    fun logDebug(message: String) {
        if (debug) Log.d("AdOrderContext", message)
    }

    /** Stores the like (1), dislike (0) or neither (2) of an exercise. */
    fun saveFeedback(actionId: Int, workoutId: Long, value: Int) {
        LikeAndDislikeHelper.toggleLike(actionId, value)
    }

    /**
     * The request of [type] under the key [key], with the settings of that type's request in
     * [repoList]; null when [repoList] holds no request of that type.
     */
    fun buildRequest(type: Int, key: String, repoList: ArrayList<AdRequestParams>): AdRequestParams? {
        val request = repoList.firstOrNull { it.type == type } ?: return null
        return AdRequestParams(type, key, request.config)
    }

    /*
     * The entries of an ad order that the networks with no adapter in this app would answer:
     * none is added, as the builders of WorkoutUtils add nothing for names that they don't know.
     */
    fun addBannerItems(item: String, repoList: ArrayList<AdRequestParams>, newList: ArrayList<AdRequestParams>) {}

    fun addItems(item: String, repoList: ArrayList<AdRequestParams>, newList: ArrayList<AdRequestParams>) {}

    fun addInterstitialItems(item: String, repoList: ArrayList<AdRequestParams>, newList: ArrayList<AdRequestParams>) {}

    fun addFullScreenItems(item: String, repoList: ArrayList<AdRequestParams>, newList: ArrayList<AdRequestParams>) {}

    fun addVideoItems(item: String, repoList: ArrayList<AdRequestParams>, newList: ArrayList<AdRequestParams>) {}
}
