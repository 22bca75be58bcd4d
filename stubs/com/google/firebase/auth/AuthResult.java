// Stand-in for Firebase Authentication (com.google.firebase.auth): the result of a sign-in.
package com.google.firebase.auth;

/**
 * Empty, unlike Firebase's AuthResult, which gives the signed-in user.
 */
public class AuthResult {
}
