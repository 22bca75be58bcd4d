/*
 * Hosts the YooKassa checkout in one of two modes taken from the MODE extra. In purchase mode it
 * builds PaymentParameters from the extras and launches tokenization; in any other mode it
 * launches a confirmation for the given URL. onCreate registers one result launcher for the mode,
 * shows the progress bar and posts the start step one second later on the main looper. The result
 * comes back through handleTokenResult or handleConfirmResult, which report to the listener via
 * YookassaSDK and finish the activity. Subclasses supply the layout, which must contain a
 * progressBar view.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashSet;
import java.util.Set;

import ru.yoomoney.sdk.kassa.payments.Checkout;
import ru.yoomoney.sdk.kassa.payments.TokenizationResult;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.Amount;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.SavePaymentMethod;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.TestParameters;

/**
 * Активити. Проводит покупку в кассе или подтверждает платёж.
 */
public class YookassaPurchaseTokenActivity extends AppCompatActivity {
	
	/**
	 * Read once in onCreate; any value other than PURCHASE, NONE included, takes the confirmation
	 * path.
	 */
	private YookassaPurchaseActivityMode _mode;
	private View _progress;
	/**
	 * Runs the delayed start; onDestroy clears it so a pending start never runs on a destroyed
	 * activity.
	 */
	private Handler _handler;
	private ActivityResultLauncher<Intent> resultLauncher;
	
	/**
	 * Дочерний класс, может переопределить как проводить разметку
	 */
	protected void onSetContentView() {
	
	
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before findViewById below, because the base class sets no layout and
		// progressBar comes from the subclass layout.
		onSetContentView();
		
		Bundle bundle = getIntent().getExtras();
		// The extras must exist, since a missing bundle throws here; the enum arrives as a
		// Serializable extra.
		_mode = (YookassaPurchaseActivityMode) bundle.get(YookassaSDKParams.MODE);
		
		_progress = findViewById(R.id.progressBar);
		_progress.setVisibility(View.VISIBLE);
		
		_handler = new Handler(Looper.getMainLooper());
		
		if (_mode == YookassaPurchaseActivityMode.PURCHASE) {
			// Registered in onCreate because AndroidX only allows registerForActivityResult before
			// the activity starts; the callback picked here decides how the single launcher's
			// result is read.
			resultLauncher = registerForActivityResult(
					new ActivityResultContracts.StartActivityForResult(),
					this::handleTokenResult
			);
			
			// Keeps the progress bar up for one second; StartPurchase hides it before launching
			// checkout.
			_handler.postDelayed(this::StartPurchase, 1000);
		} else {
			resultLauncher = registerForActivityResult(
					new ActivityResultContracts.StartActivityForResult(),
					this::handleConfirmResult
			);
			
			_handler.postDelayed(this::StartConfirm, 1000);
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// Back is reported as a token error for purchases and as a cancel for confirmations, and
		// then the activity closes.
		if (_mode == YookassaPurchaseActivityMode.PURCHASE) {
			YookassaSDK.InvokePurchaseTokenError("error");
		} else {
			YookassaSDK.InvokeConfirmCancel();
		}
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		resultLauncher.unregister();
		// Drops a start still pending if the activity closes within its first second.
		_handler.removeCallbacksAndMessages(null);
	}
	
	
	//Confirm
	private void StartConfirm() {
		_progress.setVisibility(View.INVISIBLE);
		
		Bundle bundle = getIntent().getExtras();
		
		String mobileKey = bundle.getString(YookassaSDKParams.MOBILE_KEY);
		String shopId = bundle.getString(YookassaSDKParams.SHOP_ID);
		String url = bundle.getString(YookassaSDKParams.URL);
		
		// Each confirmation mode maps to a checkout payment type, e.g. CONFIRM_3D_SECURE to
		// BANK_CARD; with NONE no branch matches and nothing is launched.
		if (_mode == YookassaPurchaseActivityMode.CONFIRM_SBER_PAY) {
			RunConfirm(url, PaymentMethodType.SBERBANK, mobileKey, shopId);
		}
		if (_mode == YookassaPurchaseActivityMode.CONFIRM_3D_SECURE) {
			RunConfirm(url, PaymentMethodType.BANK_CARD, mobileKey, shopId);
		}
		if (_mode == YookassaPurchaseActivityMode.CONFIRM_SBP) {
			RunConfirm(url, PaymentMethodType.SBP, mobileKey, shopId);
		}
	}
	
	//Purchase
	private void StartPurchase() {
		_progress.setVisibility(View.INVISIBLE);
		
		Bundle bundle = getIntent().getExtras();
		
		String mobileKey = bundle.getString(YookassaSDKParams.MOBILE_KEY);
		String apiKey = bundle.getString(YookassaSDKParams.API_KEY);
		String shopId = bundle.getString(YookassaSDKParams.SHOP_ID);
		String return_url = bundle.getString(YookassaSDKParams.RETURN_URL);
		
		float price = bundle.getFloat(YookassaSDKParams.PRICE);
		String currency = bundle.getString(YookassaSDKParams.CURRENCY);
		String title = bundle.getString(YookassaSDKParams.TITLE);
		String description = bundle.getString(YookassaSDKParams.DESCRIPTION);
		String phone = bundle.getString(YookassaSDKParams.PHONE);
		// Absent keys read as false, 0 or null.
		boolean savePaymentMethod = bundle.getBoolean(YookassaSDKParams.SAVE_PAYMENT_METHOD);
		int paymentMethodType = bundle.getInt(YookassaSDKParams.PAYMENT_METHOD_TYPE);
		String customerId = bundle.getString(YookassaSDKParams.CUSTOMER_ID);
		
		RunPurchase(
				mobileKey, apiKey, shopId, return_url, price, currency, title,
				description, phone, savePaymentMethod, paymentMethodType, customerId
		);
		
	}
	
	
	private void RunPurchase(
			String mobileKey, String apiKey, String shopId, String return_url,
			float price, String currency, String title, String description, String phone,
			Boolean savePaymentMethod, int paymentMethodType, String customerId) {
		
		
		// Checks each bit separately: 6 gives BANK_CARD and SBERBANK, and 0 gives an empty set.
		Set<PaymentMethodType> methods = new HashSet<>();
		if (PurchasePaymentMethodType.HasFlag(paymentMethodType, PurchasePaymentMethodType.YOO_MONEY)) {
			methods.add(PaymentMethodType.YOO_MONEY);
		}
		if (PurchasePaymentMethodType.HasFlag(paymentMethodType, PurchasePaymentMethodType.BANK_CARD)) {
			methods.add(PaymentMethodType.BANK_CARD);
		}
		if (PurchasePaymentMethodType.HasFlag(paymentMethodType, PurchasePaymentMethodType.SBER_PAY)) {
			methods.add(PaymentMethodType.SBERBANK);
		}
		if (PurchasePaymentMethodType.HasFlag(paymentMethodType, PurchasePaymentMethodType.SBP)) {
			methods.add(PaymentMethodType.SBP);
		}
		
		// Only collects amount, title, subtitle, key, shop id and methods; both branches below
		// rebuild it with the save flag, return URL, phone and API key.
		PaymentParameters paymentParameters = new PaymentParameters(
				new Amount(BigDecimal.valueOf(price), Currency.getInstance(currency)),
				title,
				description,
				mobileKey,// clientApplicationKey - ключ для клиентских приложений
				shopId,
				SavePaymentMethod.ON,
				methods
		);
		
		Log.d("Yookassa", savePaymentMethod.toString());
		
		// Only the saving branch uses the longer constructor that carries customerId.
		if (savePaymentMethod) {
			paymentParameters = new PaymentParameters(
					paymentParameters.getAmount(),
					paymentParameters.getTitle(),
					paymentParameters.getSubtitle(),
					paymentParameters.getClientApplicationKey(),
					paymentParameters.getShopId(),
					SavePaymentMethod.ON,
					methods,
					paymentParameters.getGatewayId(),
					return_url,
					phone,
					paymentParameters.getGooglePayParameters(),
					apiKey,
					customerId
			);
			
			Log.d("Yookassa", String.valueOf(customerId));
		} else {
			paymentParameters = new PaymentParameters(
					paymentParameters.getAmount(),
					paymentParameters.getTitle(),
					paymentParameters.getSubtitle(),
					paymentParameters.getClientApplicationKey(),
					paymentParameters.getShopId(),
					SavePaymentMethod.OFF,
					methods,
					paymentParameters.getGatewayId(),
					return_url,
					phone,
					paymentParameters.getGooglePayParameters(),
					apiKey
			);
		}
		
		Intent intent = Checkout.createTokenizeIntent(this, paymentParameters, new TestParameters(true));
		// Goes through the launcher registered for PURCHASE, so the result reaches
		// handleTokenResult.
		resultLauncher.launch(intent);
	}
	
	private void RunConfirm(String url, PaymentMethodType paymentMethodType, String mobileKey, String shopId) {
		Intent intent = Checkout.createConfirmationIntent(this, url, paymentMethodType, mobileKey, shopId);
		// Uses the confirmation-mode launcher, so the result reaches handleConfirmResult.
		resultLauncher.launch(intent);
	}
	
	//region Events
	private void handleConfirmResult(ActivityResult result) {
		// RESULT_OK reports success and RESULT_CANCELED reports cancel. Any other code reports
		// failure with the SDK's error-description extra, or with an empty string when no data
		// came back, and every branch finishes the activity.
		int resultCode = result.getResultCode();
		
		if (resultCode==RESULT_OK){
			YookassaSDK.InvokeConfirmSuccess();
			finish();
		}
		else if (resultCode==RESULT_CANCELED){
			YookassaSDK.InvokeConfirmCancel();
			finish();
		}
		else {
			Intent data = result.getData();
			if (data!=null) {
				String message = data.getStringExtra("ru.yoomoney.sdk.kassa.payments.extra.ERROR_DESCRIPTION");
				YookassaSDK.InvokeConfirmFail(message);
				finish();
			}
			else
			{
				YookassaSDK.InvokeConfirmFail("");
				finish();
			}
		}
	}
	
	private void handleTokenResult(ActivityResult result) {
		// Success needs both RESULT_OK and non-null data; YookassaSDK turns the token's payment
		// type into a PurchasePaymentMethodType bit.
		if (result.getResultCode() == RESULT_OK) {
			Intent data = result.getData();
			if (data != null) {
				TokenizationResult token = Checkout.createTokenizationResult(data);
				
				YookassaSDK.InvokePurchaseTokenSuccess(
						token.getPaymentMethodType(),
						token.getPaymentToken()
				);
				
				finish();
				return;
			}
		}
		// Reached on cancel, on any other non-OK code, or on OK without data; all of these send
		// the same "error" string.
		YookassaSDK.InvokePurchaseTokenError("error");
		finish();
	}
	
	//endregion
	
}
