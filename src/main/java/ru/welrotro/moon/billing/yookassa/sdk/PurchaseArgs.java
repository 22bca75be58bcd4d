/*
 * Mutable holder for purchase inputs that YookassaSDK.Purchase reads when it builds the checkout
 * intent. Each field is null or zero until its setter is called, and the instance is read on the
 * UI thread after Purchase returns.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

import android.app.Activity;

public class PurchaseArgs
{
	private Activity _activity;
	private String _mobileKey;
	/**
	 * Passed into the rebuilt PaymentParameters whether or not saving is on.
	 */
	private String _apiKey;
	private String _shopId;
	private String _returnUrl;
	
	/**
	 * Turned into a BigDecimal amount together with the currency when checkout starts.
	 */
	private float _price;
	/**
	 * Resolved with Currency.getInstance, so it must be a currency code Java recognizes, otherwise
	 * starting the purchase throws IllegalArgumentException.
	 */
	private String _currency;
	private String _title;
	private String _description;
	
	private String _phone;
	/**
	 * Any value above zero turns saving on: 1 means save, while 0 or a negative value means do not
	 * save.
	 */
	private int _savePaymentMethod;
	/**
	 * Bitmask of PurchasePaymentMethodType values, e.g. 3 offers YOO_MONEY and BANK_CARD.
	 */
	private int _paymentMethodType;
	/**
	 * Reaches checkout only when saving is on.
	 */
	private String _customerId;
	
	public static PurchaseArgs create()
	{
		return new PurchaseArgs();
	}
	
	public Activity getActivity()
	{
		return _activity;
	}
	
	public String getMobileKey()
	{
		return _mobileKey;
	}
	
	public String getApiKey()
	{
		return _apiKey;
	}
	
	public String getShopId()
	{
		return _shopId;
	}
	
	public String getReturnUrl()
	{
		return _returnUrl;
	}
	
	public float getPrice()
	{
		return _price;
	}
	
	public String getCurrency()
	{
		return _currency;
	}
	
	public String getTitle()
	{
		return _title;
	}
	
	public String getDescription()
	{
		return _description;
	}
	
	public String getPhone()
	{
		return _phone;
	}
	
	public int getSavePaymentMethod()
	{
		return _savePaymentMethod;
	}
	
	public int getPaymentMethodType()
	{
		return _paymentMethodType;
	}
	
	public String getCustomerId() {
		return _customerId;
	}
	
	public void setActivity(Activity activity) {
		this._activity = activity;
	}
	
	public void setMobileKey(String mobileKey) {
		this._mobileKey = mobileKey;
	}
	
	public void setApiKey(String apiKey) {
		this._apiKey = apiKey;
	}
	
	public void setShopId(String shopId) {
		this._shopId = shopId;
	}

	public void setReturnUrl(String returnUrl) {
		this._returnUrl = returnUrl;
	}
	
	public void setPrice(float price) {
		this._price = price;
	}
	
	public void setCurrency(String currency) {
		this._currency = currency;
	}
	
	public void setTitle(String title) {
		this._title = title;
	}
	
	public void setDescription(String description) {
		this._description = description;
	}
	
	public void setPhone(String phone) {
		this._phone = phone;
	}
	
	public void setSavePaymentMethod(int savePaymentMethod) {
		this._savePaymentMethod = savePaymentMethod;
	}
	
	public void setPaymentMethodType(int paymentMethodType) {
		this._paymentMethodType = paymentMethodType;
	}
	
	public void setCustomerId(String customerId) {
		this._customerId = customerId;
	}
}
