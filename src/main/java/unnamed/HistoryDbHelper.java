/*
 * Opens history.db at schema version 1 and creates the history table on first use. Other classes
 * insert and delete rows directly through getWritableDatabase. getAllHistory reads the addresses
 * back.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The history database: one table "history" whose "address" column holds each opened address.
 */
public class HistoryDbHelper extends SQLiteOpenHelper {
    public HistoryDbHelper(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS history");
        // Any version change throws the stored history away and rebuilds an empty table.
        onCreate(db);
    }

    /**
     * Every stored address, oldest first.
     */
    public List<String> getAllHistory() {
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Ordering by the autoincrement id gives insertion order, and duplicates come back as
        // often as they were stored.
        Cursor cursor = db.query("history", new String[]{"address"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return list;
    }
}
