/*
 * Pairs a name, read from the JSON key TTS_NAMES, with a list of languages; @Keep stops shrinking
 * tools from renaming the fields Gson maps.
 */
package com.google.android.filter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

@Keep
data class TTSFilterItem(

    @JsonFieldName("TTS_NAMES")
    val name: String,
    @JsonFieldName("languages")
    val languages: MutableList<String>,

    )
