/*
 * Pairs two Recorded entries. The fields are public and also wrapped in getters and setters, so
 * both routes change the same two values.
 */
package com.briravel.m2m.model;

public class TwoRecorder {

    public Recorded mFirstRecorder;
    public Recorded mSecondRecorder;

    public TwoRecorder(Recorded firstRecorder, Recorded secondRecorder) {
        mFirstRecorder = firstRecorder;
        mSecondRecorder = secondRecorder;
    }

    /**
     * Leaves both entries null until a setter or a direct field write fills them, so readers must
     * allow for a missing second entry.
     */
    public TwoRecorder() {
    }

    public Recorded getFirstRecorder() {
        return mFirstRecorder;
    }

    public void setFirstRecorder(Recorded firstRecorder) {
        mFirstRecorder = firstRecorder;
    }

    public Recorded getSecondRecorder() {
        return mSecondRecorder;
    }

    public void setSecondRecorder(Recorded secondRecorder) {
        mSecondRecorder = secondRecorder;
    }
}
