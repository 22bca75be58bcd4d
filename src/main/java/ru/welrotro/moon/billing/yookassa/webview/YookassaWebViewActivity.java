/*
 * Shows a URL in a WebView and reports success when the page navigates to the return URL, or
 * cancellation when the user presses back. Subclasses supply the layout, which must contain the
 * webView view.
 */
package ru.welrotro.moon.billing.yookassa.webview;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class YookassaWebViewActivity extends AppCompatActivity {
	private String _returnUrl;
	private String _url;
	private WebView _webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before findViewById, because the base version sets no layout and the lookup
		// would then return null.
		onSetContentView();
		
		Bundle extras = getIntent().getExtras();
		_url = extras.getString(YookassaWebViewParams.URL);
		_returnUrl = extras.getString(YookassaWebViewParams.RETURN_URL);
		
		_webView = findViewById(R.id.webView);
		_webView.getSettings().setJavaScriptEnabled(true);
		_webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				Log.d("url", request.getUrl().toString());
				Log.d("_returnUrl", _returnUrl);
				// This is an exact string match, so a trailing slash or extra query parameters
				// make it miss.
				if (request.getUrl().toString().equals(_returnUrl)) {
					YookassaWebView.InvokeComplete();
					finish();
					return false;
				}
				return super.shouldOverrideUrlLoading(view, request);
			}
			
		});

	}

	// Subclasses set their layout here
	protected void onSetContentView() {
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// This runs on every start, so coming back to the activity reloads the first page.
		_webView.loadUrl(_url);		
	}

	@Override
	public void onBackPressed() {
		YookassaWebView.InvokeCancelled();

		super.onBackPressed();
	}

}
