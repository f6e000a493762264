package store

/** The store's details of one product. */
typealias PurchaseHistory = com.android.billingclient.api.ProductDetails
