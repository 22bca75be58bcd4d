// Replacement for Cloud Firestore (com.google.firebase.firestore): a collection of the store.
package com.google.firebase.firestore;

public class CollectionReference {

    private final FirebaseFirestore _firestore;
    private final String _path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        _firestore = firestore;
        _path = path;
    }

    public DocumentReference document(String documentPath) {
        // Unlike Firestore, a documentPath with slashes is not checked for an even segment count.
        return new DocumentReference(_firestore, _path + "/" + FirebaseFirestore.checkPath(documentPath, "document"));
    }
}
