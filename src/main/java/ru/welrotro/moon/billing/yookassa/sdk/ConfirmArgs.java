/*
 * Mutable holder for the inputs of a payment confirmation: the launching activity, plus the URL,
 * mobile key and shop id that YookassaSDK.Confirm copies into intent extras. Every field stays
 * null until its setter is called.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

import android.app.Activity;

public class ConfirmArgs
{
	private Activity _activity;
	private String _url;
	private String _mobileKey;
	private String _shopId;
	
	public static ConfirmArgs create()
	{
		return new ConfirmArgs();
	}
	
	public Activity getActivity()
	{
		return _activity;
	}
	
	public String getMobileKey()
	{
		return _mobileKey;
	}
	
	public String getShopId()
	{
		return _shopId;
	}

	public String getUrl() {
		return _url;
	}

	public void setActivity(Activity activity) {
		this._activity = activity;
	}
	
	public void setMobileKey(String mobileKey) {
		_mobileKey = mobileKey;
	}
	
	public void setShopId(String shopId) {
		_shopId = shopId;
	}
	
	public void setUrl(String url) {
		_url = url;
	}
	
}
