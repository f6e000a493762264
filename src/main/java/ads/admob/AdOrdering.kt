/*
 * Turns a JSON array of ad-order strings into AdRequestParams entries and appends them, in array
 * order, to a list the caller supplies. Each string is matched by prefix to an ad format (native,
 * native banner, banner, interstitial, video or open) in one of two families, admob- and am1-. The
 * text after the prefix becomes the unit id, wrapped in a PurchaseCallback whose extra Bundle
 * carries options for that format. The list is changed in place, so callers keep whatever was
 * added before any parse failure.
 */
package ads.admob

import app.ads.AdPlacement
import admodel.AdRequestParams
import android.os.Bundle
import androidx.datastore.preferences.protobuf.k0_2
import common.AppUtils
import org.json.JSONArray
import org.json.JSONException
import purchase.PurchaseCallback

object AdOrdering {

    /**
     * Appends one AdRequestParams for each recognised entry of orderStr to bundleArray;
     * filtered-out, unmatched or empty-id entries add nothing, and duplicate entries are added as
     * often as they appear. position matters only for interstitial entries.
     */
    fun addAdsFromOrder(
        bundleArray: ArrayList<AdRequestParams>,
        orderStr: String?,
        context: k0_2,
        position: AdPlacement?
    ) {
        try {
            // A JSONException thrown while parsing or reading ends the loop at the catch below;
            // entries already appended stay in bundleArray.
            val adOrderArray = JSONArray(orderStr)
            var j = 0
            val count = adOrderArray.length()
            while (j < count) {
                val rate = adOrderArray.getString(j)
                // Only entries containing the fixed substring built here go on to prefix matching;
                // every other entry is skipped without any logging.
                if (rate.contains("pub-0000000000000000".replace("pub", ""))) {
                    var adUnitId: String
                    // Prefix order is safe here: admob-n- cannot match admob-nb-x, because the
                    // character after n there is b rather than a hyphen, so native and
                    // native-banner entries stay apart.
                    if (rate.startsWith("admob-n-")) {
                        // replace removes every occurrence of the prefix text, not just the
                        // leading one; admob-n-abc yields abc, while admob-n- alone yields an
                        // empty id, which the check below skips.
                        adUnitId = rate.replace("admob-n-", "")
                        if (!adUnitId.isNullOrEmpty()) {
                            // Native entries set ad_choices_position to 1 and ban_video to false;
                            // inside apply, extra resolves to the PurchaseCallback's own extra
                            // property, which is cast to Bundle.
                            val extra = PurchaseCallback(adUnitId).apply {
                                (extra as Bundle).putInt("ad_choices_position", 1)
                                (extra as Bundle).putBoolean("ban_video", false)
                            }
                            // The second argument is the full entry with its prefix, while the
                            // stripped id lives only in the PurchaseCallback.
                            bundleArray.add(AdRequestParams(AdEntryTypes.NATIVE, rate, extra))
                        }
                    } else if (rate.startsWith("admob-nb-")) {
                        adUnitId = rate.replace("admob-nb-", "")
                        if (!adUnitId.isNullOrEmpty()) {
                            // Native banner differs from native only in leaving ban_video unset.
                            val extra = PurchaseCallback(adUnitId).apply {
                                (extra as Bundle).putInt("ad_choices_position", 1)
                            }
                            bundleArray.add(AdRequestParams(AdEntryTypes.NATIVE_BANNER, rate, extra))
                        }
                    } else if (rate.startsWith("admob-b-")) {
                        adUnitId = rate.replace("admob-b-", "")
                        if (!adUnitId.isNullOrEmpty()) {
                            val extra: PurchaseCallback = PurchaseCallback(adUnitId)
                            bundleArray.add(
                                AdRequestParams(
                                    AdEntryTypes.BANNER,
                                    rate,
                                    extra
                                )
                            )
                        }
                    } else if (rate.startsWith("admob-i-")) {
                        adUnitId = rate.replace("admob-i-", "")
                        if (!adUnitId.isNullOrEmpty()) {
                            val extra: PurchaseCallback = PurchaseCallback(adUnitId)
                            // Only interstitials receive the placement; with a null position the
                            // Bundle gets no ad_position_key.
                            if (position != null) {
                                (extra.extra as Bundle).putString(
                                    "ad_position_key",
                                    position.positionKey
                                )
                            }
                            bundleArray.add(
                                AdRequestParams(
                                    AdEntryTypes.INTERSTITIAL,
                                    rate,
                                    extra
                                )
                            )
                        }
                    } else if (rate.startsWith("admob-v-")) {
                        adUnitId = rate.replace("admob-v-", "")
                        if (!adUnitId.isNullOrEmpty()) {
                            val extra: PurchaseCallback = PurchaseCallback(adUnitId)
                            bundleArray.add(
                                AdRequestParams(
                                    AdEntryTypes.VIDEO,
                                    rate,
                                    extra
                                )
                            )
                        }
                    } else if (rate.startsWith("admob-o-")) {
                        adUnitId = rate.replace("admob-o-", "")
                        if (!adUnitId.isNullOrEmpty()) {
                            val extra: PurchaseCallback = PurchaseCallback(adUnitId)
                            bundleArray.add(
                                AdRequestParams(
                                    AdEntryTypes.OPEN,
                                    rate,
                                    extra
                                )
                            )
                        }
                    } else if (rate.startsWith("am1-n-")) {
                        // The am1- family mirrors the admob- branches, except that the stripped id
                        // first passes through AppUtils.ensureAdAppId and the emptiness check
                        // applies to that result.
                        adUnitId = AppUtils.ensureAdAppId(rate.replace("am1-n-", ""))
                        if (!adUnitId.isNullOrEmpty()) {
                            val extra = PurchaseCallback(adUnitId).apply {
                                (extra as Bundle).putInt("ad_choices_position", 1)
                                (extra as Bundle).putBoolean("ban_video", false)
                            }
                            bundleArray.add(AdRequestParams(AdEntryTypes.NATIVE, rate, extra))
                        }
                    } else if (rate.startsWith("am1-nb-")) {
                        adUnitId = AppUtils.ensureAdAppId(rate.replace("am1-nb-", ""))
                        if (!adUnitId.isNullOrEmpty()) {
                            val extra = PurchaseCallback(adUnitId).apply {
                                (extra as Bundle).putInt("ad_choices_position", 1)
                            }
                            bundleArray.add(AdRequestParams(AdEntryTypes.NATIVE_BANNER, rate, extra))
                        }
                    } else if (rate.startsWith("am1-b-")) {
                        adUnitId = AppUtils.ensureAdAppId(rate.replace("am1-b-", ""))
                        if (!adUnitId.isNullOrEmpty()) {
                            val extra: PurchaseCallback = PurchaseCallback(adUnitId)
                            bundleArray.add(
                                AdRequestParams(
                                    AdEntryTypes.BANNER,
                                    rate,
                                    extra
                                )
                            )
                        }
                    } else if (rate.startsWith("am1-i-")) {
                        adUnitId = AppUtils.ensureAdAppId(rate.replace("am1-i-", ""))
                        if (!adUnitId.isNullOrEmpty()) {
                            val extra: PurchaseCallback = PurchaseCallback(adUnitId)
                            if (position != null) {
                                (extra.extra as Bundle).putString(
                                    "ad_position_key",
                                    position.positionKey
                                )
                            }
                            bundleArray.add(
                                AdRequestParams(
                                    AdEntryTypes.INTERSTITIAL,
                                    rate,
                                    extra
                                )
                            )
                        }
                    } else if (rate.startsWith("am1-v-")) {
                        adUnitId = AppUtils.ensureAdAppId(rate.replace("am1-v-", ""))
                        if (!adUnitId.isNullOrEmpty()) {
                            val extra: PurchaseCallback = PurchaseCallback(adUnitId)
                            bundleArray.add(
                                AdRequestParams(
                                    AdEntryTypes.VIDEO,
                                    rate,
                                    extra
                                )
                            )
                        }
                    } else if (rate.startsWith("am1-o-")) {
                        adUnitId = AppUtils.ensureAdAppId(rate.replace("am1-o-", ""))
                        if (!adUnitId.isNullOrEmpty()) {
                            val extra = PurchaseCallback(adUnitId)
                            bundleArray.add(AdRequestParams(AdEntryTypes.OPEN, rate, extra))
                        }
                    }
                }
                // Entries that pass the substring filter but match no prefix fall through to here
                // and are ignored.
                j++
            }
        } catch (e: JSONException) {
            // Only JSONException is caught: the stack trace is printed and the method returns
            // normally with a partly filled list.
            e.printStackTrace()
        }
    }
}
