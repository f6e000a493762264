/*
 * Each subclass sets the light-bar look its own way: Api30Impl through a WindowInsetsController's
 * appearance flags, and Api20Impl and Api26Impl by toggling bits in the decor view's
 * systemUiVisibility, where Api20Impl leaves the navigation bar as it is.
 */
package app.viewcompat

import android.view.View
import android.view.Window
import android.view.WindowInsetsController

/**
 * 状态栏、导航栏的浅色外观
 * API 30起用WindowInsetsController，之前用decorView的systemUiVisibility
 */
abstract class InsetsControllerHelper {

    abstract fun setLightStatusBars(light: Boolean)

    abstract fun setLightNavBars(light: Boolean)

    class Api30Impl(private val controller: WindowInsetsController, val insetsHelper: ViewInsetsHelper) :
        InsetsControllerHelper() {
        var window: Window? = null

        override fun setLightStatusBars(light: Boolean) =
            setAppearance(light, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)

        override fun setLightNavBars(light: Boolean) =
            setAppearance(light, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)

        // The mask argument limits the change to this one flag: passing the flag sets it, passing
        // 0 clears it, and other appearance bits stay.
        private fun setAppearance(light: Boolean, flag: Int) =
            controller.setSystemBarsAppearance(if (light) flag else 0, flag)
    }

    // API 26以下没有浅色导航栏
    open class Api20Impl(val window: Window, val insetsHelper: ViewInsetsHelper) : InsetsControllerHelper() {

        override fun setLightStatusBars(light: Boolean) = setFlag(light, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        override fun setLightNavBars(light: Boolean) {}

        @Suppress("DEPRECATION")
        protected fun setFlag(light: Boolean, flag: Int) {
            val decorView = window.decorView
            val flags = decorView.systemUiVisibility
            // Sets or clears only this bit and keeps the view's other visibility flags as they
            // were.
            decorView.systemUiVisibility = if (light) flags or flag else flags and flag.inv()
        }
    }

    class Api26Impl(window: Window, insetsHelper: ViewInsetsHelper) : Api20Impl(window, insetsHelper) {
        override fun setLightNavBars(light: Boolean) = setFlag(light, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
    }
}
