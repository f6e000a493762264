/*
 * Extends TypeToken with Any, so Gson sees java.lang.Object as its type.
 */
package com.google.kotpref.spinfo

import com.google.gson.reflect.TypeToken

class SpInfoExtensionsKtGetFromPreferenceLambda0InlinedDeserializeFromJson1 : TypeToken<Any>()
