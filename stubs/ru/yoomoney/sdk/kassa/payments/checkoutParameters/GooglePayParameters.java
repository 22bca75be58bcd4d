// Stand-in for the YooKassa checkout SDK (ru.yoomoney.sdk.kassa.payments): Google Pay settings,
// left at their defaults.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

import java.io.Serializable;

public class GooglePayParameters implements Serializable {
}
