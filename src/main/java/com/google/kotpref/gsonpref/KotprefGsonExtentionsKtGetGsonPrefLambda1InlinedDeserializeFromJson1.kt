/*
 * An empty TypeToken subclass whose captured type argument is Any, which is Object.
 */
package com.google.kotpref.gsonpref

import com.google.gson.reflect.TypeToken

class KotprefGsonExtentionsKtGetGsonPrefLambda1InlinedDeserializeFromJson1 : TypeToken<Any>()
