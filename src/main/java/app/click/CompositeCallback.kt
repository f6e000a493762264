package app.click

import ads.rewarded.NativeAdHolder
import android.app.Activity
import android.content.Context

/**
 * What the native ad loader hands a loaded ad to, for the Ad Manager native source, with the
 * contexts that it shows in. The SDK stand-in's loader never hands on an ad, so nothing calls it.
 */
class CompositeCallback(val adSource: NativeAdHolder, val context: Context, val activity: Activity)
