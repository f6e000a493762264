package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/** Hosts the billing client; a PurchaseListener is told of purchases as they are updated. */
public final class BillingHost {
    public interface PurchaseListener {
        void onPurchases(BillingResult billingResult, List purchases);
    }
}
