/*
 * Opens a read-only SpatiaLite database that ships as an app asset. The asset is copied into the
 * app's database directory the first time it is needed. openDatabase checks for the local file
 * and, if it is absent, has copyDatabase stream the asset into a temporary sibling file, then
 * moves that file into place before opening it.
 */
package com.solmevio.hctracker.db;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.spatialite.database.SQLiteDatabase;

public class AssetDatabaseOpenHelper {
    private Context context;
    private static final String DB_NAME = "f970123.sqlite";

    public AssetDatabaseOpenHelper(Context context) {
        this.context = context;
    }

    public SQLiteDatabase openDatabase() {
        File dbFile = context.getDatabasePath(DB_NAME);
        if (!dbFile.exists()) {
            try {
                File tmpFile = new File(dbFile.getPath() + ".tmp");
                copyDatabase(tmpFile);
                // Copying under a .tmp name and then renaming means the real path only exists once
                // the whole copy has been written, so a partial copy is never opened as the
                // database.
                if (!tmpFile.renameTo(dbFile)) {
                    throw new IOException("Could not move copied database into place");
                }
            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    private void copyDatabase(File dbFile) throws IOException {
        InputStream inp = context.getAssets().open(DB_NAME);
        OutputStream output = new FileOutputStream(dbFile);

        byte[] buff = new byte[1024];

        int length;
        while ((length = inp.read(buff)) > 0) {
            output.write(buff, 0, length);
        }
        output.flush();
        output.close();
        inp.close();
    }
}
