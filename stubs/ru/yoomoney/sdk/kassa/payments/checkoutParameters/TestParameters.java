// Stand-in for the YooKassa checkout SDK (ru.yoomoney.sdk.kassa.payments): the checkout's test
// settings, handed on in the tokenize intent.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

import java.io.Serializable;

public record TestParameters(boolean enabled) implements Serializable {
}
