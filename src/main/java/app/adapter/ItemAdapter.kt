/*
 * Lets the app register item binders and replace the item list from Java, under the names
 * registerBinder and replaceItems.
 */
package app.adapter

import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 多类型列表的适配器
 * 按数据的类注册绑定器，items里每一项用它的类对应的绑定器显示
 */
open class ItemAdapter(items: List<Any> = emptyList()) : MultiTypeAdapter(items) {

    // 数据类和绑定器的类型参数不一致时也能注册
    @Suppress("UNCHECKED_CAST")
    @JvmName("registerBinder")
    fun register(clazz: Class<*>, binder: ItemViewDelegate<*, *>) =
        super.register(clazz as Class<Any>, binder as ItemViewDelegate<Any, *>)

    /**
     * The JVM name replaceItems keeps this method from clashing with the setItems setter that the
     * inherited items property already has.
     */
    @JvmName("replaceItems")
    fun setItems(items: List<Any>) {
        this.items = items
    }
}
