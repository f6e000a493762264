/*
 * An empty Gson TypeToken subclass, capturing Any, which is Object.
 */
package com.google.kotpref.spinfo

import com.google.gson.reflect.TypeToken

class SpInfoPrefDeserializeFromJson12 : TypeToken<Any>()
