// Stand-in for Firebase Authentication (com.google.firebase.auth): the signed-in user.
package com.google.firebase.auth;

/**
 * Empty, unlike Firebase's user, which has a uid.
 */
public class FirebaseUser {
}
