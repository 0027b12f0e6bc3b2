/*
 * Abstract base for parcelable media entries, holding an integer type code and a file name.
 * Subclasses call super(in) and super.writeToParcel first, so these two values always lead the
 * Parcel, in the order type then fileName. Each subclass decides what isVideo means.
 */
package com.cyrabex.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.photos.entity.MediaType;

public abstract class Media implements Parcelable {

    @SerializedName("type_id")
    private int type;

    @SerializedName("file_name")
    private String fileName;

    protected Media() {

    }

    protected Media(Parcel in) {
        type = in.readInt();
        fileName = in.readString();
    }

    protected Media(int type) {
        this.type = type;
    }

    protected Media(com.cyrabex.photos.entity.Media mediaItem) {
        MediaType mediaType = mediaItem.getType();
        // A null MediaType leaves type at 0, while the file name is still copied.
        if(mediaType != null) {
            type = mediaType.code();
        }
        fileName = mediaItem.getFilename();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(fileName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Subclasses decide this, typically from the type code returned by getType.
     */
    public abstract boolean isVideo();
}
