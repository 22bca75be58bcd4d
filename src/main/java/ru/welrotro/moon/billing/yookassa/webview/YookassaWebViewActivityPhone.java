/*
 * Phone variant that only supplies the phone layout for the shared base activity.
 */
package ru.welrotro.moon.billing.yookassa.webview;

public class YookassaWebViewActivityPhone extends YookassaWebViewActivity {
	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		setContentView(R.layout.activity_yookassa_web_view_phone);		
	}
}
