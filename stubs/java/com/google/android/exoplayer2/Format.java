package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.5's Format (no served ExoPlayer has the 2.5 API the app is written
 * against): what a playlist says about a track; unknown values are {@link #NO_VALUE} or null.
 */
public final class Format {

    public static final int NO_VALUE = -1;

    public final int bitrate;
    public final String codecs;
    public final String containerMimeType;
    public final String sampleMimeType = null;
    public final int maxInputSize = NO_VALUE;
    public final int width;
    public final int height;
    public final float frameRate = NO_VALUE;
    public final float pixelWidthHeightRatio = 1f;
    public final int channelCount = NO_VALUE;
    public final int encoderDelay = 0;
    public final int encoderPadding = 0;

    public Format(String containerMimeType, String codecs, int bitrate, int width, int height) {
        this.containerMimeType = containerMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "Format(" + containerMimeType + ", " + codecs + ", " + bitrate + ", [" + width + ", "
                + height + "])";
    }
}
