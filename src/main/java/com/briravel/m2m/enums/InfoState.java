/*
 * The three states of info retrieval, starting at NONE.
 */
package com.briravel.m2m.enums;

public enum InfoState {
    NONE,
    CALL_INFO,
    CALL_PROGRAM_DATE
}
