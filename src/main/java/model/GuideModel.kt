/*
 * Subclasses override items with their pages; the base has none.
 */
package model

/**
 * 引导页数据
 * 每一页是一张图片的资源id
 */
open class GuideModel {
    open val items: List<Int> = ArrayList()
}
