/*
 * Receives the outcome of each StorageFirestore call; false means it failed.
 */
package ru.welrotro.moon.storage.firestore;

public interface IStoreFirestoreListener {
    void OnAuth(boolean result);
    void OnLoad(boolean result, String value);
    void OnSave(boolean result);
}
