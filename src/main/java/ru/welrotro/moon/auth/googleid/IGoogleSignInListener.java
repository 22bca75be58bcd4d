package ru.welrotro.moon.auth.googleid;

/**
 * Receives, on success, a JSON text holding id, email and token, or otherwise an error text.
 */
public interface IGoogleSignInListener {

    void SignInSuccess(String accountInfo);
    void SignInError(String error);

}
