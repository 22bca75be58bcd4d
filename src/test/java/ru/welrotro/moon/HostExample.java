/*
 * Walks the game's whole flow once, in the order a player would meet it: Google and Yandex
 * sign-in, a YooKassa purchase and SBP confirmation, the payment page, then a cloud save and load.
 * It all runs from one plain activity with one Host as listener. Each outside screen's answer is
 * delivered through Robolectric. The test asserts nothing, so it fails only on an exception, and
 * its value lies in the printed listener calls. Each step must take its started activity before
 * the next step starts another, since Host.next reads the one list of started intents in order.
 */
package ru.welrotro.moon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.yandex.authsdk.YandexAuthSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import ru.welrotro.moon.auth.googleid.GoogleIdAuth;
import ru.welrotro.moon.auth.yandexid.YandexIdAuth;
import ru.welrotro.moon.billing.yookassa.sdk.ConfirmArgs;
import ru.welrotro.moon.billing.yookassa.sdk.PurchaseArgs;
import ru.welrotro.moon.billing.yookassa.sdk.YookassaSDK;
import ru.welrotro.moon.billing.yookassa.webview.YookassaWebView;
import ru.welrotro.moon.storage.firestore.StorageFirestore;

/**
 * The game's part, as the Unity game plays it: a plain activity sets each listener and calls each
 * start; where an outside screen answers, the answer is delivered as Android would deliver it.
 * Run it with: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    private final Host host = new Host();
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds the next activity the game started and prints its class name.
     */
    private Activity started() throws Exception {
        Activity activity = Host.start(game);
        System.out.println(activity.getClass().getSimpleName() + " started");
        return activity;
    }

    /**
     * Waits the second that an activity shows its progress bar, then answers the screen it opens.
     */
    private void answer(Activity activity, int resultCode, Intent data) {
        // The first idle runs any posted work. idleFor then moves the main clock past the
        // activity's one-second wait so that it opens its outside screen. The last idle lets the
        // listener call posted after the result arrive.
        Host.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(activity).receiveResult(Host.next(activity), resultCode, data);
        Host.idle();
    }

    @Test
    public void run() throws Exception {
        System.out.println("1. Google sign-in");
        GoogleIdAuth.SetListener(host);
        GoogleIdAuth.SignIn(game);
        // The activity reads the account from the googleSignInAccount extra.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1001", "google-id-token", "player@example.com",
                null, null, null, null, 0L, "player", Collections.emptySet());
        answer(started(), Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        System.out.println("2. Yandex sign-in");
        YandexIdAuth.SetListener(host);
        YandexIdAuth.SignIn(game);
        answer(started(), Activity.RESULT_OK, new Intent().putExtra(YandexAuthSdk.EXTRA_TOKEN, "yandex-token"));

        System.out.println("3. YooKassa purchase (the checkout answers unpaid)");
        YookassaSDK.SetListener(host);
        PurchaseArgs purchase = PurchaseArgs.create();
        purchase.setActivity(game);
        purchase.setPrice(99f);
        purchase.setCurrency("RUB");
        purchase.setTitle("100 gems");
        // 12 is the flag for SBERBANK (4) plus SBP (8), as YookassaSDKTest shows.
        purchase.setPaymentMethodType(12);
        YookassaSDK.Purchase(purchase);
        // An unpaid checkout answers RESULT_CANCELED with no data, which YookassaSDKTest expects
        // to end in PurchaseTokenError.
        answer(started(), Activity.RESULT_CANCELED, null);

        System.out.println("4. YooKassa SBP confirmation (the checkout answers unpaid)");
        ConfirmArgs confirm = ConfirmArgs.create();
        confirm.setActivity(game);
        confirm.setUrl("https://pay.example/confirm");
        // There is no SetListener here: the one set for the purchase still holds.
        YookassaSDK.ConfirmSbp(confirm);
        answer(started(), Activity.RESULT_CANCELED, null);

        System.out.println("5. Payment page");
        YookassaWebView.SetListener(host);
        YookassaWebView.OpenUrl(game, "https://pay.example/page", "https://game.example/paid");
        // Navigating to exactly the return url finishes the page with Complete.
        Host.navigate(started(), "https://game.example/paid");

        System.out.println("6. Cloud save");
        StorageFirestore storage = StorageFirestore.Create();
        storage.SetListener(host);
        storage.AuthIfNot();
        // Save and Load run without idling between them; their listener calls wait on the main
        // looper until the final idle.
        storage.Save("saves", "player1", "progress", "level=3");
        storage.Load("saves", "player1", "progress");
        Host.idle();
    }
}
