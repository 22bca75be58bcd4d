// Replacement for Cloud Firestore (com.google.firebase.firestore): a document as it was read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    /**
     * null when the document does not exist.
     */
    private final Map<String, Object> _data;

    DocumentSnapshot(Map<String, Object> data) {
        _data = data;
    }

    public boolean exists() {
        return _data != null;
    }

    public String getString(String field) {
        // Unlike Firestore, a dotted field name is one key, not a nested path.
        return _data == null ? null : (String) _data.get(field);
    }
}
