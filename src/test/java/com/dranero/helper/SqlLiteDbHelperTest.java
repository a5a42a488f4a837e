/*
 * Checks the database helper against the bundled database. copied() makes a helper and copies the
 * database from assets, and each test then reads through getData or writes a row and reads the
 * table back.
 */
package com.dranero.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.dranero.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.GeneralSecurityException;

@RunWith(RobolectricTestRunner.class)
public class SqlLiteDbHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private SqlLiteDbHelper copied() throws Exception {
        SqlLiteDbHelper helper = new SqlLiteDbHelper(context);
        helper.CopyDataBaseFromAsset();
        return helper;
    }

    @Test
    public void aWrongKeyFailsInsteadOfGivingText() throws Exception {
        SqlLiteDbHelper helper = copied();
        String status = context.getString(R.string.status);
        // The same lookup as the next test, but with a made-up key in place of R.string.Codex,
        // must throw rather than hand back text.
        assertThrows(GeneralSecurityException.class,
                () -> helper.getData("AAAAAAAAAAAAAAAAAAAAAA==", status, "2", "1"));
    }

    @Test
    public void aCategoryWithNoTextsGivesAnEmptyArray() throws Exception {
        // The category given as "4" has no texts, and getData returns them as the string "[]".
        assertEquals("[]", copied().getData(context.getString(R.string.Codex), context.getString(R.string.status), "4", "1"));
    }

    @Test
    public void aCopiedDatabaseIsNotCopiedOverAgain() throws Exception {
        ContentValues row = new ContentValues();
        row.put("sb", "Added");
        // The second copied() call copies again, so "Added" survives only if CopyDataBaseFromAsset
        // leaves an existing database in place.
        copied().Insert("shvb", row);
        assertTrue(copied().getkAllValue("shvb", "asc").contains("Added"));
    }
}
