/*
 * Groups an id, Long duration, name, Info details, programid and Programmes array into one
 * immutable record.
 */
package com.briravel.m2m.web

data class MostWatched (val id          : Int,
                        val duration    : Long,
                        val name        : String,
                        val info        : Info,
                        val programid   : String,
                        val programmes  : Array<Programmes>
)
