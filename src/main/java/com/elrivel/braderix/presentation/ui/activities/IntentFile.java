/*
 * Wraps a content Uri from an Intent as a name, MIME type, byte size and open InputStream.
 * fromIntent checks its arguments, reads the size column, then collects the other values through
 * FileUtils and passes all four to the private constructor through create; the getters return the
 * stored values.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.OpenableColumns;

import app.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;

public class IntentFile
{
    private String name, mimeType;
    private long size;
    private InputStream stream;

    private IntentFile(String name, String mimeType, long size, InputStream stream)
    {
        this.name = name;
        this.mimeType = mimeType;
        this.size = size;
        this.stream = stream;
    }

    public static IntentFile fromIntent(Context context, Intent intent) throws IOException
    {
        long size = 0;
        Uri uri = intent.getData();

        // intent.getData runs before this check, so a null intent throws NullPointerException
        // instead of this IllegalArgumentException.
        if (context == null || uri == null) throw new IllegalArgumentException("argument cannot be null");

        String sizeColumn = FileUtils.getColumn(context, uri, OpenableColumns.SIZE);

        // Size stays 0 when the column lookup returns null; a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        if (sizeColumn != null) size = Long.parseLong(sizeColumn);

        return IntentFile.create(FileUtils.getFileName(context, uri), FileUtils.getMimeType(context, uri), size,
                FileUtils.openInputStream(context, uri, "application/octet-stream"));
    }

    public String getName()
    {
        return name;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public InputStream getStream()
    {
        return stream;
    }

    public long getSize()
    {
        return size;
    }

    private static IntentFile create(String name, String mimeType, long size, InputStream stream)
    {
        return new IntentFile(name, mimeType, size, stream);
    }
}
