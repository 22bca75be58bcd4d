package ru.welrotro.moon.billing.yookassa.sdk;

/**
 * Параметры.
 */
public class YookassaSDKParams {
    /**
     * Режим работы активити (YookassaPurchaseActivityMode).
     */
    public static final String MODE = "mode";
    // url для подтверждения
    public static final String URL = "url";
    // ключ для подтверждения
    public static final String MOBILE_KEY = "mobile_key";
    // id магазина кассы
    public static final String SHOP_ID = "shop_id";


    /**
     * Ключ для работы с Yookassa API.
     */
    public static final String API_KEY = "api_key";
    /**
     * Куда переадресовать покупателя после оплаты.
     */
    public static final String RETURN_URL = "return_url";

    // стоимость покупки
    public static final String CURRENCY = "currency";
    /**
     * The activity reads this with getFloat, so it must be put as a float. A missing key, or a
     * value of another type, reads as 0.
     */
    public static final String PRICE = "price";

    /**
     * Краткое наименование товара.
     */
    public static final String TITLE = "title";
    /**
     * Описание товара.
     */
    public static final String DESCRIPTION = "description";
    /**
     * Телефон покупателя.
     */
    public static final String PHONE = "phone";

    /**
     * Сохранить платёжное средство.
     * необязательный параметр (по умолчанию false)
     */
    public static final String SAVE_PAYMENT_METHOD = "save_payment_method";
    /**
     * Типы платежей.
     * - 1 - `PaymentMethodType.YOO_MONEY`: Оплата через Юmoney;
     * - 2 - `PaymentMethodType.BANK_CARD`: Оплата банковской картой;
     * - 4 - `PaymentMethodType.SBERBANK`: Оплата через Сбербанк онлайн;
     * - 8 - `PaymentMethodType.SBP`: Оплата через Систему Быстрых Платежей.
     */
    public static final String PAYMENT_METHOD_TYPE = "payment_method_type";
    /**
     * Идентификатор покупателя в вашей системе.
     * Его необходимо указать, если сохраняете платежное средство.
     */
    public static final String CUSTOMER_ID = "customer_id";
}
