/*
 * One LiveData per key, made on first get and never removed; synchronized so concurrent first
 * calls share it.
 */
package bus

import androidx.lifecycle.MutableLiveData

/**
 * 按key分发事件的LiveData总线
 * 同一个key总是返回同一个LiveData
 */
object LiveBus {

    private val channels = HashMap<String, MutableLiveData<Any?>>()

    @JvmStatic
    @Synchronized
    fun get(key: String): MutableLiveData<Any?> = channels.getOrPut(key) { MutableLiveData() }
}
