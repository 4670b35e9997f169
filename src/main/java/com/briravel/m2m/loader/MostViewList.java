/*
 * LinkedList of result objects that keeps a final reference to the LoadMostViewLoader passed to
 * its constructor.
 */
package com.briravel.m2m.loader;

import java.util.LinkedList;

class MostViewList extends LinkedList<Object> {
    final LoadMostViewLoader loader;

    MostViewList(LoadMostViewLoader loadMostViewLoader) {
        loader = loadMostViewLoader;
    }
}
