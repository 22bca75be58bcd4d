/*
 * Runs one Google sign-in that asks for the email. onCreate builds the client and, on a fresh
 * start only, StartAuth signs out any cached account and then launches the account picker. The
 * result callback either reads the account or reports the result code as an error, and then
 * finishes the activity. A successful account reaches GoogleIdAuth only after a second sign-out
 * completes.
 */
package ru.welrotro.moon.auth.googleid;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleIdAuthActivity extends AppCompatActivity {

    /**
     * Created in onCreate and used for both sign-outs and to build the sign-in intent.
     */
    GoogleSignInClient _googleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_id_auth);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        _googleSignInClient = GoogleSignIn.getClient(this, gso);

        // A recreated activity, e.g. after rotation, waits for the picker that is already showing.
        if (savedInstanceState == null)
            StartAuth();

    }

    private void StartAuth() {

        // Signing out first makes the picker appear instead of reusing the last account. The
        // launch waits for the sign-out task to complete, whether it succeeded or failed.
        _googleSignInClient.signOut().addOnCompleteListener(task -> {
            Intent signInIntent = _googleSignInClient.getSignInIntent();

            authResultLauncher.launch(signInIntent);
        });
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> authResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {

                if (result.getResultCode() == RESULT_OK)
                {
                    // Получаем информацию об аккаунте
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                    // передаем задачу на обработчик
                    handleSignInResult(task);
                }
                else
                {
                    // A dismissed picker gives RESULT_CANCELED, which is reported as its number,
                    // "0".
                    GoogleIdAuth.InvokeSignInError(""+result.getResultCode());
                }

                // finish runs on both paths, even while the success callback is still waiting on
                // the sign-out task.
                finish();
            }
    );

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows an ApiException held by the task, and the catch below reports it.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            String id = account.getId();
            String email = account.getEmail();
            String idToken = account.getIdToken();

            // The account values are read before signing out. The listener hears of success only
            // once this sign-out completes, so the client holds no signed-in account afterward.
            _googleSignInClient.signOut().addOnCompleteListener(task -> {
                GoogleIdAuth.InvokeSignInSuccess(id, email, idToken);
            });

        } catch (ApiException e) {
            GoogleIdAuth.InvokeSignInError(e.toString());
        }
    }
}
