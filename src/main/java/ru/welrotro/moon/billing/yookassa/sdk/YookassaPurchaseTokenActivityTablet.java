/*
 * Tablet variant that sets the tablet layout before the base onCreate looks up progressBar.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

public class YookassaPurchaseTokenActivityTablet extends YookassaPurchaseTokenActivity
{
	
	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		setContentView(R.layout.activity_yookassa_purchase_token_tablet);
	}
	
}
