/*
 * A TypeToken subclass with Any, so its captured type is Object.
 */
package com.google.kotpref.gsonpref

import com.google.gson.reflect.TypeToken

class KotprefGsonExtentionsKtGsonNullablePref2 : TypeToken<Any>()
