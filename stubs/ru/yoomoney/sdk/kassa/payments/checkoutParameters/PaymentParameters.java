// Stand-in for the YooKassa checkout SDK (ru.yoomoney.sdk.kassa.payments): what the tokenize
// intent hands to the checkout screen.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

import java.io.Serializable;
import java.util.Set;

public class PaymentParameters implements Serializable {

    private final Amount _amount;
    private final String _title;
    private final String _subtitle;
    private final String _clientApplicationKey;
    private final String _shopId;
    private final SavePaymentMethod _savePaymentMethod;
    private final Set<PaymentMethodType> _paymentMethodTypes;
    private final String _gatewayId;
    private final String _returnUrl;
    private final String _phone;
    private final GooglePayParameters _googlePayParameters;
    private final String _apiKey;
    private final String _customerId;

    public PaymentParameters(Amount amount, String title, String subtitle, String clientApplicationKey, String shopId,
                             SavePaymentMethod savePaymentMethod, Set<PaymentMethodType> paymentMethodTypes) {
        this(amount, title, subtitle, clientApplicationKey, shopId, savePaymentMethod, paymentMethodTypes,
                null, null, null, new GooglePayParameters(), null);
    }

    public PaymentParameters(Amount amount, String title, String subtitle, String clientApplicationKey, String shopId,
                             SavePaymentMethod savePaymentMethod, Set<PaymentMethodType> paymentMethodTypes,
                             String gatewayId, String returnUrl, String phone, GooglePayParameters googlePayParameters,
                             String apiKey) {
        this(amount, title, subtitle, clientApplicationKey, shopId, savePaymentMethod, paymentMethodTypes,
                gatewayId, returnUrl, phone, googlePayParameters, apiKey, null);
    }

    public PaymentParameters(Amount amount, String title, String subtitle, String clientApplicationKey, String shopId,
                             SavePaymentMethod savePaymentMethod, Set<PaymentMethodType> paymentMethodTypes,
                             String gatewayId, String returnUrl, String phone, GooglePayParameters googlePayParameters,
                             String apiKey, String customerId) {
        _amount = amount;
        _title = title;
        _subtitle = subtitle;
        _clientApplicationKey = clientApplicationKey;
        _shopId = shopId;
        _savePaymentMethod = savePaymentMethod;
        _paymentMethodTypes = paymentMethodTypes;
        _gatewayId = gatewayId;
        _returnUrl = returnUrl;
        _phone = phone;
        _googlePayParameters = googlePayParameters;
        _apiKey = apiKey;
        _customerId = customerId;
    }

    public Amount getAmount() {
        return _amount;
    }

    public String getTitle() {
        return _title;
    }

    public String getSubtitle() {
        return _subtitle;
    }

    public String getClientApplicationKey() {
        return _clientApplicationKey;
    }

    public String getShopId() {
        return _shopId;
    }

    public SavePaymentMethod getSavePaymentMethod() {
        return _savePaymentMethod;
    }

    public Set<PaymentMethodType> getPaymentMethodTypes() {
        return _paymentMethodTypes;
    }

    public String getGatewayId() {
        return _gatewayId;
    }

    /**
     * The stub has no getters for returnUrl or phone, although it stores both. The SDK's class
     * exposes every constructor value as a property.
     */
    public GooglePayParameters getGooglePayParameters() {
        return _googlePayParameters;
    }

    public String getApiKey() {
        return _apiKey;
    }

    public String getCustomerId() {
        return _customerId;
    }
}
