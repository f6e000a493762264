// Stand-in for Google's User Messaging Platform SDK (com.google.android.ump), which the registry doesn't serve:
// the consent information; consent is never required here.
package com.google.android.ump;

public interface ConsentInformation {
    int getConsentStatus();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
