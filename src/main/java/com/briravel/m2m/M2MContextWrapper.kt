/*
 * Wraps an Android Context; getSystemService passes each lookup to the base context and returns
 * that service unchanged.
 */
package com.briravel.m2m

import android.content.Context
import android.content.ContextWrapper
import java.util.logging.Logger

class M2MContextWrapper(base: Context) : ContextWrapper(base) {

    override fun getSystemService(name: String): Any {
        val ret: Any = super.getSystemService(name)

        return ret
    }

    companion object {
        val logger = Logger.getLogger(M2MContextWrapper::class.java.name)
        /**
         * Factory that returns a new wrapper around base, typed as ContextWrapper.
         */
        fun wrap(base: Context) : ContextWrapper {
            return M2MContextWrapper(base)
        }
    }
}
