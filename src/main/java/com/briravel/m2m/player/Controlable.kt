package com.briravel.m2m.player

/**
 * {@code Controlable} is an extended {@link Playable} interface.
 */
interface Controlable : Playable {
}
