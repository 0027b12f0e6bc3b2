/*
 * A product within a purchase, with a type id, a creation timestamp string and an optional boost.
 * Its id has no SerializedName key and is set either by the constructor or by computeId. withBoost
 * copies the product with another boost and keeps whatever id is stored, so a copy made before
 * computeId runs carries 0.
 */
package com.cyrabex.api.purchase.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.meta.NotSerialized;

public class Product {
    @NotSerialized
    private int id;

    @SerializedName("type_id")
    private int typeId;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("boost")
    private Boost boost;

    @SuppressWarnings("UnusedDeclaration") //Serialization
    public Product() {
    }

    public Product(int id, int typeId, String createdAt, Boost boost) {
        this.id = id;
        this.typeId = typeId;
        this.createdAt = createdAt;
        this.boost = boost;
    }

    /**
     * Derives the id as typeId * 31 plus createdAt's hash and stores it, e.g. typeId 2 gives 62 +
     * createdAt.hashCode(). The int sum wraps on overflow, and a null createdAt throws
     * NullPointerException.
     */
    public int computeId() {
        id = (typeId * 31) + createdAt.hashCode();
        return id;
    }

    public Product withBoost(Boost boost) {
        return new Product(id, typeId, createdAt, boost);
    }

    public int getId() {
        return id;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    @Nullable
    public Boost getBoost() {
        return boost;
    }

    @Override
    public String toString() {
        return "Product{" +
                "id=" + id +
                ", typeId=" + typeId +
                ", createdAt='" + createdAt + '\'' +
                ", boost=" + boost +
                '}';
    }
}
