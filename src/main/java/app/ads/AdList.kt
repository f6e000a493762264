package app.ads

import admodel.AdRequestParams

/**
 * The ad requests a slot tries, in order, as its fillAds builds them.
 */
open class AdList : ArrayList<AdRequestParams>()
