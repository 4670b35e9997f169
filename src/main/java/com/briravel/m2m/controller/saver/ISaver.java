/*
 * Contract for storing a payload object and clearing what was stored.
 */
package com.briravel.m2m.controller.saver;

public interface ISaver {
    void save(Object object);

    void delete();
}
