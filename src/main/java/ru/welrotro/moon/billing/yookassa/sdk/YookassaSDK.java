/*
 * Starts the purchase or confirmation activity and relays its results. Purchase and Confirm pick
 * the tablet or phone activity subclass from the YookassaIsTablet boolean resource, then build and
 * start the intent on the caller activity's UI thread, copying the args into extras keyed by
 * YookassaSDKParams. The activity later calls the Invoke methods, which forward to the single
 * static listener set through SetListener and do nothing while it is null.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

import android.app.Activity;
import android.content.Intent;

import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;

public class YookassaSDK
{
	/**
	 * One listener for the whole process: a later SetListener replaces the earlier one, and
	 * setting null silences all events.
	 */
	private static IYookassaPurchaseTokenListener _listener;
	
	public static void Purchase(
		final PurchaseArgs args
	) {
		final Activity activity = args.getActivity();
		// Requires a non-null activity in args; the two branches differ only in the activity
		// class, which decides the layout.
		if (activity.getResources().getBoolean(R.bool.YookassaIsTablet))
		{
			// The args are read inside the posted block, so a call made off the UI thread takes
			// its values when the block runs, not at call time.
			activity.runOnUiThread(() -> {
				Intent intent = new Intent(activity, YookassaPurchaseTokenActivityTablet.class);
				FillPurchaseIntent(intent, args);
				activity.startActivity(intent);
			});
		}
		else
		{
			activity.runOnUiThread(() -> {
				Intent intent = new Intent(activity, YookassaPurchaseTokenActivityPhone.class);
				FillPurchaseIntent(intent, args);
				activity.startActivity(intent);
			});
		}
	}
	
	private static void FillPurchaseIntent(Intent intent, PurchaseArgs args)
	{
		intent.putExtra(YookassaSDKParams.MODE, YookassaPurchaseActivityMode.PURCHASE);
		intent.putExtra(YookassaSDKParams.MOBILE_KEY, args.getMobileKey());
		intent.putExtra(YookassaSDKParams.API_KEY, args.getApiKey());
		intent.putExtra(YookassaSDKParams.SHOP_ID, args.getShopId());
		intent.putExtra(YookassaSDKParams.RETURN_URL, args.getReturnUrl());
		
		intent.putExtra(YookassaSDKParams.CURRENCY, args.getCurrency());
		intent.putExtra(YookassaSDKParams.PRICE, args.getPrice());
		intent.putExtra(YookassaSDKParams.TITLE, args.getTitle());
		intent.putExtra(YookassaSDKParams.DESCRIPTION, args.getDescription());
		intent.putExtra(YookassaSDKParams.PHONE, args.getPhone());
		// Reduces the int to a boolean: 1 or 2 mean save, while 0 or any negative value mean do
		// not save.
		intent.putExtra(YookassaSDKParams.SAVE_PAYMENT_METHOD, args.getSavePaymentMethod() > 0);
		intent.putExtra(YookassaSDKParams.PAYMENT_METHOD_TYPE, args.getPaymentMethodType());
		intent.putExtra(YookassaSDKParams.CUSTOMER_ID, args.getCustomerId());
		
	}
	
	
	/**
	 * Shared by the three confirmation wrappers below; mode is sent as the MODE extra and chooses
	 * the payment type in StartConfirm.
	 */
	public static void Confirm(
		final YookassaPurchaseActivityMode mode,
		final ConfirmArgs args
	) {
		final Activity activity = args.getActivity();
		if (activity.getResources().getBoolean(R.bool.YookassaIsTablet))
		{
			activity.runOnUiThread(() -> {
				Intent intent = new Intent(activity, YookassaPurchaseTokenActivityTablet.class);
				FillConfirmIntent(intent, mode, args);
				activity.startActivity(intent);
			});
		}
		else
		{
			activity.runOnUiThread(() -> {
				Intent intent = new Intent(activity, YookassaPurchaseTokenActivityPhone.class);
				FillConfirmIntent(intent, mode, args);
				activity.startActivity(intent);
			});
		
		}
	}
	
	private static void FillConfirmIntent(Intent intent, YookassaPurchaseActivityMode mode, ConfirmArgs args)
	{
		// These four extras are all that StartConfirm reads.
		intent.putExtra(YookassaSDKParams.MODE, mode);
		intent.putExtra(YookassaSDKParams.URL, args.getUrl());
		intent.putExtra(YookassaSDKParams.MOBILE_KEY, args.getMobileKey());
		intent.putExtra(YookassaSDKParams.SHOP_ID, args.getShopId());
	}
	
	
	public static void ConfirmSberPay(
		final ConfirmArgs args
	) {
		Confirm(YookassaPurchaseActivityMode.CONFIRM_SBER_PAY, args);
	}
	
	public static void Confirm3DSecure(
		final ConfirmArgs args
	) {
		Confirm(YookassaPurchaseActivityMode.CONFIRM_3D_SECURE, args);
	}
	
	public static void ConfirmSbp(
		final ConfirmArgs args
	) {
		Confirm(YookassaPurchaseActivityMode.CONFIRM_SBP, args);
	}
	
	
	// Events ->
	public static void SetListener(IYookassaPurchaseTokenListener listener) {
		_listener = listener;
	}
	
	public static void InvokePurchaseTokenSuccess(PaymentMethodType paymentMethodType, String paymentToken){
		// Events that arrive while no listener is set are dropped, not queued.
		if (_listener==null){
			return;
		}
		
		_listener.PurchaseTokenSuccess(PaymentMethodToInt(paymentMethodType), paymentToken);
	}
	
	/**
	 * Maps the SDK's payment type back to the bit values used in PurchaseArgs, e.g. SBERBANK
	 * becomes 4; any other type becomes 0.
	 */
	private static int PaymentMethodToInt(PaymentMethodType paymentMethodType) {
		switch (paymentMethodType)
		{
			case YOO_MONEY:
				return PurchasePaymentMethodType.YOO_MONEY;
			case BANK_CARD:
				return PurchasePaymentMethodType.BANK_CARD;
			case SBERBANK:
				return PurchasePaymentMethodType.SBER_PAY;
			case SBP:
				return PurchasePaymentMethodType.SBP;
			default:
				return 0;
		}
	}
	
	public static void InvokePurchaseTokenError(String error){
		if (_listener==null){
			return;
		}
		
		_listener.PurchaseTokenError(error);
	}
	
	public static void InvokeConfirmSuccess(){
		if (_listener==null){
			return;
		}
		
		_listener.ConfirmSuccess();
	}
	
	public static void InvokeConfirmCancel(){
		if (_listener==null){
			return;
		}
		
		_listener.ConfirmCancel();
	}
	
	public static void InvokeConfirmFail(String error){
		if (_listener==null){
			return;
		}
		
		_listener.ConfirmFail(error);
	}
	// <- Events
	
}
