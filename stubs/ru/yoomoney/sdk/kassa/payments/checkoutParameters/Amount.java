// Stand-in for the YooKassa checkout SDK (ru.yoomoney.sdk.kassa.payments): a price in a currency.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;

public record Amount(BigDecimal value, Currency currency) implements Serializable {
}
