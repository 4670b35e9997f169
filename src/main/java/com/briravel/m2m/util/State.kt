/*
 * Holds mutable references to the active fragment, its owning activity and a previous-fragment
 * String, all null by default.
 */
package com.briravel.m2m.util

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

data class State (
        var activeFragment: Fragment?   = null,
        var activityOwner: FragmentActivity? = null,
        var previousFragment: String? = null
        )
