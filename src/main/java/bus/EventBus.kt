package bus

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Channels of events by key: get(key) is the one channel of that key, post hands a value to its observers. */
object EventBus {
    private val channels = HashMap<String, Channel>()

    @JvmStatic
    @Synchronized
    fun get(key: String): Channel = channels.getOrPut(key) { Channel() }

    class Channel : MutableLiveData<Any?>() {
        private var version = 0

        override fun setValue(value: Any?) {
            version++
            super.setValue(value)
        }

        fun post(value: Any?) {
            if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
        }

        /** Like observe, but only for values posted after this call. */
        fun observeEvent(owner: LifecycleOwner, observer: Observer<Any?>) {
            val start = version
            observe(owner, Observer { if (version > start) observer.onChanged(it) })
        }
    }
}
