// Stand-in for the YooKassa checkout SDK (ru.yoomoney.sdk.kassa.payments), which is not served.
// It is no billing service: it only makes the intents that start the checkout screens, carrying
// what they were given, and reads a paid answer. Nothing here pays; a token exists only in an
// answer that a test itself delivers.
package ru.yoomoney.sdk.kassa.payments;

import android.content.Context;
import android.content.Intent;

import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.TestParameters;

public final class Checkout {

    public static final String ACTION_TOKENIZE = "ru.yoomoney.sdk.kassa.payments.action.TOKENIZE";
    public static final String ACTION_CONFIRM = "ru.yoomoney.sdk.kassa.payments.action.CONFIRM";
    public static final String EXTRA_PAYMENT_PARAMETERS = "ru.yoomoney.sdk.kassa.payments.extra.PAYMENT_PARAMETERS";
    public static final String EXTRA_TEST_PARAMETERS = "ru.yoomoney.sdk.kassa.payments.extra.TEST_PARAMETERS";
    public static final String EXTRA_CONFIRMATION_URL = "ru.yoomoney.sdk.kassa.payments.extra.CONFIRMATION_URL";
    public static final String EXTRA_PAYMENT_METHOD_TYPE = "ru.yoomoney.sdk.kassa.payments.extra.PAYMENT_METHOD_TYPE";
    public static final String EXTRA_CLIENT_APPLICATION_KEY = "ru.yoomoney.sdk.kassa.payments.extra.CLIENT_APPLICATION_KEY";
    public static final String EXTRA_SHOP_ID = "ru.yoomoney.sdk.kassa.payments.extra.SHOP_ID";
    public static final String EXTRA_PAYMENT_TOKEN = "ru.yoomoney.sdk.kassa.payments.extra.PAYMENT_TOKEN";

    private Checkout() {
    }

    /**
     * The context is ignored in this stub, so the intent carries only an action; the real SDK uses
     * the context to aim the intent at its own checkout screen.
     */
    public static Intent createTokenizeIntent(Context context, PaymentParameters paymentParameters, TestParameters testParameters) {
        return new Intent(ACTION_TOKENIZE)
                .putExtra(EXTRA_PAYMENT_PARAMETERS, paymentParameters)
                .putExtra(EXTRA_TEST_PARAMETERS, testParameters);
    }

    /**
     * The context is ignored here too, unlike the real SDK.
     */
    public static Intent createConfirmationIntent(Context context, String confirmationUrl, PaymentMethodType paymentMethodType,
                                                  String clientApplicationKey, String shopId) {
        return new Intent(ACTION_CONFIRM)
                .putExtra(EXTRA_CONFIRMATION_URL, confirmationUrl)
                .putExtra(EXTRA_PAYMENT_METHOD_TYPE, paymentMethodType)
                .putExtra(EXTRA_CLIENT_APPLICATION_KEY, clientApplicationKey)
                .putExtra(EXTRA_SHOP_ID, shopId);
    }

    public static TokenizationResult createTokenizationResult(Intent data) {
        return new TokenizationResult(
                data.getStringExtra(EXTRA_PAYMENT_TOKEN),
                (PaymentMethodType) data.getSerializableExtra(EXTRA_PAYMENT_METHOD_TYPE)
        );
    }
}
