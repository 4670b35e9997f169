/*
 * A callback that receives a content type as an int, with three named code constants.
 */
package com.briravel.m2m.interfaces;

public interface ContentTypeListener {
    int VR_360 = 236;
    int VR_PANORAMA = 546;
    int DEFAULT = 742;
    void onTypeRead(int type);
}
