/*
 * Serializable record of a local media file, an optional temporary file and the media kind, with a
 * cleanup method that deletes them. Equality and the hash use the file, the temp file and the
 * kind, but not the deletion flag.
 */
package com.cyrabex.photos.storage;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.Serializable;

public class CachedFiles implements Serializable {
    private File file;
    private MediaKind kind;
    private File tempFile;
    private boolean deleteTemp;

    public CachedFiles(File file, File tempFile, boolean deleteTemp, @NonNull MediaKind kind) {
        this.file = file;
        this.tempFile = tempFile;
        this.deleteTemp = deleteTemp;
        this.kind = kind;
    }

    public File getFile() {
        return file;
    }

    public File getTempFile() {
        return tempFile;
    }

    public MediaKind getKind() {
        return kind;
    }

    public void deleteFiles() {
        // The temp file is deleted whenever it is present; the main file is deleted only when the
        // deleteTemp flag was set at construction.
        if (tempFile != null) {
            tempFile.delete();
        }

        if (deleteTemp) {
            file.delete();
        }
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CachedFiles that = (CachedFiles) o;

        // file is compared without a null check, so it must be non-null; tempFile may be null on
        // both sides.
        return file.equals(that.file) && (tempFile != null ? tempFile.equals(that.tempFile) : that.tempFile == null) && kind == that.kind;
    }

    @Override
    public int hashCode() {
        int result = file.hashCode();
        result = 31 * result + (tempFile != null ? tempFile.hashCode() : 0);
        result = 31 * result + kind.hashCode();
        return result;
    }
}
