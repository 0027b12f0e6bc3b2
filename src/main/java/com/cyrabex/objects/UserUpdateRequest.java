/*
 * Collects the profile, credential and mood fields that a user update sends, as a Gson-serialized
 * object. Fields are boxed or reference types, so anything not set stays null, and with Gson's
 * default settings null fields are left out of the JSON. Most setters return `this`, so a request
 * can be built in one chained expression and then checked with `isEmpty`.
 */
package com.cyrabex.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserUpdateRequest extends CoreObject{

    /**
     * `Expose` matters only when the Gson instance is built with
     * `excludeFieldsWithoutExposeAnnotation`; then only annotated fields are read or written.
     */
    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("old_password")
    private String oldPassword;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("mood")
    private String mood;

    @Expose
    @SerializedName("default_mood")
    private Boolean defaultMood;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("info")
    private String info;

    @Expose
    @SerializedName("age")
    private Integer age;

    @Expose
    @SerializedName("height")
    private Integer height;

    @Expose
    @SerializedName("weight")
    private Integer weight;

    @Expose
    @SerializedName("ethnicity")
    private Integer ethnicity;

    @Expose
    @SerializedName("body_hair")
    private Integer bodyHair;

    @Expose
    @SerializedName("looking_for_types")
    private List<Integer> lookingForTypes;

    @Expose
    @SerializedName("can_host")
    private Integer canHost;

    @Expose
    @SerializedName("practices")
    private List<Integer> practices;

    @Expose
    @SerializedName("position")
    private Integer position;

    @Expose
    @SerializedName("hiv_status")
    private Integer hivStatus;

    /**
     * Has no `Expose`, so a Gson instance that excludes non-exposed fields skips this field.
     */
    @SerializedName("my_types")
    private List<Integer> myTypes;

    /**
     * Fixed value returned by `getType`; it carries no Gson annotations.
     */
    private final String Type = "json";

    public UserUpdateRequest(){
    }

    /**
     * Returns `void`, unlike the `Integer` overload; a call with an int argument such as
     * `setAge(30)` binds here because an exact primitive match wins, so it cannot be chained.
     */
    public void setAge(int age){
        this.age=age;
    }


    /**
     * Checks only `age`, `height`, `weight`, `ethnicity`, `position` and `myTypes`; a request that
     * sets only name, mood, info, credentials, `bodyHair`, `canHost` or the other lists still
     * counts as empty.
     */
    public boolean isEmpty(){
        return age == null && height == null && weight == null && ethnicity == null && position == null && myTypes == null;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in the request.
     */
    public UserUpdateRequest setMyTypes(List<Integer> myTypes) {
        this.myTypes = myTypes;
        return this;
    }

    public List<Integer> getMyTypes(){
        return myTypes;
    }


    /**
     * Writes the same `name` field as `setName`, so whichever runs last wins.
     */
    public UserUpdateRequest setUserName(String name){
        this.name=name;
        return this;
    }


    public UserUpdateRequest setInfo(String info){
        this.info=info;
        return this;
    }

    public UserUpdateRequest setMood(String mood){
        this.mood=mood;
        return this;
    }

    public UserUpdateRequest setDefaultMood(Boolean defaultMood){
        this.defaultMood=defaultMood;
        return this;
    }

    /**
     * Accepts null, which clears a previously set age and lets `isEmpty` ignore it again.
     */
    public UserUpdateRequest setAge(Integer age){
        this.age=age;
        return this;
    }

    public UserUpdateRequest setHeight(Integer height){
        this.height = height;
        return this;
    }


    public UserUpdateRequest setWeight(Integer weight){
        this.weight = weight;
        return this;
    }

    public UserUpdateRequest setEthnicity(Integer ethnicity){
        this.ethnicity = ethnicity;
        return this;
    }

    public UserUpdateRequest setBodyHair(Integer bodyHair){
        this.bodyHair = bodyHair;
        return this;
    }

    /**
     * `lookingForTypes` and `practices` store the caller's list as passed, like `myTypes`.
     */
    public UserUpdateRequest setLookingForTypes(List<Integer> lookingForTypes){
        this.lookingForTypes = lookingForTypes;
        return this;
    }

    /**
     * Takes a primitive, so the value is boxed and can never be cleared back to null through this
     * setter.
     */
    public UserUpdateRequest setHivStatus(int hivStatus){
        this.hivStatus = hivStatus;
        return this;
    }

    public UserUpdateRequest setCanHost(Integer canHost){
        this.canHost=canHost;
        return this;
    }

    public UserUpdateRequest setPractices(List<Integer> practices){
        this.practices=practices;
        return this;
    }

    public UserUpdateRequest setName(String name) {
        this.name = name;
        return this;
    }

    public UserUpdateRequest setPosition(Integer position) {
        this.position = position;
        return this;
    }

    public UserUpdateRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public UserUpdateRequest setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }

    public UserUpdateRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    /**
     * Always returns the fixed `Type` value; no setter changes it.
     */
    public String getType(){
        return Type;
    }

    public String getPassword() {
        return password;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getEmail() {
        return email;
    }

    public String getMood(){
        return mood;
    }

    public Boolean getDefaultMood() {
        return defaultMood;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWeight() {
        return weight;
    }

    public Integer getEthnicity() {
        return ethnicity;
    }

    public Integer getBodyHair() {
        return bodyHair;
    }

    public List<Integer> getLookingForTypes() {
        return lookingForTypes;
    }

    public Integer getCanHost() {
        return canHost;
    }

    public List<Integer> getPractices() {
        return practices;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public Integer getPosition() {
        return position;
    }

    public Integer getHivStatus() {
        return hivStatus;
    }
}
