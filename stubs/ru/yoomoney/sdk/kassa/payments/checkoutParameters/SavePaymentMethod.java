// Stand-in for the YooKassa checkout SDK (ru.yoomoney.sdk.kassa.payments): whether the checkout
// saves the payment method.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

public enum SavePaymentMethod {
    ON,
    OFF,
}
