/*
 * Lists the player choices for full-screen video, plus a state for when it cannot be played.
 */
package com.briravel.m2m.enums;

public enum FullScreenVideoState {
    VLC,
    EXO,
    IJK_PLAYER,
    CANT_PLAY,
    VISUAL_ON_PLAYER
}
