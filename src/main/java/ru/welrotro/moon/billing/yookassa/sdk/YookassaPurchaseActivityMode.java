package ru.welrotro.moon.billing.yookassa.sdk;

/**
 * Режим работы активити.
 */
public enum YookassaPurchaseActivityMode
{
	
	/**
	 * Не указан.
	 */
	NONE,
	/**
	 * Покупка.
	 */
	PURCHASE,
	/**
	 * Подтверждение SberPay.
	 */
	CONFIRM_SBER_PAY,
	/**
	 * Подтверждение 3DSecure.
	 */
	CONFIRM_3D_SECURE,
	/**
	 * Подтверждение SBP.
	 */
	CONFIRM_SBP,
	
}
