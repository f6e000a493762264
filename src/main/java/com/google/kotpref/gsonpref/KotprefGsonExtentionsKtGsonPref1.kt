/*
 * Subclassing TypeToken with Any makes its captured type plain Object.
 */
package com.google.kotpref.gsonpref

import com.google.gson.reflect.TypeToken

class KotprefGsonExtentionsKtGsonPref1 : TypeToken<Any>()
