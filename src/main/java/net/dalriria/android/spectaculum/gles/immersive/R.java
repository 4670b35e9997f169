package net.dalriria.android.spectaculum.gles.immersive;

public final class R {
}
