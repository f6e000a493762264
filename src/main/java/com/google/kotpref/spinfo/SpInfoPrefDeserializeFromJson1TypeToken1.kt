/*
 * TypeToken subclass over Any; its reflected generic type is Object.
 */
package com.google.kotpref.spinfo

import com.google.gson.reflect.TypeToken

class SpInfoPrefDeserializeFromJson1TypeToken1 : TypeToken<Any>()
