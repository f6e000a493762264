/*
 * Stores a none, like or dislike state for each item id as one JSON LikeData under "like_data", in
 * a device-protected file of the same name. getLike decodes the whole map on each lookup.
 * toggleLike reads the map, changes one entry, and writes the map back together with a last-update
 * time.
 */
package com.google.gson.avo

import app.utils.AppContextHolder
import app.utils.moveToDeviceProtectedStorage

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.Keep

import com.google.gson.Gson

@Keep
class LikeAndDislikeHelper {
    companion object{
        const val NONE: Int = 0
        const val LIKE: Int = 1
        const val DISLIKE: Int = 2

        fun getLike(itemId: Int): Int? {
            return try {
                val context = AppContextHolder.getAppContext()
                val sp = context.moveToDeviceProtectedStorage("like_data")
                    .getSharedPreferences("like_data", Context.MODE_PRIVATE)
                // A missing string reaches Gson as null, which yields a null LikeData and so the
                // fallback of 0.
                val json = sp.getString("like_data", null)
                val like = Gson().fromJson(
                    json,
                    LikeData::class.java
                )
                like?.likeMap?.get(itemId)
            }catch (e: Exception){
                e.printStackTrace()
                null
            }?:0
        }

        fun toggleLike(itemId: Int, value: Int) {
            val like = try {
                Gson().fromJson(
                    LikePrefs.getPrefs().getString("like_data", null),
                    LikeData::class.java
                )
            }catch (e: Exception){
                e.printStackTrace()
                null
            }?:LikeData()
            val cur = like?.likeMap?.get(itemId)
            // Asking for the state already stored resets it to 0; for example, LIKE then LIKE
            // gives 0, and LIKE then DISLIKE gives 2.
            if (cur == null || cur != value) like.likeMap[itemId] = value
            else like.likeMap[itemId] = 0
            try {
                val str = Gson().toJson(like)
                LikePrefs.getPrefs().edit().putString("like_data", str).apply()
                // The data and its timestamp are written in two separate edits, each applied on
                // its own.
                LikePrefs.getPrefs().edit().putLong("like_data_udt", System.currentTimeMillis()).apply()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    object LikePrefs {
        fun getPrefs(): SharedPreferences {
            val context = AppContextHolder.getAppContext()
            return context.moveToDeviceProtectedStorage("like_data")
                .getSharedPreferences("like_data", Context.MODE_PRIVATE)
        }
    }
}
