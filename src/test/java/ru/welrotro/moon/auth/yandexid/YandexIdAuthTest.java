/*
 * Checks Yandex sign-in. The game's SignIn starts a phone or tablet YandexIdAuthActivity, which
 * shows a progress bar, opens the Yandex login screen a second later and passes its answer to the
 * listener. The tests advance the main looper's clock by that second, answer the login intent and
 * read the listener's last call. They also recreate the activity to check that only one login
 * screen is ever opened.
 */
package ru.welrotro.moon.auth.yandexid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.yandex.authsdk.YandexAuthSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import ru.welrotro.moon.Host;

@RunWith(RobolectricTestRunner.class)
public class YandexIdAuthTest {

    private final Host host = new Host();

    /**
     * Sets the listener on every call, so a test can sign in again with the same Host.
     */
    private ActivityController<YandexIdAuthActivity> launch() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        YandexIdAuth.SetListener(host);
        YandexIdAuth.SignIn(game);
        return Host.launch(game);
    }

    private YandexIdAuthActivity signIn() throws Exception {
        return launch().get();
    }

    /**
     * Waits the activity's second, then gives the login screen's answer.
     */
    private void answer(YandexIdAuthActivity activity, int resultCode, Intent data) {
        // Before this second passes the activity has started nothing, as
        // tokenComesBackAfterTheLogin checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent login = Host.next(activity);
        assertEquals(YandexAuthSdk.ACTION_LOGIN, login.getAction());
        shadowOf(activity).receiveResult(login, resultCode, data);
        // The listener call is expected once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tokenComesBackAfterTheLogin() throws Exception {
        YandexIdAuthActivity activity = signIn();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        answer(activity, Activity.RESULT_OK, new Intent().putExtra(YandexAuthSdk.EXTRA_TOKEN, "y-token"));
        assertEquals("SignInSuccess(y-token)", host.last());
    }

    @Test
    public void rotationKeepsTheOneLoginScreen() throws Exception {
        ActivityController<YandexIdAuthActivity> controller = launch();
        // The first recreate comes before the second elapses, so the login is started by the
        // recreated instance.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent login = Host.next(controller.get());

        YandexIdAuthActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second recreate must not open another login, and the result for the first login intent
        // still reaches the listener through the newest instance.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra(YandexAuthSdk.EXTRA_TOKEN, "y-token"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SignInSuccess(y-token)", host.last());
    }

    @Test
    public void phoneAndTabletGetTheirOwnActivity() throws Exception {
        assertEquals(YandexIdAuthActivityPhone.class, signIn().getClass());
        // +sw600dp sets the smallest width to 600dp, which picks the tablet activity.
        RuntimeEnvironment.setQualifiers("+sw600dp");
        assertEquals(YandexIdAuthActivityTablet.class, signIn().getClass());
    }

    @Test
    public void errorAndCancelComeBackAsErrors() throws Exception {
        answer(signIn(), Activity.RESULT_OK, new Intent().putExtra(YandexAuthSdk.EXTRA_ERROR, "network down"));
        assertEquals("SignInError(network down)", host.last());

        answer(signIn(), Activity.RESULT_CANCELED, null);
        // A cancel with no data is reported as the error UserCanceled.
        assertEquals("SignInError(UserCanceled)", host.last());
    }
}
