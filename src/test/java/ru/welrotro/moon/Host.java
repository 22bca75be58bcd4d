/*
 * Plays the game's side in the plug-in tests: one Host is given to every SetListener call, and
 * each listener method turns its call into a string, prints it and appends it to calls, which
 * tests read through last() or as a whole list. The static helpers drive Robolectric in place of a
 * device. next pops the next started intent, and launch and start build the activity that intent
 * names. navigate feeds a url to the payment page's WebViewClient, and idle drains the loopers so
 * that posted answers arrive.
 */
package ru.welrotro.moon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import ru.welrotro.moon.auth.googleid.IGoogleSignInListener;
import ru.welrotro.moon.auth.yandexid.ISignInListener;
import ru.welrotro.moon.billing.yookassa.sdk.IYookassaPurchaseTokenListener;
import ru.welrotro.moon.billing.yookassa.webview.IYookassaWebViewListener;
import ru.welrotro.moon.storage.firestore.IStoreFirestoreListener;

/**
 * Takes the game's part: a listener for every entry class that records (and prints) each call, and
 * the start of an activity that the plug-in asked for.
 */
public class Host implements IGoogleSignInListener, ISignInListener, IYookassaPurchaseTokenListener,
        IYookassaWebViewListener, IStoreFirestoreListener {

    /**
     * One string per callback in arrival order, such as OnSave(true) or Complete; it is public so
     * a test can clear it or compare the whole list.
     */
    public final List<String> calls = new ArrayList<>();

    /**
     * The next intent that an activity started. Robolectric keeps one list of them for the whole
     * app, so every caller takes them from here, in order.
     */
    public static Intent next(Activity activity) {
        // Throws a NullPointerException when the activity has started nothing yet, so call it only
        // after the start that is being waited for.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /**
     * Creates, starts and resumes the next activity that the given one started, as Android would.
     */
    public static <T extends Activity> T start(Activity from) throws ClassNotFoundException {
        return Host.<T>launch(from).get();
    }

    /**
     * As start, with the controller that can recreate the activity, as a rotation does.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Activity from) throws ClassNotFoundException {
        Intent intent = next(from);
        // The class comes from the intent's explicit component, so whichever subclass the plug-in
        // named, phone or tablet, is the one built; an intent without a component fails here.
        Class<T> activityClass = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and passing the intent lets
        // getIntent() return the plug-in's extras.
        return Robolectric.buildActivity(activityClass, intent).setup();
    }

    /**
     * The payment page navigates to the url, as the WebView tells its client.
     */
    public static void navigate(Activity activity, String url) {
        WebView webView = activity.findViewById(ru.welrotro.moon.billing.yookassa.webview.R.id.webView);
        // Every method of this proxy answers with the parsed Uri, so the client is expected to
        // call only getUrl on the request.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        // The returned boolean is dropped; only what the client does, such as calling the listener
        // or finishing the activity, is observed.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request);
    }

    /**
     * Runs what every looper holds, main and Google's API thread alike, until the answers that
     * one posts to another have arrived.
     */
    public static void idle() {
        // One pass over the loopers can run the main looper before another thread's looper has
        // posted its answer to it; three passes cover a chain of up to three hand-offs.
        for (int round = 0; round < 3; round++)
            for (Looper looper : ShadowLooper.getAllLoopers())
                shadowOf(looper).idle();
    }

    private void record(String call) {
        System.out.println("  listener: " + call);
        calls.add(call);
    }

    public String last() {
        // Returns null when no call was recorded, so an assertEquals against a string fails
        // instead of throwing.
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /**
     * Google and Yandex sign-in both report through these two methods, so their tests compare the
     * same SignInSuccess and SignInError strings.
     */
    @Override public void SignInSuccess(String value) { record("SignInSuccess(" + value + ")"); }
    @Override public void SignInError(String error) { record("SignInError(" + error + ")"); }
    @Override public void PurchaseTokenSuccess(int paymentMethodType, String paymentToken) {
        record("PurchaseTokenSuccess(" + paymentMethodType + ", " + paymentToken + ")");
    }
    @Override public void PurchaseTokenError(String error) { record("PurchaseTokenError(" + error + ")"); }
    @Override public void ConfirmSuccess() { record("ConfirmSuccess"); }
    @Override public void ConfirmCancel() { record("ConfirmCancel"); }
    @Override public void ConfirmFail(String error) { record("ConfirmFail(" + error + ")"); }
    @Override public void Complete() { record("Complete"); }
    @Override public void Cancelled() { record("Cancelled"); }
    @Override public void OnAuth(boolean result) { record("OnAuth(" + result + ")"); }
    @Override public void OnLoad(boolean result, String value) { record("OnLoad(" + result + ", " + value + ")"); }
    @Override public void OnSave(boolean result) { record("OnSave(" + result + ")"); }
}
