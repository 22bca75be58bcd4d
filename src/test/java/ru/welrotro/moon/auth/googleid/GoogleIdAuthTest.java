/*
 * Checks Google sign-in. Before each test the game calls SignIn, and the GoogleIdAuthActivity is
 * launched through a controller so that it can be recreated. The sign-in intent it starts is kept,
 * and each test then answers that intent and reads the listener's last call.
 */
package ru.welrotro.moon.auth.googleid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import ru.welrotro.moon.Host;

@RunWith(RobolectricTestRunner.class)
public class GoogleIdAuthTest {

    private final Host host = new Host();
    private ActivityController<GoogleIdAuthActivity> controller;
    private GoogleIdAuthActivity activity;
    private Intent signInIntent;

    @Before
    public void signIn() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleIdAuth.SetListener(host);
        GoogleIdAuth.SignIn(game);

        controller = Host.launch(game);
        activity = controller.get();
        // The sign-in intent appears only after the loopers have run what the activity posted.
        Host.idle();
        signInIntent = Host.next(activity);
        assertTrue(signInIntent.getAction().startsWith("com.google.android.gms.auth."));
    }

    private void answer(int resultCode, Intent data) {
        // The result always answers the intent kept in signIn, even when activity is a recreated
        // instance.
        shadowOf(activity).receiveResult(signInIntent, resultCode, data);
        Host.idle();
    }

    @Test
    public void accountComesBackAsJson() {
        GoogleSignInAccount account = GoogleSignInAccount.zaa("42", "id-token", "player@example.com",
                null, null, null, null, 0L, "player", Collections.emptySet());
        answer(Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        assertEquals("SignInSuccess({\"id\":\"42\",\"email\":\"player@example.com\",\"token\":\"id-token\"})", host.last());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelGivesResultCodeAndMissingAccountGivesApiException() {
        answer(Activity.RESULT_CANCELED, null);
        // A cancel reports the result code, and RESULT_CANCELED is 0.
        assertEquals("SignInError(0)", host.last());

        answer(Activity.RESULT_OK, new Intent());
        // RESULT_OK with no account extra gives the text of an ApiException instead of a success.
        assertTrue(host.last(), host.last().startsWith("SignInError(com.google.android.gms.common.api.ApiException: "));
    }

    @Test
    public void rotationKeepsTheOnePicker() {
        activity = controller.recreate().get();
        Host.idle();
        // Recreating must not start a second picker; the one from signIn still answers the new
        // instance.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        answer(Activity.RESULT_CANCELED, null);
        assertEquals("SignInError(0)", host.last());
    }
}
