package app.listeners

import app.model.ArticleItem
import app.insight.InsightType

/**
 * Pairs one insight type with its articles; the list is mutable and shared by reference.
 */
data class InsightCatData(val type: InsightType, val articles: ArrayList<ArticleItem>)
