/*
 * Handles two settings rows, chosen by kind; both branches log an analytics event first. Kind 0
 * opens either a privacy screen or the privacy policy. To choose, it resolves a consent status
 * through a cache in GdprConsent, then saved preferences, then the consent SDK, and writes the
 * result back to the cache. A status of 2 or 3 opens PrivacyActivity. Any other kind shows a
 * dialog with a title, a close button, a connect action and a cancel action.
 */
package app.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.datastore.preferences.protobuf.k0_2
import app.ui.listener.ItemClickBase
import app.iap.ui.IapHelper
import app.listeners.MultiActionClickListener as ActivityClickListener
import app.reminder.dialog.DismissClickListener as GdprDialogClickListener
import app.reminder.dialog.ExpandedSheetDialog as GdprInfoDialog
import strings.StringDecoder.decodeToUtf8
import app.ads.AdsConsentManager
import app.consent.ConsentFormHolder
import ui.systembar.GdprPreferences
import ui.systembar.GdprConsent
import app.ui.NavigationBarStyler as PanelStyler
import app.ui.StatusBarStyler as ThemeStyler
import app.utils.Analytics
import common.AppUtils
import com.google.android.ump.UserMessagingPlatform
import prisatra.exercises.slim.face.yoga.activity.PrivacyActivity

internal class GdprClickListener(
    private val fragment: SettingsFragment,
    private val kind: Int
) : ItemClickBase() {
    override fun handleClick(view: View?) {
        when (kind) {
            0 -> {
                Analytics.logEvent(
                    fragment.requireContext(),
                    decodeToUtf8("", ""),
                    ""
                )
                // After the analytics call, a detached fragment with no context ends the click
                // here.
                val ctx = fragment.context ?: return
                // The consent lookup runs only when no logger is set or a purchase is not allowed;
                // otherwise the click goes straight to the policy link below.
                if (AdsConsentManager.logger == null || !IapHelper.isPurchaseAllowed()) {
                    // -1000 means the consent status has not been read yet
                    var consentStatus = GdprConsent.consentStatus
                    if (consentStatus == -1000) {
                        // Preferences are read only while the cache still holds -1000. Their
                        // default is also -1000, so a missing key keeps the status unknown and
                        // falls through to the SDK.
                        consentStatus = GdprPreferences.getInstance(ctx).prefs.getInt("k_ics", -1000)
                        GdprConsent.consentStatus = consentStatus
                        // Neither the cache nor preferences had a value, so the SDK is asked. The
                        // status stays 0 if the SDK returns no consent information or throws.
                        if (consentStatus == -1000) {
                            ConsentFormHolder.getInstance()
                            var status = 0
                            try {
                                val consentInformation = UserMessagingPlatform.getConsentInformation(ctx)
                                if (consentInformation != null) {
                                    status = consentInformation.getConsentStatus()
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                            // Storing the result means later clicks skip both preferences and the
                            // SDK. For example, if the SDK reports 3, the cache holds 3 and every
                            // later click opens PrivacyActivity at once.
                            GdprConsent.consentStatus = status
                            consentStatus = status
                        }
                    }
                    val statusLog = "gdpr checkShowSettingGDPR consentStatus:" + consentStatus
                    val logger = AdsConsentManager.logger
                    if (logger != null) {
                        logger.log(ctx, statusLog)
                    }
                    // Only statuses 2 and 3 open the in-app privacy screen and return. A value of
                    // 0, 1 or any other number falls through to the policy link.
                    if (consentStatus == 3 || consentStatus == 2) {
                        val initialValue = PrivacyActivity.initialValue
                        val fragmentActivity = fragment.context as Activity
                        val intent = Intent(fragmentActivity, PrivacyActivity::class.java)
                        fragmentActivity.startActivity(intent)
                        // The transition override is called right after startActivity so that it
                        // applies to this launch.
                        fragmentActivity.overridePendingTransition(2130772022, 2130772024)
                        return
                    }
                }
                // This is reached either when the consent lookup was skipped or when the status
                // was not 2 or 3.
                val privacyUrl = ctx.getString(2131952112)
                val decoded = decodeToUtf8(
                    "",
                    ""
                )
                AppUtils.openPrivacyPolicy(ctx, privacyUrl, decoded)
                return
            }
            else -> {
                Analytics.logEvent(
                    fragment.requireContext(),
                    decodeToUtf8("", ""),
                    ""
                )
                val actContext = fragment.activity
                // The dialog is built only while the fragment is attached and its activity is
                // alive; otherwise the click only logs.
                if (actContext == null || !fragment.isAdded || actContext.isFinishing || actContext.isDestroyed()
                ) {
                    return
                }
                val dialog = GdprInfoDialog(actContext)
                dialog.setCancelable(true)
                // The content view must be set before the findViewById calls below, because they
                // search this layout.
                dialog.setContentView(2131558502)

                val contentDialog = dialog.getContext()
                ThemeStyler.style(contentDialog)
                PanelStyler.style(contentDialog)

                // Each view is null-checked separately, so a layout that lacks one of them still
                // shows a dialog.
                val titleView = dialog.findViewById<TextView>(2131363192)
                val closeBtn = dialog.findViewById<ImageView>(2131362434)
                val iConnect = dialog.findViewById<TextView>(2131362921)
                val no = dialog.findViewById<TextView>(2131362051)

                val act = dialog.activity
                if (titleView != null) {
                    titleView.setText(act.getString(2131952134))
                }
                if (closeBtn != null) {
                    // The close button and the cancel text share one listener class; kinds 0 and 1
                    // select their separate behaviour.
                    closeBtn.setOnClickListener(GdprDialogClickListener(dialog, 0))
                }
                if (iConnect != null) {
                    val connectText =
                        k0_2.p(
                            act.getString(2131952131)
                        )
                    iConnect.setText(connectText)
                }
                if (iConnect != null) {
                    // The connect text uses action kind 6 of the multi-action listener on this
                    // same dialog.
                    iConnect.setOnClickListener(ActivityClickListener(dialog, 6))
                }
                if (no != null) {
                    val cancelText =
                        k0_2.p(
                            act.getString(2131951684)
                        )
                    no.setText(cancelText)
                }
                if (no != null) {
                    no.setOnClickListener(GdprDialogClickListener(dialog, 1))
                }
                dialog.show()
                return
            }
        }
    }
}
