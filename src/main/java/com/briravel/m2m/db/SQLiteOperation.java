/*
 * Integer codes telling onContentChanged which kind of write occurred.
 */
package com.briravel.m2m.db;

public interface SQLiteOperation {
    int INSERT = 1;
    int UPDATE = 2;
    int DELETE = 3;
}
