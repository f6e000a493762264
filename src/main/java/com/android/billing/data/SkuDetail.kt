package com.android.billing.data

import com.android.billingclient.api.ProductDetails

/** One product as the store priced it, with the store's details. */
data class SkuDetail(
    val sku: String,
    val type: String,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val title: String,
    val name: String,
    val productDetails: ProductDetails
)
