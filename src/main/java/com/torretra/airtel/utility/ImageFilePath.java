/*
 * Resolves an image Uri to a file path in two stages. First it looks for a real path: file Uris
 * are taken directly, storage, download and media documents are mapped, and other content Uris
 * have their _data column queried. Then, when no existing file was found, it copies the Uri's
 * content into a new file in the cache. getDataColumn runs the queries and copyToCache the copy;
 * both log and swallow their own errors and return null.
 */
package com.torretra.airtel.utility;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns an image Uri (a file, a media or document entry, or any readable content) into the path
 * of a file holding the image, so that it can be uploaded as a multipart file. When nothing
 * readable is behind the Uri it answers "", a path at which no file exists, as callers check
 * {@code new File(path).exists()}.
 */
public class ImageFilePath {

    public static String getPath(final Context context, final Uri uri) {
        if (uri == null) {
            return "";
        }
        // File Uris are returned as their path, with no existence check and no copy.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        String path = null;
        try {
            // Document ids take the form "type:rest", which the branches below split on ":".
            if (DocumentsContract.isDocumentUri(context, uri)) {
                final String authority = uri.getAuthority();
                final String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.externalstorage.documents".equals(authority)) {
                    final String[] split = docId.split(":");
                    // E.g. "primary:DCIM/a.jpg" gives the external storage directory plus
                    // "/DCIM/a.jpg"; other volumes leave path null, so the copy step handles them.
                    if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(authority)) {
                    // The download id must be numeric: any other id makes parseLong throw, which
                    // the catch below absorbs before the copy step runs.
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    path = getDataColumn(context, contentUri, null, null);
                } else if ("com.android.providers.media.documents".equals(authority)) {
                    final String[] split = docId.split(":");
                    Uri contentUri = null;
                    // E.g. "image:42" queries the images table for the row whose _id is 42; an
                    // unknown type leaves path null.
                    if ("image".equals(split[0])) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(split[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(split[0])) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    if (contentUri != null && split.length > 1) {
                        path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                    // For this authority the last path segment is taken as the path; when no file
                    // exists there, the copy step runs.
                    path = uri.getLastPathSegment();
                } else {
                    path = getDataColumn(context, uri, null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No readable file behind the entry (e.g. a FileProvider or a scoped-storage Uri): copy its
        // content into the app's cache.
        if (path == null || !new File(path).exists()) {
            // The copy replaces path only when it worked, so a non-existing path found above can
            // still be returned.
            String copy = copyToCache(context, uri);
            if (copy != null) {
                path = copy;
            }
        }
        return path != null ? path : "";
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Reads the _data column of the first matching row; null when the query fails, returns no
        // row or lacks the column.
        final String column = MediaStore.MediaColumns.DATA;
        final String[] projection = {column};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // Each call makes a new uniquely named file in the cache with a ".jpg" suffix whatever
            // the content is; nothing here deletes it.
            File file = File.createTempFile("IMG_", ".jpg", context.getCacheDir());
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read reports end of stream with -1.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
