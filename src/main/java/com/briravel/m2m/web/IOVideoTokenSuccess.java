/*
 * Holds a video-token reply made of a transaction id, a status code and a map from channel id to a
 * Channel that carries token, interval and header strings. The fields are package-private and have
 * no setters apart from setChannels, so the object is filled by reflection, such as the Gson call
 * in GsonParser, and read through its getters. toString renders the whole reply as text.
 */
package com.briravel.m2m.web;

import java.util.Locale;
import java.util.Map;

public class IOVideoTokenSuccess {
    int transactionId;
    int status;
    Map<String, Channel> channels;

    public IOVideoTokenSuccess() {

    }

    public int getTransactionId() {
        return transactionId;
    }

    public int getStatus() {
        return status;
    }

    public Map<String, Channel> getChannels() {
        return channels;
    }

    public void setChannels(Map<String, Channel> channels) {
        this.channels = channels;
    }

    @Override
    public String toString() {
        String result = "";
        result += String.format(Locale.US,"[transactionId = %s],[status = %s]\n[\n", getTransactionId(), getStatus());
        // Iterates channels directly, so the map must be set first; entries are appended with no
        // separator between them.
        for (String key : channels.keySet())
            result += String.format(Locale.US,"      id = %s , %s", key, channels.get(key));
        result += String.format(Locale.US,"\n]");
        return result;
    }

    /**
     * Non-static inner class, so every instance belongs to an enclosing IOVideoTokenSuccess.
     */
    public class Channel {
        private String token;

        private String interval;

        private String header;

        public Channel() {

        }

        public String getHeader() {
            return header;
        }

        public String getInterval() {
            return interval;
        }

        public String getToken() {
            return token;
        }

        @Override
        public String toString() {
            return String.format(Locale.US,"[token = %s],[interval = %s],[header = %s]", token, interval, header);
        }
    }
}
