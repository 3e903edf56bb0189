/*
 * Gives access to a SQLite riddle database kept in a folder under the external storage root.
 * openDatabase copies the bundled raw resource there the first time, then opens the file and keeps
 * the handle. update writes through that kept handle, so openDatabase must run before it. The read
 * methods take a database argument instead and return cursors that the caller must close.
 */
package com.selrato.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.selrato.ccmiyu.R;
import com.selrato.vo.ContentVo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DBAdapter {
    public static final String DATABASE_FILENAME = "riddle.db";
    public static final String DATABASE_PATH;
    private static final String IP = "ip";
    private static final String KEY_ID = "key_id";
    private static final String NAME = "name";
    private static final String PHONE_NUMBER = "phone_number";
    private static final String POSITION = "position";
    public static final String SDCADEPATH;
    public static final String TABLE_CONTENT_NAME = "tb_content";
    public static final String TABLE_TYPE_NAME = "tb_type";
    private SQLiteDatabase db;
    private final Context context;

    static {
        SDCADEPATH = Environment.getExternalStorageDirectory() + "/";
        DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ccmy";
    }

    public DBAdapter(Context ctx) {
        this.context = ctx;
    }

    public SQLiteDatabase openDatabase() throws Exception {
        String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
        File dir = new File(DATABASE_PATH);
        if (!dir.exists()) {
            // mkdir creates only the last folder, so the external storage root must already exist.
            dir.mkdir();
        }
        // On first use, copy the bundled database from the raw resource
        if (!new File(databaseFilename).exists()) {
            InputStream is = this.context.getResources().openRawResource(R.raw.riddle);
            // The copy is written under a temporary name and renamed only once it is complete, so
            // an interrupted copy is never taken for the database.
            File part = new File(databaseFilename + ".part");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(part);
                byte[] buffer = new byte[8192];
                while (true) {
                    int count = is.read(buffer);
                    // read returns -1 at the end of the stream, which ends the copy loop.
                    if (count <= 0) {
                        break;
                    }
                    fos.write(buffer, 0, count);
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
                is.close();
            }
            part.renameTo(new File(databaseFilename));
        }
        // Opens the copied file, or creates an empty database if the file is still absent; the
        // handle is kept for update.
        this.db = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
        return this.db;
    }

    /**
     * Closes whichever handle is passed in, which need not be the one openDatabase kept.
     */
    public void close(SQLiteDatabase database) {
        database.close();
    }

    public Cursor getAllByTableName(String tableName, SQLiteDatabase database) {
        // The table name is pasted into the SQL text, so it must be a real table name; columns
        // come back in the order id, content, answer, is_favorite.
        String sql = "select c.id,c.content,c.answer,c.is_favorite from " + tableName + " c ";
        Cursor cursor = database.rawQuery(sql, null);
        return cursor;
    }

    public Cursor getAllByFavorite(String tableName, SQLiteDatabase database) {
        // Same column order as getAllByTableName, limited to rows whose is_favorite equals 1.
        String sql = "select c.id,c.content,c.answer,c.is_favorite from " + tableName + " c  where c.is_favorite = 1";
        Cursor cursor = database.rawQuery(sql, null);
        return cursor;
    }

    public Cursor getAllType(SQLiteDatabase database) {
        // Passing null for every clause reads all columns and rows of tb_type with no order
        // imposed.
        Cursor cur = database.query(TABLE_TYPE_NAME, null, null, null, null, null, null);
        return cur;
    }

    public void update(ContentVo vo) {
        // Sets is_favorite for the row whose id matches the value object's id, in the table it
        // names; both values are bound as arguments while the table name is pasted in.
        String sql = "update " + vo.getTableName() + "  set is_favorite = ? where id = ? ";
        this.db.execSQL(sql, new Object[]{vo.getIs_favorite(), vo.getId()});
    }
}
