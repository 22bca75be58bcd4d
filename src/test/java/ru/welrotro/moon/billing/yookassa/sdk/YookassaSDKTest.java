/*
 * Checks the YooKassa SDK entry points. Purchase, ConfirmSbp, ConfirmSberPay and Confirm3DSecure
 * each start a YookassaPurchaseTokenActivity. That activity shows a progress bar, launches the
 * checkout a second later with the game's arguments, and turns the checkout's answer into one
 * listener call. The tests read the checkout intent's action and extras to see how the arguments
 * were mapped, answer with each result code, and check the listener's string. The payment method
 * type is a bit mask: YOO_MONEY is 1, BANK_CARD 2, SBERBANK 4 and SBP 8, as methodTypeGivesItsFlag
 * and purchaseGivesTheToken show.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Currency;
import java.util.EnumSet;

import ru.yoomoney.sdk.kassa.payments.Checkout;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.Amount;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.SavePaymentMethod;
import ru.welrotro.moon.Host;

@RunWith(RobolectricTestRunner.class)
public class YookassaSDKTest {

    private final Host host = new Host();
    private Activity game;

    @Before
    public void setUp() {
        // A fresh game activity and listener for every test, so host.calls starts empty.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        YookassaSDK.SetListener(host);
    }

    private PurchaseArgs purchaseArgs(int paymentMethodType, int savePaymentMethod) {
        PurchaseArgs args = PurchaseArgs.create();
        args.setActivity(game);
        // 99.5 is exact in a float, so the expected Amount of 99.5 does not depend on rounding.
        args.setPrice(99.5f);
        args.setCurrency("RUB");
        args.setMobileKey("mobile-key");
        args.setApiKey("api-key");
        args.setShopId("shop-1");
        args.setTitle("Gems");
        args.setDescription("100 gems");
        // paymentMethodType is the bit mask; savePaymentMethod 1 turns saving on and 0 turns it
        // off.
        args.setPaymentMethodType(paymentMethodType);
        args.setSavePaymentMethod(savePaymentMethod);
        // Always set, though with saving off the checkout receives no customer id.
        args.setCustomerId("customer-7");
        return args;
    }

    private ConfirmArgs confirmArgs() {
        ConfirmArgs args = ConfirmArgs.create();
        args.setActivity(game);
        args.setUrl("https://pay.example/confirm");
        args.setMobileKey("mobile-key");
        args.setShopId("shop-1");
        return args;
    }

    /**
     * Starts the activity that the game's call started and returns the checkout intent that it
     * launches a second later.
     */
    private Intent checkout(YookassaPurchaseTokenActivity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        // Moves the main clock past the one-second wait after which the activity starts the
        // checkout; before that, Host.next would find nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Host.next(activity);
    }

    private void answer(YookassaPurchaseTokenActivity activity, Intent checkout, int resultCode, Intent data) {
        // No idle follows: the listener call is expected as soon as the result is received.
        shadowOf(activity).receiveResult(checkout, resultCode, data);
        assertTrue(activity.isFinishing());
    }

    private PaymentParameters purchase(PurchaseArgs args) throws Exception {
        YookassaSDK.Purchase(args);
        // Each call pops the next started intent, so purchase can be called twice in one test.
        Intent checkout = checkout(Host.start(game));
        return (PaymentParameters) checkout.getSerializableExtra(Checkout.EXTRA_PAYMENT_PARAMETERS);
    }

    @Test
    public void purchaseGivesTheToken() throws Exception {
        YookassaSDK.Purchase(purchaseArgs(12, 0));
        YookassaPurchaseTokenActivity activity = Host.start(game);
        // The game's call tells the activity its mode through the MODE extra.
        assertEquals(YookassaPurchaseActivityMode.PURCHASE, activity.getIntent().getSerializableExtra(YookassaSDKParams.MODE));
        Intent checkout = checkout(activity);

        assertEquals(Checkout.ACTION_TOKENIZE, checkout.getAction());
        PaymentParameters parameters = (PaymentParameters) checkout.getSerializableExtra(Checkout.EXTRA_PAYMENT_PARAMETERS);
        assertEquals(new Amount(BigDecimal.valueOf(99.5), Currency.getInstance("RUB")), parameters.getAmount());
        assertEquals("Gems", parameters.getTitle());
        assertEquals("100 gems", parameters.getSubtitle());
        assertEquals("mobile-key", parameters.getClientApplicationKey());
        assertEquals("shop-1", parameters.getShopId());
        assertEquals("api-key", parameters.getApiKey());
        // 12 = 4 + 8, so SBERBANK and SBP.
        assertEquals(EnumSet.of(PaymentMethodType.SBERBANK, PaymentMethodType.SBP), parameters.getPaymentMethodTypes());
        // savePaymentMethod 0 turns saving off and drops the customer id set in purchaseArgs.
        assertEquals(SavePaymentMethod.OFF, parameters.getSavePaymentMethod());
        assertNull(parameters.getCustomerId());

        answer(activity, checkout, Activity.RESULT_OK, new Intent()
                .putExtra(Checkout.EXTRA_PAYMENT_TOKEN, "token-1")
                .putExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE, PaymentMethodType.SBP));
        // SBP comes back as its flag, 8.
        assertEquals("PurchaseTokenSuccess(8, token-1)", host.last());
    }

    @Test
    public void confirmationSucceeds() throws Exception {
        YookassaSDK.ConfirmSbp(confirmArgs());
        YookassaPurchaseTokenActivity activity = Host.start(game);
        Intent checkout = checkout(activity);

        // A confirmation starts the checkout with ACTION_CONFIRM and passes the url, the method,
        // the mobile key and the shop id as extras.
        assertEquals(Checkout.ACTION_CONFIRM, checkout.getAction());
        assertEquals("https://pay.example/confirm", checkout.getStringExtra(Checkout.EXTRA_CONFIRMATION_URL));
        assertEquals(PaymentMethodType.SBP, checkout.getSerializableExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE));
        assertEquals("mobile-key", checkout.getStringExtra(Checkout.EXTRA_CLIENT_APPLICATION_KEY));
        assertEquals("shop-1", checkout.getStringExtra(Checkout.EXTRA_SHOP_ID));

        // RESULT_OK needs no data for a confirmation.
        answer(activity, checkout, Activity.RESULT_OK, null);
        assertEquals("ConfirmSuccess", host.last());
    }

    @Test
    public void maskGivesMethodsAndSavingGivesTheCustomer() throws Exception {
        // 3 = 1 + 2 gives YOO_MONEY and BANK_CARD; savePaymentMethod 1 turns saving on and passes
        // the customer id.
        PaymentParameters parameters = purchase(purchaseArgs(3, 1));
        assertEquals(EnumSet.of(PaymentMethodType.YOO_MONEY, PaymentMethodType.BANK_CARD), parameters.getPaymentMethodTypes());
        assertEquals(SavePaymentMethod.ON, parameters.getSavePaymentMethod());
        assertEquals("customer-7", parameters.getCustomerId());

        // A mask of 0 gives an empty set of methods.
        assertTrue(purchase(purchaseArgs(0, 0)).getPaymentMethodTypes().isEmpty());
    }

    @Test
    public void methodTypeGivesItsFlag() {
        // Called directly, with no activity, to read the flag each method maps to: 1, 2 and 4.
        YookassaSDK.InvokePurchaseTokenSuccess(PaymentMethodType.YOO_MONEY, "t");
        YookassaSDK.InvokePurchaseTokenSuccess(PaymentMethodType.BANK_CARD, "t");
        YookassaSDK.InvokePurchaseTokenSuccess(PaymentMethodType.SBERBANK, "t");
        assertEquals("[PurchaseTokenSuccess(1, t), PurchaseTokenSuccess(2, t), PurchaseTokenSuccess(4, t)]",
                host.calls.toString());
    }

    @Test
    public void confirmationsPickTheirMethod() throws Exception {
        // SberPay confirms with SBERBANK and 3-D Secure with BANK_CARD, as ConfirmSbp does with
        // SBP.
        YookassaSDK.ConfirmSberPay(confirmArgs());
        assertEquals(PaymentMethodType.SBERBANK, checkout(Host.start(game)).getSerializableExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE));
        YookassaSDK.Confirm3DSecure(confirmArgs());
        assertEquals(PaymentMethodType.BANK_CARD, checkout(Host.start(game)).getSerializableExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE));
    }

    @Test
    public void phoneAndTabletGetTheirOwnActivity() throws Exception {
        YookassaSDK.Purchase(purchaseArgs(12, 0));
        assertEquals(YookassaPurchaseTokenActivityPhone.class, Host.start(game).getClass());
        RuntimeEnvironment.setQualifiers("+sw600dp");
        // After +sw600dp even a confirmation gets the tablet activity, as a purchase got the phone
        // one before.
        YookassaSDK.ConfirmSbp(confirmArgs());
        assertEquals(YookassaPurchaseTokenActivityTablet.class, Host.start(game).getClass());
    }

    @Test
    public void unpaidCancelledAndFailedReportTheirOutcome() throws Exception {
        YookassaSDK.Purchase(purchaseArgs(12, 0));
        YookassaPurchaseTokenActivity activity = Host.start(game);
        answer(activity, checkout(activity), Activity.RESULT_CANCELED, null);
        // A cancelled purchase reports the fixed text error.
        assertEquals("PurchaseTokenError(error)", host.last());

        YookassaSDK.ConfirmSbp(confirmArgs());
        activity = Host.start(game);
        answer(activity, checkout(activity), Activity.RESULT_CANCELED, null);
        // A cancelled confirmation has its own callback, with no text.
        assertEquals("ConfirmCancel", host.last());

        YookassaSDK.ConfirmSbp(confirmArgs());
        activity = Host.start(game);
        // RESULT_FIRST_USER is answered with ConfirmFail, whose text is the ERROR_DESCRIPTION
        // extra, named here by its literal key.
        answer(activity, checkout(activity), Activity.RESULT_FIRST_USER,
                new Intent().putExtra("ru.yoomoney.sdk.kassa.payments.extra.ERROR_DESCRIPTION", "declined"));
        assertEquals("ConfirmFail(declined)", host.last());

        YookassaSDK.ConfirmSbp(confirmArgs());
        activity = Host.start(game);
        answer(activity, checkout(activity), Activity.RESULT_FIRST_USER, null);
        // With no data the failure text is empty, not null.
        assertEquals("ConfirmFail()", host.last());
    }

    @Test
    public void backReportsTheOutcome() throws Exception {
        YookassaSDK.Purchase(purchaseArgs(12, 0));
        // Back before the checkout opens reports the same outcome as a cancelled checkout.
        Host.<YookassaPurchaseTokenActivity>start(game).onBackPressed();
        assertEquals("PurchaseTokenError(error)", host.last());

        YookassaSDK.ConfirmSbp(confirmArgs());
        Host.<YookassaPurchaseTokenActivity>start(game).onBackPressed();
        assertEquals("ConfirmCancel", host.last());
    }
}
