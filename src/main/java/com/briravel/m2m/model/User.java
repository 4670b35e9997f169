/*
 * Room entity for the users table, one row per user, keyed by name. Fields are public so Room can
 * map them directly, and they also have getters and setters. The nested Builder gathers values,
 * and build() copies each one into a new User through the setters. Activated is stored as an int.
 */
package com.briravel.m2m.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "users")
public class User {

    /**
     * The primary key. build() copies the builder's name as it is, so callers must call withName
     * to give this key a value.
     */
    @NonNull
    @PrimaryKey
    public String name;
    public String password;
    public String token;
    /**
     * Holds 1 or 0 when the user comes from the builder, which converts a boolean.
     */
    public int activated;
    public int id;
    public String firstname;
    public String lastname;
    public String companyname;

    public void setActivated(int activated) {
        this.activated = activated;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getName() {
        return name;
    }

    public int getActivated() {
        return activated;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public int getId() {
        return id;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    /**
     * Collects user fields through chained calls, each of which returns this builder. Fields never
     * set keep Java defaults: null for strings, 0 for ints.
     */
    public static class Builder {

        private String mName;
        private String mToken;
        private String mPassword;
        private int mActivated;
        private int mId;
        private String mFirstname;
        private String mLastname;
        private String mCompanyname;

        public Builder withName(String name) {
            mName = name;
            return this;
        }

        public Builder withPassword(String password) {
            mPassword = password;
            return this;
        }

        public Builder withToken(String token) {
            // A null token becomes "", so withToken(null) stores an empty token. If withToken is
            // never called, the token stays null.
            mToken = token == null ? "" : token;
            return this;
        }

        public Builder withActivated(boolean isActivated) {
            // true maps to 1 and false to 0. If withActivated is never called, the value stays 0.
            mActivated = isActivated ? 1 : 0;
            return this;
        }

        public Builder withId(int id) {
            mId = id;
            return this;
        }

        public Builder withFirstname(String firstname) {
            mFirstname = firstname;
            return this;
        }

        public Builder withLastname(String lastname) {
            mLastname = lastname;
            return this;
        }

        public Builder withCompanyName(String companyname) {
            mCompanyname = companyname;
            return this;
        }

        /**
         * Each call creates a separate User, so one builder can produce several users with
         * identical values. Later changes to the builder do not affect users already built.
         */
        public User build() {
            User user = new User();
            user.setName(mName);
            user.setPassword(mPassword);
            user.setToken(mToken);
            user.setActivated(mActivated);
            user.setId(mId);
            user.setFirstname(mFirstname);
            user.setLastname(mLastname);
            user.setCompanyname(mCompanyname);

            return user;
        }

    }
}
