package com.android.billing.data

/** The product ids that the user has bought. */
class PurchaseData(val purchaseList: List<String> = emptyList())
