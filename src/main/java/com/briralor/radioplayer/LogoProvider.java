/*
 * Serves files by copying the asset named after the URI's last segment into the cache directory,
 * then returning a read-only descriptor on that copy. The copy gives ParcelFileDescriptor.open a
 * real file to open. Only reading is supported: query and insert return null, delete and update
 * report 0 rows, and every URI is typed image/webp.
 */
package com.briralor.radioplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves the station logos of Station.getLogoUri: content://<package>.logoprovider/<img> opens
 * assets/<img>.webp.
 */
public class LogoProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only the last path segment is used, so ".../a/retro-fm" and ".../retro-fm" open the same
        // asset. A URI with no path yields "null.webp".
        String name = uri.getLastPathSegment() + ".webp";
        // Every open rewrites the cache copy for that name before it is handed out.
        File file = new File(getContext().getCacheDir(), name);
        try (InputStream in = getContext().getAssets().open(name);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A missing asset or a failed copy reaches callers as FileNotFoundException, which is
            // what the resolver's openInputStream throws to them.
            throw new FileNotFoundException("No logo " + uri);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/webp";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
