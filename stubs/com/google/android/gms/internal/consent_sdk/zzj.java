// Stand-in for the User Messaging Platform SDK's consent information (consent_sdk.zzj), which the registry doesn't
// serve: no consent form is required, so every update succeeds at once and the status is NOT_REQUIRED.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

public final class zzj implements ConsentInformation {
    public static final int NOT_REQUIRED = 1;

    @Override
    public int getConsentStatus() {
        return NOT_REQUIRED;
    }

    public void requestConsentInfoUpdate(Activity activity, Object params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
