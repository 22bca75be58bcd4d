/*
 * Callbacks through which YookassaSDK relays the activity's outcomes; paymentMethodType is a
 * PurchasePaymentMethodType bit value, or 0 for other types.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

/**
 * Интерфейс обработчика событий для YookassaPurchaseTokenActivity
 */
public interface IYookassaPurchaseTokenListener
{
	void PurchaseTokenSuccess(int paymentMethodType, String paymentToken);
	void PurchaseTokenError(String error);
	
	void ConfirmSuccess();
	void ConfirmCancel();
	void ConfirmFail(String error);
}
