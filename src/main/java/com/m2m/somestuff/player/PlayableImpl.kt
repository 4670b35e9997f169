/*
 * Builder that creates a Playable by name. Only "DefaultPlayer" is recognized; for any other name,
 * build() throws because player stays uninitialized.
 */
package com.m2m.somestuff.player

import android.content.Context
import com.briravel.m2m.player.DefaultPlayer
import com.briravel.m2m.player.Playable

class PlayableImpl {
    class Builder {
        lateinit var player: Playable

        fun choosePlayer(c: Context, name: String): Builder {
            when (name) {
                "DefaultPlayer" -> player = DefaultPlayer(c)
            }
            return this
        }

        fun build() = player
    }
}
