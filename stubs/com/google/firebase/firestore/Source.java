// Replacement for Cloud Firestore (com.google.firebase.firestore): where a read is served from.
// The in-memory store is the server.
package com.google.firebase.firestore;

public enum Source {
    /**
     * Only SERVER here; Firestore's Source also has DEFAULT and CACHE.
     */
    SERVER,
}
