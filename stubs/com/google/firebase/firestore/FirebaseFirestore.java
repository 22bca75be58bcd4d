// Replacement for Cloud Firestore (com.google.firebase.firestore), which is not served: one
// in-memory store of documents for the whole process, reached through the same calls.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /**
     * Document fields by document path ("collection/document").
     */
    final Map<String, Map<String, Object>> _documents = new ConcurrentHashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        // Unlike Firestore, a path with slashes is not checked for an odd segment count.
        return new CollectionReference(this, checkPath(collectionPath, "collection"));
    }

    static String checkPath(String path, String what) {
        if (path == null || path.isEmpty())
            throw new IllegalArgumentException("Provided " + what + " path must not be empty");
        return path;
    }
}
