/*
 * Checks cloud storage over the in-memory FirebaseFirestore and FirebaseAuth. It covers sign-in,
 * saving and loading one string field of a document, and what loads when the document or field is
 * missing or the path is empty. The tasks complete at once, so idling the main looper delivers the
 * listener calls.
 */
package ru.welrotro.moon.storage.firestore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.welrotro.moon.Host;

@RunWith(RobolectricTestRunner.class)
public class StorageFirestoreTest {

    private final Host host = new Host();
    private StorageFirestore storage;

    @Before
    public void setUp() {
        storage = StorageFirestore.Create();
        storage.SetListener(host);
    }

    /**
     * Runs the listeners that the finished tasks posted to the main thread; returns the last call.
     */
    private String answer() {
        // Idles only the main looper; calls left from earlier steps run here too, and only the
        // last is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return host.last();
    }

    @Test
    public void signsInSavesAndLoads() {
        storage.AuthIfNot();
        assertEquals("OnAuth(true)", answer());
        host.calls.clear();
        storage.AuthIfNot();
        // Already signed in, the second AuthIfNot answers without any idling.
        assertEquals("OnAuth(true)", host.last());

        storage.Save("saves", "player1", "progress", "level=3");
        assertEquals("OnSave(true)", answer());
        storage.Load("saves", "player1", "progress");
        assertEquals("OnLoad(true, level=3)", answer());
    }

    @Test
    public void missingReplacedAndRefusedDocuments() {
        storage.Load("saves", "nobody", "progress");
        // A missing document loads as success with an empty value.
        assertEquals("OnLoad(true, )", answer());

        storage.Save("saves", "player2", "progress", "level=3");
        storage.Load("saves", "player2", "coins");
        assertEquals("OnLoad(true, )", answer());
        storage.Save("saves", "player2", "coins", "10");
        storage.Load("saves", "player2", "progress");
        // Saving coins replaced the whole document, so progress is gone.
        assertEquals("OnLoad(true, )", answer());

        storage.Save("", "player2", "progress", "level=3");
        // FirebaseFirestore refuses an empty collection path with an IllegalArgumentException,
        // which is reported as false.
        assertEquals("OnSave(false)", answer());
        storage.Load("", "player2", "progress");
        assertEquals("OnLoad(false, )", answer());
    }
}
