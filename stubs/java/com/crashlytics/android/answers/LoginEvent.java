package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Answers' LoginEvent (Fabric is not served by any registry): the outcome of a login
 * and its custom attributes, logged by {@link Answers#logLogin}.
 */
public class LoginEvent {

    private final Map<String, Object> mAttributes = new LinkedHashMap<>();

    public LoginEvent putSuccess(boolean success) {
        mAttributes.put("success", success);
        return this;
    }

    public LoginEvent putCustomAttribute(String key, String value) {
        mAttributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "login " + mAttributes;
    }
}
