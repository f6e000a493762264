package bin.ghost

import android.app.Application

/**
 * Base of the app's Application; mode is the value its subclass passes at construction.
 */
open class BaseApplication(@JvmField val mode: Int) : Application()
