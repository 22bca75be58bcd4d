// Stand-in for the YooKassa checkout SDK (ru.yoomoney.sdk.kassa.payments): a paid answer's token.
package ru.yoomoney.sdk.kassa.payments;

import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;

public final class TokenizationResult {

    private final String _paymentToken;
    private final PaymentMethodType _paymentMethodType;

    /**
     * The SDK's class is a Kotlin data class that compares equal by these two values, while this
     * stub compares by identity.
     */
    public TokenizationResult(String paymentToken, PaymentMethodType paymentMethodType) {
        _paymentToken = paymentToken;
        _paymentMethodType = paymentMethodType;
    }

    public String getPaymentToken() {
        return _paymentToken;
    }

    public PaymentMethodType getPaymentMethodType() {
        return _paymentMethodType;
    }
}
