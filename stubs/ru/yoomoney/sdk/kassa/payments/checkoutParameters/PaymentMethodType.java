// Stand-in for the YooKassa checkout SDK (ru.yoomoney.sdk.kassa.payments): the ways to pay.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

public enum PaymentMethodType {
    YOO_MONEY,
    BANK_CARD,
    SBERBANK,
    SBP,
}
