/*
 * Holds the map from item id to state that LikeAndDislikeHelper stores as JSON.
 */
package com.google.gson.avo

import androidx.annotation.Keep

import java.util.HashMap

@Keep
data class LikeData(
    var likeMap: HashMap<Int, Int> = HashMap<Int, Int>()
)
