/*
 * Lets a loader take its request arguments as a Bundle.
 */
package com.briravel.m2m.loader;

import android.os.Bundle;

public interface BundleAble {
    void setArguments(Bundle bundle);
}
