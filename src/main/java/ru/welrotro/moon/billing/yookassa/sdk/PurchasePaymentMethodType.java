package ru.welrotro.moon.billing.yookassa.sdk;

/**
 * Типы платежей используемые при покупке.
 * 
 * Можно что бы их было несколько:
 * - `PaymentMethodType.YOO_MONEY`: Оплата через Юmoney;
 * - `PaymentMethodType.BANK_CARD`: Оплата банковской картой;
 * - `PaymentMethodType.SBERBANK`: Оплата через Сбербанк онлайн;
 * - `PaymentMethodType.SBP`: Оплата через Систему Быстрых Платежей.
 */
public class PurchasePaymentMethodType
{
	
	
	/**
	 * Оплата через Юmoney.
	 */
	public static final int YOO_MONEY = 1;
	
	/**
	 * Оплата банковской картой.
	 */
	public static final int BANK_CARD = 2;
	
	/**
	 * Оплата через Сбербанк онлайн.
	 */
	public static final int SBER_PAY = 4;
	
	/**
	 * Оплата через Систему Быстрых Платежей.
	 */
	public static final int SBP = 8;
	
	
	/**
	 * True only when every bit of flag is set in value. For example, value 6 has flags 2 and 4 but
	 * not 1. A flag of 0 is always true.
	 */
	public static boolean HasFlag(int value, int flag) {
		return (value & flag) == flag;
	}
	
}
