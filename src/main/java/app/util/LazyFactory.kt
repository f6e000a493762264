/*
 * Wraps an untyped initializer in a lazy that runs it on first access and casts its result to T.
 */
package app.util

/**
 * 懒加载工厂
 * create把初始化函数包装成线程安全的Lazy
 */
class LazyFactory {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> create(initializer: () -> Any?): Lazy<T> = lazy { initializer() as T }
    }
}
