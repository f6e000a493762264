/*
 * Drives the purchase flow in Robolectric. It checks that three launch helpers start the same
 * review page, exercises that page's two plans and its buy button, and gives the other pay pages
 * the same buy-tap check. The main looper is idled before each assertion so posted list binding
 * and dialogs have happened. Ad removal is read through IapHelper and AdAvailability, and the
 * pay-success handler is checked both before and after a purchase is added to BillingManager.
 */
package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adconfig.AdAvailability;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.billing2.BillingManager;
import app.bridge.ActivityLambda;
import app.iap.ui.IapHelper;
import codec.StringCodec;
import model.PriceItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import prisatra.exercises.slim.face.yoga.iap.PayActivity;
import prisatra.exercises.slim.face.yoga.iap.PayActivity2;
import prisatra.exercises.slim.face.yoga.iap.PayActivityNew;
import prisatra.exercises.slim.face.yoga.iap.PayReviewActivity;
import prisatra.exercises.slim.face.yoga.iap.RemoveAdActivity;

/** The purchase screens: opened from the settings, the guide end and the discount card, with no store to buy from. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {
    /**
     * Runs the tasks queued on the main looper, so posted work such as list binding and dialog
     * showing is done before the next assertion reads the views.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a view and returns the newest dialog. Resetting ShadowDialog first means a tap that
     * opens nothing yields null rather than a dialog left over from an earlier step.
     */
    static Dialog tapAndGetDialog(View button) {
        ShadowDialog.reset();
        button.performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachOpenerReachesThePayPageWhereABuyTapFailsAndTheAppStaysUnpaid() {
        // The bare host activity only records the intents the launchers start.
        // getNextStartedActivity pops them in order, so each capture must follow its own launch
        // call.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayActivity.launch(host, "1", null);
        Intent fromSettings = shadowOf(host).getNextStartedActivity();
        PayActivity2.PaymentStarter.start(host, "", null);
        Intent fromGuide = shadowOf(host).getNextStartedActivity();
        PayActivityNew.Launcher.start(host, "", null);
        Intent fromDiscountCard = shadowOf(host).getNextStartedActivity();
        // All three entry points must resolve to PayReviewActivity, whatever source string they
        // were given.
        for (Intent intent : new Intent[] {fromSettings, fromGuide, fromDiscountCard}) {
            assertEquals(PayReviewActivity.class.getName(), intent.getComponent().getClassName());
        }

        // Only the settings intent is built into a page, so its source value "1" is expected to
        // arrive in fromSource.
        PayReviewActivity page = Robolectric.buildActivity(PayReviewActivity.class, fromSettings).setup().get();
        idle();
        assertEquals("1", page.fromSource);
        RecyclerView list = page.findViewById(R.id.review_list);
        // The review list has two rows; the first line of each row's label is checked as 1 and
        // then 12.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView oneMonth = list.getChildAt(0).findViewById(R.id.label), twelveMonths = list.getChildAt(1).findViewById(R.id.label);
        assertEquals("1", oneMonth.getText().toString().split("\n")[0]);
        assertEquals("12", twelveMonths.getText().toString().split("\n")[0]);
        assertEquals("", ((PriceItem) page.getAdapter().getItems().get(0)).title);

        // With no store to buy from, the buy tap ends in a showing dialog. The page stays open,
        // the remove-ads flag stays off and ads remain enabled.
        Dialog failed = tapAndGetDialog(page.findViewById(R.id.review_buy));
        assertTrue(failed.isShowing());
        failed.dismiss();
        assertFalse(page.isFinishing());
        assertFalse(IapHelper.hasRemoveAds());
        assertTrue(AdAvailability.isEnabled(page));
    }

    @Test
    public void choosingTheSecondPlanBuysThatOneAndFailsTheSameWay() {
        PayReviewActivity page = Robolectric.buildActivity(PayReviewActivity.class).setup().get();
        // the plan tap's handler, as the page hands it to its price binder
        new ActivityLambda(page, 23).accept(page.getAdapter().getItems().get(1));
        // Handing item 1 to the lambda must select it as the second plan and flag that item
        // selected; the buy tap afterwards still fails with a dialog.
        assertEquals(PayReviewActivity.KEY_STEP_TWO, page.getSelectedPlan());
        assertTrue(((PriceItem) page.getAdapter().getItems().get(1)).selected);
        assertTrue(tapAndGetDialog(page.findViewById(R.id.review_buy)).isShowing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aPaySuccessClosesThePageAndRemovesAdsOnlyOnceTheRemovalIsBought() {
        PayReviewActivity page = Robolectric.buildActivity(PayReviewActivity.class).setup().get();
        // With no remove-ads purchase recorded, the success handler leaves the page open.
        PayReviewActivity.handlePaySuccess(page);
        assertFalse(page.isFinishing());

        // Recording a purchase on the billing singleton turns hasRemoveAds on and ads off. Only
        // then does the same handler finish the page and publish TRUE on removeAdsState.
        BillingManager.INSTANCE.addPurchase(StringCodec.decode("", ""));
        assertTrue(IapHelper.hasRemoveAds());
        assertFalse(AdAvailability.isEnabled(page));
        PayReviewActivity.handlePaySuccess(page);
        assertTrue(page.isFinishing());
        assertEquals(Boolean.TRUE, IapHelper.removeAdsState.getValue());
    }

    @Test
    public void theOtherPayPagesShowTheirPlansAndABuyTapFails() {
        // PayActivity's buy control is text2 over a two-item list, PayActivityNew's failing
        // control is pay_close_button and RemoveAdActivity's is buy_button; each page stays open
        // after its dialog.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        idle();
        assertEquals(2, pay.getItems().size());
        assertTrue(tapAndGetDialog(pay.findViewById(R.id.text2)).isShowing());
        assertFalse(pay.isFinishing());

        PayActivityNew payNew = Robolectric.buildActivity(PayActivityNew.class).setup().get();
        idle();
        assertTrue(tapAndGetDialog(payNew.findViewById(R.id.pay_close_button)).isShowing());
        assertFalse(payNew.isFinishing());

        RemoveAdActivity removeAd = Robolectric.buildActivity(RemoveAdActivity.class).setup().get();
        idle();
        assertTrue(tapAndGetDialog(removeAd.findViewById(R.id.buy_button)).isShowing());
        assertFalse(removeAd.isFinishing());
        // None of the three pages' taps records a remove-ads purchase.
        assertFalse(IapHelper.hasRemoveAds());
    }
}
