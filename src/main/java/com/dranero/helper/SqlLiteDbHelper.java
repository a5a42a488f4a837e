/*
 * Copies a prebuilt SQLite file named "shiv.sqlite" from the assets into the app's database folder
 * once, then reads its tables. Most readers open the file through getReadableDatabase. They turn
 * each row into a JSON object keyed by column name with string values, return the array as text,
 * and close the database. getData also AES-decrypts the column at index 3 with a key given as
 * Base64 text. A second handle, opened by opnDB, serves the methods that return a Cursor, so opnDB
 * must run before getAllData or getAllDataPartner.
 */
package com.dranero.helper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SdCardPath")
public class SqlLiteDbHelper extends SQLiteOpenHelper {
    /**
     * These fields are shared across getData calls and keep the cipher and the values from the
     * last row that was decrypted.
     */
    Cipher cipher;
    String decryptedValue;
    byte[] decryptedBytes;
    byte[] encryptedBytes;
    String encryptedValue;

    Context context;
    /**
     * Starts at 1 and grows by one for each row that the JSON readers emit. It is never reset, so
     * after two calls of 3 rows each it holds 7.
     */
    int rowCount = 1;
    int loadCount = 1;

    private SQLiteDatabase database;
    private static String dbPath = "";

    public SqlLiteDbHelper(Context context) {
        // Version 1 is passed here; onUpgrade runs only if an existing file carries a lower
        // version than this.
        super(context, "shiv.sqlite", null, 1);
        // Static and rewritten by each new instance; every instance builds the same path from the
        // folder that getReadableDatabase opens.
        dbPath = context.getDatabasePath("shiv.sqlite").getParent() + "/";
        this.context = context;
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails without throwing. On an
     * SQLException the error is logged and rethrown, and close is not reached.
     */
    public long Insert(String table, ContentValues values) {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            long id = db.insert(table, null, values);
            db.close();
            return id;
        } catch (SQLException e) {
            Debug.e("SQLITE", "getTestData >>" + e.toString());
            throw e;
        }
    }

    /**
     * col is placed into the WHERE text, while id is bound to the "?" placeholder.
     */
    public void update(ContentValues values, String table, String col, String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // updating row
        try {
            db.update(table, values, col + " =? ",
                    new String[]{String.valueOf(id)});
            db.close();
        } catch (SQLException e) {
            throw e;
        }
    }

    /**
     * Only checks that the file exists; CopyDataBaseFromAsset gives the copy this name only once
     * it is whole.
     */
    private boolean databaseExists() {
        File dbFile = new File(dbPath + "shiv.sqlite");
        return dbFile.exists();
    }

    public void CopyDataBaseFromAsset() throws IOException {
        // The copy happens only when the file is missing, so an existing file, including any rows
        // written by Insert or update, is kept.
        if (!databaseExists()) {
            InputStream is = context.getAssets().open("shiv.sqlite");
            String outFileName = dbPath + "shiv.sqlite";
            File f = new File(dbPath);
            if (!f.exists()) {
                // mkdir creates only the last folder of the path, not any missing parent folders.
                f.mkdir();
            }
            // The copy is written under a ".tmp" name and renamed at the end. A copy cut short
            // therefore never makes databaseExists report true.
            OutputStream os = new FileOutputStream(outFileName + ".tmp");
            int length;
            byte[] buffer = new byte[1024];

            // read returns -1 at the end of the stream, which stops the loop. A 2500-byte file is
            // written as 1024, 1024 and 452 bytes.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
            os.close();
            is.close();
            new File(outFileName + ".tmp").renameTo(new File(outFileName));
        }
    }


    /**
     * Collects the value at column index 1 of every category row and returns an empty list when
     * there are no rows. The database is closed only when the cursor is not null.
     */
    public List<String> Getcategory() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<String> list = new ArrayList<>();
        try {
            Cursor c = db.rawQuery("select * from category", null);

            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        list.add(c.getString(1));
                    } while (c.moveToNext());
                }
                c.close();
                db.close();
            }
        } catch (SQLException e) {
            throw e;
        }
        return list;
    }


    /**
     * cate_id is concatenated into the SQL, so it must be a plain numeric literal. On no rows "[]"
     * is returned.
     */
    public String getAllValue(String tableName, String cate_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT * FROM " + tableName + " where cate_id=" + cate_id, null);
        JSONArray resultSet = new JSONArray();
        JSONObject row;
        if (cur.moveToFirst()) {
            do {
                row = new JSONObject();
                // Every column is read with getString, so numeric cells reach the JSON as strings.
                for (int i = 0; i < cur.getColumnCount(); i++) {
                    try {
                        row.put(cur.getColumnName(i), cur.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                resultSet.put(row);
                rowCount = rowCount + 1;
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();

        return resultSet.toString();
    }

    /**
     * This works like the two-argument form, but both cate_id and lang_id are placed into the SQL,
     * so both must be numeric literals.
     */
    public String getAllValue(String tableName, String cate_id, String lang_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT * FROM " + tableName + " where cate_id=" + cate_id + " and lang_id=" + lang_id, null);
        JSONArray resultSet = new JSONArray();
        JSONObject row;
        if (cur.moveToFirst()) {
            do {
                row = new JSONObject();
                for (int i = 0; i < cur.getColumnCount(); i++) {
                    try {
                        row.put(cur.getColumnName(i), cur.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                resultSet.put(row);
                rowCount = rowCount + 1;
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();

        return resultSet.toString();
    }

    /**
     * sortOrder follows "order by sb" in the SQL text, so only an ordering keyword gives valid
     * SQL. CategoryListActivity passes "asc".
     */
    public String getkAllValue(String tableName, String sortOrder) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT * FROM " + tableName + " order by sb " + sortOrder, null);
        JSONArray resultSet = new JSONArray();
        JSONObject row;
        if (cur.moveToFirst()) {
            do {
                row = new JSONObject();
                for (int i = 0; i < cur.getColumnCount(); i++) {
                    try {
                        row.put(cur.getColumnName(i), cur.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                resultSet.put(row);
                rowCount = rowCount + 1;
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();

        return resultSet.toString();
    }


    public String getAllValueFromTable(String tableName, String language) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The language value is bound as a parameter. Unlike the other readers, this one leaves
        // rowCount unchanged.
        Cursor cur = db.rawQuery("SELECT * from " + tableName + " where language=?", new String[]{language});
        JSONArray resultSet = new JSONArray();
        JSONObject row;
        if (cur.moveToFirst()) {
            do {
                row = new JSONObject();
                for (int i = 0; i < cur.getColumnCount(); i++) {
                    try {
                        row.put(cur.getColumnName(i), cur.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                resultSet.put(row);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();

        return resultSet.toString();
    }

    /**
     * This uses the handle from opnDB and returns rows with the highest _id first. The caller owns
     * the cursor and must close it.
     */
    public Cursor getAllData(String tableName) {
        String query = "SELECT * FROM " + tableName + " order by _id desc";

        return database.rawQuery(query, null);
    }

    /**
     * A null name returns every row of the table sorted by name; otherwise only rows with that
     * exact name are returned.
     */
    public Cursor getAllDataPartner(String tableName, String name) {
        if (name != null) {
            String query = "SELECT * FROM " + tableName + " where name=? order by name";
            return database.rawQuery(query, new String[]{name});
        }
        String query = "SELECT * FROM " + tableName + " order by name";
        return database.rawQuery(query, null);
    }

    public void opnDB() {
        // CREATE_IF_NECESSARY creates an empty file here if the asset copy never happened.
        // NO_LOCALIZED_COLLATORS opens the file without setting up the localized collator.
        database = SQLiteDatabase.openDatabase(dbPath + "shiv.sqlite", null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    /**
     * The schema and rows come from the copied asset, so nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int old, int newerV) {
        // Deletes the database file; the next CopyDataBaseFromAsset then finds it missing and
        // copies it again.
        context.deleteDatabase("shiv.sqlite");
    }

    /**
     * The Base64-decoded key bytes must be a valid AES key length of 16, 24 or 32 bytes. Otherwise
     * init throws InvalidKeyException, which leaves through rethrow. "AES" alone selects the
     * provider's default mode and padding.
     */
    public String getData(String enKey, String tableName, String cateId, String langId) {
        try {
            byte[] raw = Base64.decode(enKey, Base64.DEFAULT);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, 0, raw.length, "AES");
            cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, cipher.getParameters());
            SQLiteDatabase db = this.getReadableDatabase();
            List<String> codeList = new ArrayList<String>();
            JSONArray resultSet = new JSONArray();
            JSONObject row;
            String result = null;

            // try-with-resources closes the cursor, and the finally block closes the database even
            // when an exception propagates.
            try (Cursor c = db.rawQuery("SELECT * FROM " + tableName + " where cate_id=" + cateId + " and lang_id=" + langId, null)) {

                if (c != null) {
                    // An empty result skips the loop and gives "[]".
                    if (c.moveToFirst()) {
                        do {
                            row = new JSONObject();
                            for (int i = 0; i < c.getColumnCount(); i++) {
                                try {
                                    // Only column index 3 is decrypted; every other column is
                                    // copied as plain text. A row with five columns gives five
                                    // keys, with the fourth key holding the decrypted text.
                                    if (i == 3) {
                                        encryptedValue = c.getString(i);
                                        Debug.e("Value of Str: ", encryptedValue);
                                        encryptedBytes = Base64.decode(encryptedValue, Base64.DEFAULT);
                                        // A decryption failure here is a GeneralSecurityException
                                        // and is not caught per row. It aborts the whole call and
                                        // reaches the catch below.
                                        decryptedBytes = cipher.doFinal(encryptedBytes);
                                        // The decrypted bytes are turned into text with the
                                        // platform default charset.
                                        decryptedValue = new String(decryptedBytes);
                                        row.put(c.getColumnName(i), decryptedValue);
                                    } else
                                        row.put(c.getColumnName(i), c.getString(i));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            resultSet.put(row);
                            rowCount = rowCount + 1;
                        } while (c.moveToNext());
                    }
                    // result stays null only when the cursor is null; an empty table gives "[]".
                    result = resultSet.toString();
                }
            } catch (SQLException e) {
                throw e;
            } finally {
                db.close();
            }
            return result;
        } catch (GeneralSecurityException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception is thrown unchanged while the compiler
        // treats it as unchecked. The RuntimeException return type lets callers write "throw
        // rethrow(e)" so the compiler sees that branch end.
        throw (T) thrown;
    }
}
