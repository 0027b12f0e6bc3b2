/*
 * Maps User objects to rows of the "users" SQLite table and back for the shared cache. Scalar
 * fields get their own columns, nested objects and lists are stored as Gson JSON text, and profile
 * metadata fields are flattened into columns of the same row. Gson reaches the table through
 * dependency injection in the constructor and is only built on first use. An upgrade drops the
 * table and every cached row.
 */
package com.cyrabex.api.store;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrabex.AppCyrabex;
import com.cyrabex.api.entity.LastSeen;
import com.cyrabex.api.entity.Location;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.ProfileMetaData;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.Settings;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.Video;
import com.cyrabex.common.storage.CacheEntity;

import java.util.List;

import dagger.Lazy;

public class UserTable extends CacheEntity {

    /**
     * Package-private so UserTableMembersInjector can assign it; null until the constructor's
     * inject call runs.
     */
    Lazy<Gson> gson;

    public UserTable() {
        // Injection happens during construction, so the application instance and its component
        // must exist before any UserTable is created.
        AppCyrabex.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected ContentValues toValues(Object value) {
        // Anything other than a User throws ClassCastException here.
        return userValues((User) value);
    }

    @Override
    protected Object fromCursor(Cursor cursor) {
        return readUser(cursor);
    }

    @Override
    protected String getIdValue(Object value) {
        // The cache key is the user id as text, matching the _id column.
        return userKey((User) value);
    }

    private Gson getGson()
    {
        // The first get builds Gson and later calls return that same instance.
        return gson.get();
    }

    @Override
    protected String getTableName() {
        return "users";
    }

    protected String userKey(User user) {
        return String.valueOf(user.getUserId());
    }

    @Override
    protected String getCreateSql() {
        // _id, chat_user_id and distance are TEXT columns, so readUser parses them back into
        // numbers; lists and nested objects are stored as JSON TEXT, and booleans as INTEGER 1 or
        // 0.
        return "CREATE TABLE "
                + "users"
                + " ("
                + "_id TEXT PRIMARY KEY,"
                + "status_id INTEGER,"
                + "verification_status_id INTEGER,"
                + "country TEXT,"
                + "is_unfiltered INTEGER,"
                + "created_at TEXT,"
                + "last_seen_at TEXT,"
                + "bucket_folder TEXT,"
                + "chat_user_id TEXT,"
                + "settings TEXT,"
                + "pictures TEXT,"
                + "videos TEXT,"
                + "updated_at TEXT,"
                + "moderated_at TEXT,"
                + "distance TEXT,"
                + "is_online INTEGER,"
                + "pictures_count INTEGER,"
                + "public_pictures_count INTEGER,"
                + "videos_count INTEGER,"
                + "public_videos_count INTEGER,"
                + "last_seen TEXT,"
                + "public_content_pending_moderation INTEGER,"
                + "total_content_pending_moderation INTEGER,"
                + "received_at TEXT,"
                + "location TEXT,"
                + "to_relationships TEXT,"
                + "from_relationships TEXT,"
                + "is_me INTEGER,"
                + "age INTEGER,"
                + "weight INTEGER,"
                + "position INTEGER,"
                + "my_types TEXT,"
                + "mood TEXT,"
                + "height INTEGER,"
                + "ethnicity INTEGER,"
                + "looking_for_types TEXT,"
                + "can_host INTEGER,"
                + "info TEXT,"
                + "body_hair INTEGER,"
                + "hiv_status INTEGER,"
                + "name TEXT"
                + ")";
    }

    @Override
    protected String getUpgradeSql() {
        // Discards every cached user row when the schema version changes.
        return "DROP TABLE IF EXISTS users";
    }

    protected ContentValues userValues(User u) {
        // Values are read from a new User built from u and its isMe flag, not from u directly.
        User user = new User(u, u.isMe());
        ContentValues values = new ContentValues();

        // An int put into the TEXT _id column is kept as text by SQLite, so id 42 becomes "42" and
        // readUser parses it back.
        values.put("_id", user.getUserId());

        //NON-JSON METHODS
        values.put("status_id", user.getStatusId());
        values.put("verification_status_id", user.getVerificationStatusId());
        values.put("country", user.getCountry());
        values.put("is_unfiltered", user.getIsUnfiltered());
        values.put("created_at", user.getCreatedAt());
        values.put("last_seen_at", user.getLastSeenAt());
        values.put("bucket_folder", user.getBucketFolder());
        values.put("chat_user_id", user.getChatUserId());
        values.put("updated_at", user.getUpdatedAt());
        values.put("moderated_at", user.getModeratedAt());
        values.put("distance", user.getDistance());
        // Booleans are written as 1 or 0; readUser treats only 1 as true.
        values.put("is_online", user.isOnline() ? 1 : 0);
        values.put("pictures_count", user.getPicturesCount());
        values.put("public_pictures_count", user.getPublicPicturesCount());
        values.put("videos_count", user.getVideoCount());
        values.put("public_videos_count", user.getPublicVideoCount());
        values.put("public_content_pending_moderation", user.getPendingModeration());
        values.put("total_content_pending_moderation", user.getTotalPendingModeration());
        values.put("received_at", user.getReceivedAt());
        values.put("is_me", user.isMe() ? 1 : 0);

        //JSON METHODS
        putJson(values, "last_seen", user.getLastSeen());
        putJson(values, "settings", user.getSettings());
        putJson(values, "pictures", user.getPictures());
        putJson(values, "videos", user.getVideos());
        putJson(values, "location", user.getLocation());
        putJson(values, "to_relationships", user.getToRelationships());
        putJson(values, "from_relationships", user.getFromRelationships());

        //NESTED METHODS (from profileMetaData)
        ProfileMetaData profile = user.getProfileMetaData();
        // getProfileMetaData must not return null, or this line throws.
        values.put("age", profile.getAge());
        values.put("weight", profile.getWeight());
        values.put("position", profile.getPosition());
        values.put("mood", profile.getMood());
        values.put("height", profile.getHeight());
        values.put("ethnicity", profile.getEthnicity());
        values.put("can_host", profile.getCanHost());
        values.put("info", profile.getInfo());
        values.put("body_hair", profile.getBodyHair());
        values.put("name", profile.getName());
        values.put("hiv_status", profile.getHivStatus());

        //ARRAY METHODS
        putJson(values, "my_types", profile.getMyTypes());
        putJson(values, "looking_for_types", profile.getLookingForTypes());

        return values;
    }

    private void putJson(ContentValues values, String key, Object object) {
        // Gson writes a null object as the text null, so such a column holds that text and reads
        // back as a null object.
        String json = getGson().toJson(object);
        if (json != null) {
            values.put(key, json);
        }
    }

    protected User readUser(Cursor cursor) {

        //RAW (NON-OBJECT) VALUES
        String userId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        int statusId = cursor.getInt(cursor.getColumnIndexOrThrow("status_id"));
        int verificationStatusId = cursor.getInt(cursor.getColumnIndexOrThrow("verification_status_id"));
        String country = cursor.getString(cursor.getColumnIndexOrThrow("country"));
        int isUnfiltered = cursor.getInt(cursor.getColumnIndexOrThrow("is_unfiltered"));
        String createdAt = cursor.getString(cursor.getColumnIndexOrThrow("created_at"));
        String lastSeenAt = cursor.getString(cursor.getColumnIndexOrThrow("last_seen_at"));
        String bucketFolder = cursor.getString(cursor.getColumnIndexOrThrow("bucket_folder"));
        // Parsed from text: "12" gives 12, while null or non-numeric text throws
        // NumberFormatException.
        int chatUserId = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("chat_user_id")));
        String updatedAt = cursor.getString(cursor.getColumnIndexOrThrow("updated_at"));
        String moderatedAt = cursor.getString(cursor.getColumnIndexOrThrow("moderated_at"));
        // A null distance column makes Double.parseDouble throw NullPointerException.
        double distance = Double.parseDouble(cursor.getString(cursor.getColumnIndexOrThrow("distance")));
        // Only the stored value 1 counts as true; any other number is false.
        boolean isOnline = cursor.getInt(cursor.getColumnIndexOrThrow("is_online")) == 1;
        int picturesCount = cursor.getInt(cursor.getColumnIndexOrThrow("pictures_count"));
        int publicPicturesCount = cursor.getInt(cursor.getColumnIndexOrThrow("public_pictures_count"));
        int videosCount = cursor.getInt(cursor.getColumnIndexOrThrow("videos_count"));
        int publicVideosCount = cursor.getInt(cursor.getColumnIndexOrThrow("public_videos_count"));
        int pendingModeration = cursor.getInt(cursor.getColumnIndexOrThrow("public_content_pending_moderation"));
        int totalPendingModeration = cursor.getInt(cursor.getColumnIndexOrThrow("total_content_pending_moderation"));
        String receivedAt = cursor.getString(cursor.getColumnIndexOrThrow("received_at"));
        boolean isMe = cursor.getInt(cursor.getColumnIndexOrThrow("is_me")) == 1;

        //JSON OBJECTS
        LastSeen lastSeen = readJson(cursor, "last_seen", LastSeen.class);
        Settings settings = readJson(cursor, "settings", Settings.class);
        Location location = readJson(cursor, "location", Location.class);

        //JSON ARRAY METHODS
        String picturesJson = cursor.getString(cursor.getColumnIndexOrThrow("pictures"));
        // The anonymous TypeToken subclass keeps the erased element type, so Gson builds Picture
        // objects instead of generic maps; a null column gives a null list.
        List<Picture> pictures = picturesJson == null ? null : getGson().fromJson(picturesJson, new TypeToken<List<Picture>>() {
        }.getType());

        String videoJson = cursor.getString(cursor.getColumnIndexOrThrow("videos"));
        List<Video> videos = videoJson == null ? null : getGson().fromJson(videoJson, new TypeToken<List<Video>>() {
        }.getType());
        String relationshipsToJson = cursor.getString(cursor.getColumnIndexOrThrow("to_relationships"));
        List<Relationship> toRelationships = relationshipsToJson == null ? null : getGson().fromJson(relationshipsToJson, new TypeToken<List<Relationship>>() {
        }.getType());
        String relationshipsFromJson = cursor.getString(cursor.getColumnIndexOrThrow("from_relationships"));
        List<Relationship> fromRelationships = relationshipsFromJson == null ? null : getGson().fromJson(relationshipsFromJson, new TypeToken<List<Relationship>>() {
        }.getType());

        //DIRECT THINGS FROM PROFILEMETADATA

        int age = cursor.getInt(cursor.getColumnIndexOrThrow("age"));
        int weight = cursor.getInt(cursor.getColumnIndexOrThrow("weight"));
        int position = cursor.getInt(cursor.getColumnIndexOrThrow("position"));
        String mood = cursor.getString(cursor.getColumnIndexOrThrow("mood"));
        int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
        int ethnicity = cursor.getInt(cursor.getColumnIndexOrThrow("ethnicity"));
        int canHost = cursor.getInt(cursor.getColumnIndexOrThrow("can_host"));
        String info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
        int bodyHair = cursor.getInt(cursor.getColumnIndexOrThrow("body_hair"));
        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        int hivStatus = cursor.getInt(cursor.getColumnIndexOrThrow("hiv_status"));

        String myTypesJson = cursor.getString(cursor.getColumnIndexOrThrow("my_types"));
        // Parses the JSON array text, so "[1,3]" becomes an int array holding 1 and 3; a null
        // column gives null.
        int[] myTypes = myTypesJson == null ? null : getGson().fromJson(myTypesJson, int[].class);

        String lookingJson = cursor.getString(cursor.getColumnIndexOrThrow("looking_for_types"));
        int[] lookingForTypes = lookingJson == null ? null : getGson().fromJson(lookingJson, int[].class);

        //THE IMPORTANT PART - CONSTRUCTING OBJECTS

        ProfileMetaData metaData = new ProfileMetaData(
                age, weight, position, myTypes, mood, height, ethnicity, lookingForTypes,
                canHost, info, bodyHair, name, hivStatus);

        // The text _id is parsed back to an int, so "42" gives 42; the arguments must follow the
        // order of User's constructor.
        return new User(Integer.parseInt(userId), statusId, verificationStatusId, metaData, country,
                isUnfiltered, createdAt, lastSeenAt, bucketFolder, chatUserId, settings, pictures, videos,
                updatedAt, moderatedAt, distance, isOnline, picturesCount, publicPicturesCount, videosCount,
                publicVideosCount, lastSeen, pendingModeration, totalPendingModeration, receivedAt, location,
                toRelationships, fromRelationships, isMe);
    }

    /**
     * Shared reader for single JSON objects: a null column gives null, and anything else is parsed
     * into class c.
     */
    private <T> T readJson( Cursor cursor, String s, Class<T> c ) {
        String json = cursor.getString(cursor.getColumnIndexOrThrow(s));
        return json == null ? null : getGson().fromJson(json, c);
    }

}
