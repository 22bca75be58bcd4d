/*
 * Checks the payment page. OpenUrl starts a phone or tablet YookassaWebViewActivity whose WebView
 * loads the page url. A navigation to the return url reports Complete and finishes the activity,
 * while back reports Cancelled.
 */
package ru.welrotro.moon.billing.yookassa.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.welrotro.moon.Host;

@RunWith(RobolectricTestRunner.class)
public class YookassaWebViewTest {

    private static final String URL = "https://pay.example/page";
    private static final String RETURN_URL = "https://game.example/paid";

    private final Host host = new Host();
    private Activity game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        YookassaWebView.SetListener(host);
    }

    private YookassaWebViewActivity open() throws Exception {
        YookassaWebView.OpenUrl(game, URL, RETURN_URL);
        return Host.start(game);
    }

    @Test
    public void returnUrlCompletes() throws Exception {
        YookassaWebViewActivity activity = open();
        // The WebView loads the page url on start.
        assertEquals(URL, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

        Host.navigate(activity, RETURN_URL);
        assertEquals("Complete", host.last());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherUrlStaysBackCancelsAndTabletGetsItsActivity() throws Exception {
        YookassaWebViewActivity activity = open();
        assertEquals(YookassaWebViewActivityPhone.class, activity.getClass());
        // A longer url that begins with the return url does not count: the match is against the
        // whole url.
        Host.navigate(activity, RETURN_URL + "?step=2");
        // There is no listener call at all, so the page stays open.
        assertTrue(host.calls.isEmpty());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals("Cancelled", host.last());

        RuntimeEnvironment.setQualifiers("+sw600dp");
        // +sw600dp picks the tablet activity for a new page.
        assertEquals(YookassaWebViewActivityTablet.class, open().getClass());
    }
}
