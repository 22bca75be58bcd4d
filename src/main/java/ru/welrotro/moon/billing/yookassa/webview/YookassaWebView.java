/*
 * Launches the web-view activity for a URL and passes its outcome to one static listener. OpenUrl
 * picks the phone or tablet activity from a boolean resource and passes both URLs as intent
 * extras. The activity later calls InvokeComplete or InvokeCancelled, which forward to whichever
 * listener SetListener stored last, or do nothing if none is set.
 */
package ru.welrotro.moon.billing.yookassa.webview;

import android.app.Activity;
import android.content.Intent;

public class YookassaWebView {

    private static final int REQUEST_OPEN_URL = 3579;

    static private IYookassaWebViewListener _listener;

    static public void OpenUrl(final Activity activity, final String url, final String returnUrl) {
        // Posted to the UI thread so that callers on other threads can still start the activity.
        activity.runOnUiThread(() -> {
            boolean isTablet = activity.getResources().getBoolean(R.bool.YookassaWebViewIsTablet);
            Intent yookassaActivity;
            if (isTablet)
                yookassaActivity = new Intent(activity, YookassaWebViewActivityTablet.class);
            else
                yookassaActivity = new Intent(activity, YookassaWebViewActivityPhone.class);
            yookassaActivity.putExtra(YookassaWebViewParams.URL, url);
            yookassaActivity.putExtra(YookassaWebViewParams.RETURN_URL, returnUrl);
            activity.startActivityForResult(yookassaActivity, REQUEST_OPEN_URL);

        });
    }

    static public void SetListener(IYookassaWebViewListener listener){
        _listener = listener;
    }

    public static void InvokeComplete() {
        if (_listener == null)
            return;
        _listener.Complete();
    }

    public static void InvokeCancelled() {
        if (_listener == null)
            return;
        _listener.Cancelled();
    }

}
