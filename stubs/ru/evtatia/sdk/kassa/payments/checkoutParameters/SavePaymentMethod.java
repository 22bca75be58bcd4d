// Stand-in for the YooKassa checkout SDK (ru.evtatia.sdk.kassa.payments): whether the checkout
// saves the payment method.
package ru.evtatia.sdk.kassa.payments.checkoutParameters;

public enum SavePaymentMethod {
    ON,
    OFF,
}
