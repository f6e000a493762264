/*
 * Subclasses Gson's TypeToken with Any, so it captures java.lang.Object.
 */
package com.google.kotpref.gsonpref

import com.google.gson.reflect.TypeToken

class KotprefGsonExtentionsKtDeserializeFromJson11 : TypeToken<Any>()
