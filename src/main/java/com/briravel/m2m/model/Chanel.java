/*
 * Holds one URL, which the constructor sets and getUrl returns.
 */
package com.briravel.m2m.model;

public class Chanel {

    private String url;
    int image;

    public Chanel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
