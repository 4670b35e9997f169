/*
 * Lets a caller replace an adapter's data and then request a full redraw.
 */
package com.briravel.m2m.adapter;

import java.util.List;

public interface IFacadeAdapter {
    void setData(List<Object> data);

    void notifyDataSetChanged();

}
