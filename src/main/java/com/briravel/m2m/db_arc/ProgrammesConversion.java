/*
 * Holds a Programmes array set by the package-private constructor and returned unchanged by
 * getProgrammes.
 */
package com.briravel.m2m.db_arc;

import com.briravel.m2m.web.Programmes;

public class ProgrammesConversion {
    Programmes[] programmes;
    ProgrammesConversion(Programmes[] p) { this.programmes = p; }

    public Programmes[] getProgrammes() { return this.programmes; }
}
