/*
 * Wraps Firebase anonymous sign-in and single-field Firestore reads and writes behind one callback
 * listener. Each call reports through the listener, either from a Task completion handler or, when
 * starting the call throws, from its catch block. A null listener simply drops the result. No
 * method checks sign-in itself, so AuthIfNot is a separate step the caller runs.
 */
package ru.welrotro.moon.storage.firestore;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Source;

import java.util.HashMap;
import java.util.Map;

public class StorageFirestore {

    private static final String TAG = "StorageFirestore";

    /**
     * This field is public and unsynchronised, and each callback reads it when its task completes,
     * so replacing it mid-call redirects that result.
     */
    public IStoreFirestoreListener _listener;

    public static StorageFirestore Create() {
        return new StorageFirestore();
    }

    public void SetListener(IStoreFirestoreListener listener) {
        _listener = listener;
    }

    public void AuthIfNot() {
        try {
            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            // When a user is already signed in, OnAuth(true) is sent synchronously, before
            // AuthIfNot returns, unlike the sign-in path.
            if (mAuth.getCurrentUser() == null) {
                mAuth.signInAnonymously().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        if (_listener != null)
                            _listener.OnAuth(true);
                    } else {
                        Exception exception = task.getException();
                        if (exception != null)
                            exception.printStackTrace();
                        if (_listener != null)
                            _listener.OnAuth(false);
                    }
                });

            } else {
                if (_listener != null)
                    _listener.OnAuth(true);
            }

        } catch (Exception exception) {
            // Catches synchronous failures, such as FirebaseAuth.getInstance throwing when
            // Firebase has not been initialised.
            exception.printStackTrace();
            if (_listener != null)
                _listener.OnAuth(false);
        }

    }

    public void Save(String collection, String document, String field, String value) {

        try {
            // The map holds only this field, and set without merge options replaces the whole
            // document, so any other fields in it are removed.
            Map<String, String> store = new HashMap<String, String>();
            store.put(field, value);

            // An invalid path, such as an empty collection name, throws here and is reported as
            // OnSave(false) by the catch block.
            FirebaseFirestore.getInstance().collection(collection).document(document).set(store).addOnCompleteListener(
                    task -> {
                        if (task.isSuccessful()) {
                            if (_listener != null)
                                _listener.OnSave(true);
                        } else {
                            Exception exception = task.getException();
                            if (exception != null)
                                exception.printStackTrace();
                            if (_listener != null)
                                _listener.OnSave(false);
                        }
                    }
            );

        } catch (Exception exception) {
            exception.printStackTrace();
            if (_listener != null)
                _listener.OnSave(false);
        }

    }

    public void Load(String collection, String document, String field) {
        try {
            // Source.SERVER skips the local cache, so an offline device gets OnLoad(false, "")
            // instead of a cached value.
            FirebaseFirestore.getInstance().collection(collection).document(document).get(Source.SERVER).addOnCompleteListener(
                    task -> {
                        if (task.isSuccessful()) {
                            DocumentSnapshot doc = task.getResult();
                            // A null result, a missing document and a missing field all give
                            // OnLoad(true, ""), so callers cannot tell them apart from a stored
                            // empty string.
                            if (doc == null) {
                                if (_listener != null)
                                    _listener.OnLoad(true, "");
                                return;
                            }
                            if (doc.exists()) {
                                if (_listener == null)
                                    return;
                                _listener.OnLoad(true, task.getResult().getString(field) == null ? "" : task.getResult().getString(field));
                            } else {
                                if (_listener != null)
                                    _listener.OnLoad(true, "");
                            }
                        } else {
                            Exception exception = task.getException();
                            if (exception != null)
                                exception.printStackTrace();
                            // Failure also passes an empty value, so only the boolean separates a
                            // failed read from an absent field.
                            if (_listener != null)
                                _listener.OnLoad(false, "");
                        }
                    }
            );

        } catch (Exception exception) {
            exception.printStackTrace();
            if (_listener != null)
                _listener.OnLoad(false, "");
        }
    }

}
