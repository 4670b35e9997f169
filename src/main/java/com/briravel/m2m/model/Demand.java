package com.briravel.m2m.model;

/**
 * An on-demand catalogue entry: its name, subscription and data type texts and a local image
 * resource id.
 */
public class Demand {

    private final String mName;
    private final String mSubsription;
    private final String mDataType;
    private final int mResource;

    public Demand(String name, String subsription, String dataType, int resource) {
        mName = name;
        mSubsription = subsription;
        mDataType = dataType;
        mResource = resource;
    }

    public String getName() {
        return mName;
    }

    public String getSubsription() {
        return mSubsription;
    }

    public String getDataType() {
        return mDataType;
    }

    public int getResource() {
        return mResource;
    }
}
