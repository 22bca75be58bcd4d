// Replacement for Cloud Firestore (com.google.firebase.firestore): one document of the store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore _firestore;
    private final String _path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        _firestore = firestore;
        _path = path;
    }

    /**
     * Replaces the whole document with the given fields.
     */
    public Task<Void> set(Map<String, ?> data) {
        _firestore._documents.put(_path, new HashMap<>(data));
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get(Source source) {
        // The source is ignored and the task comes back already complete, unlike Firestore, which
        // waits on the server.
        return Tasks.forResult(new DocumentSnapshot(_firestore._documents.get(_path)));
    }
}
