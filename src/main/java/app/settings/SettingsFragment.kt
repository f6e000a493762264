package app.settings

import android.app.Dialog
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.click.ClickAction
import kotlin.jvm.internal.FunctionAdapter

class SettingsFragment : BaseFragment() {

    var viewModel: Dialog? = null

    class LiveDataObserver(val clickAction: ClickAction) : Observer<Any?>, FunctionAdapter {

        override fun getFunctionDelegate(): Function<*> = clickAction as Function<*>

        override fun onChanged(value: Any?) {
            clickAction.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                (clickAction as Function<*>) == other.functionDelegate
            } else false
        }

        override fun hashCode(): Int {
            return (clickAction as Function<*>).hashCode()
        }
    }

    companion object {
        var DEFAULT_FLAG: Int = 0
    }
}
