/*
 * Holds one relationship record between a source user and a target user, with its type id and
 * creation time, mapped from JSON fields through Gson annotations. It can be passed between
 * Android components as a Parcelable, and the Parcel constructor must read fields in the same
 * order writeToParcel writes them. Static helpers filter a collection by type, build a draft and
 * test a type id against a fixed set of values. Equality and hashing use only the four int fields,
 * so two records that differ only in creation time are equal.
 */
package com.cyrabex.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class Relationship implements Parcelable, Serializable {

    @SerializedName(value = "relationship_id")
    private int relationshipId;
    @SerializedName(value = "to_user_id")
    private int toUserId;
    @SerializedName(value = "user_id")
    private int userId; // source user id
    @SerializedName(value = "type_id")
    private int typeId;
    @SerializedName(value = "created_at")
    private Date createdAt;

    public Relationship() {

    }

    public Relationship(int relationshipId, int toUserId, int userId, int relationshipTypeId, Date createdAt) {
        this.relationshipId = relationshipId;
        this.userId = userId;
        this.toUserId = toUserId;
        this.typeId = relationshipTypeId;
        this.createdAt = createdAt;
    }

    /**
     * Reads in the order writeToParcel writes: relationship id, source user, target user, type,
     * then creation time as epoch milliseconds. Changing the order on one side alone shifts every
     * later field.
     */
    protected Relationship(Parcel in) {
        relationshipId = in.readInt();
        userId = in.readInt();
        toUserId = in.readInt();
        typeId = in.readInt();
        createdAt = new Date(in.readLong());
    }

    /**
     * A null argument leaves every int at zero and createdAt null. The Date is copied, so changing
     * one instance's date does not affect the other.
     */
    public Relationship(Relationship r) {
        if (r != null) {
            this.relationshipId = r.relationshipId;
            this.userId = r.userId;
            this.toUserId = r.toUserId;
            this.typeId = r.typeId;
            this.createdAt = r.createdAt != null ? new Date(r.createdAt.getTime()) : null;
        }
    }

    /**
     * Copies the input into a list, then keeps each element whose type equals the given one, in
     * encounter order. The result is a new list, the input is left as it was, and no match gives
     * an empty list.
     */
    public static List<Relationship> filterByTypeId(Collection<Relationship> relationships, int relationshipTypeId) {
        List<Relationship> list = new ArrayList<>(relationships);
        List<Relationship> typeIdFiltered = new ArrayList<>();
        for (int k = 0; k < list.size(); k++) {
            Relationship filtering = list.get(k);
            if (filtering.getTypeId() == relationshipTypeId) {
                typeIdFiltered.add(filtering);
            }
        }
        return typeIdFiltered;
    }

    public static Relationship createDraft() {
        Relationship relationship = new Relationship();
        // The draft has type -1, zero ids and a creation time of now.
        relationship.typeId = -1;
        relationship.createdAt = new Date();
        return relationship;
    }

    public static boolean isSpecialTypeId(int typeId) {
        return typeId == 200904 || typeId == 200905 || typeId == 200906;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(relationshipId);
        dest.writeInt(userId);
        dest.writeInt(toUserId);
        dest.writeInt(typeId);
        // A null createdAt is written as the current time, so after a parcel round trip the copy
        // has a date even when the source had none.
        long creationTime = createdAt != null ? createdAt.getTime() : new Date().getTime();
        dest.writeLong(creationTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Relationship> CREATOR = new Creator<Relationship>() {
        @Override
        public Relationship createFromParcel(Parcel in) {
            return new Relationship(in);
        }

        @Override
        public Relationship[] newArray(int size) {
            return new Relationship[size];
        }
    };

    public int getRelationshipId() {
        return relationshipId;
    }

    public int getUserId() {
        return userId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public int getTypeId() {
        return typeId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        return "Relationship{" +
                "relationshipId=" + relationshipId +
                ", userId=" + userId +
                ", toUserId=" + toUserId +
                ", relationshipTypeId=" + typeId +
                ", createdAt=" + createdAt +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Relationship that = (Relationship) o;

        if (relationshipId != that.relationshipId) return false;
        if (userId != that.userId) return false;
        if (toUserId != that.toUserId) return false;
        return typeId == that.typeId;

    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, multiplying by 31 at each step. For
        // example, ids 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
        int result = relationshipId;
        result = 31 * result + userId;
        result = 31 * result + toUserId;
        result = 31 * result + typeId;
        return result;
    }
}
