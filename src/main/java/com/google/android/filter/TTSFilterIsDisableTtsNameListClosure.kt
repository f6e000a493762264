/*
 * Gives Gson a reified type token for a mutable list of TTSFilterItem.
 */
package com.google.android.filter

import com.google.gson.reflect.TypeToken

class TTSFilterIsDisableTtsNameListClosure : TypeToken<MutableList<TTSFilterItem>>()
