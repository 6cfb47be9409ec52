/*
 * Keeps searched words in one SQLite table, where the autoincrement id gives their order. Each of
 * add, list and clear opens the database and closes the helper when done, so a caller can create a
 * fresh helper for every call, as SearchPresenterImpl does.
 */
package com.selrorix.shoppingguide.model.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history: one row per word, newest first; a repeated word moves to the top.
 */
public class SearchHistoryDb extends SQLiteOpenHelper {

    public SearchHistoryDb(Context context) {
        super(context, "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE search_history (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Deleting any earlier row with the same name before inserting keeps one row per word and
     * gives it the highest id, so list returns it first.
     */
    public void add(String name) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM search_history WHERE name = ?", new Object[]{name});
        db.execSQL("INSERT INTO search_history (name) VALUES (?)", new Object[]{name});
        close();
    }

    public List<Goods_Search_Hot_New> list() {
        List<Goods_Search_Hot_New> words = new ArrayList<>();
        // Sorting by id descending returns the newest word first, because AUTOINCREMENT ids only
        // grow.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM search_history ORDER BY id DESC", null);
        while (cursor.moveToNext()) {
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setName(cursor.getString(0));
            // The table stores only the name, so it fills both name and describe.
            word.setDescribe(cursor.getString(0));
            words.add(word);
        }
        cursor.close();
        close();
        return words;
    }

    public void clear() {
        getWritableDatabase().execSQL("DELETE FROM search_history");
        close();
    }
}
