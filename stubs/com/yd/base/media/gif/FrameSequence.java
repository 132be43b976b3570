// Stand-in for the native GIF decoder library: decodes with the platform's Movie.
package com.yd.base.media.gif;

import android.graphics.Movie;

public class FrameSequence {
    final Movie movie;

    private FrameSequence(Movie movie) {
        this.movie = movie;
    }

    public static FrameSequence decodeByteArray(byte[] data) {
        Movie movie = Movie.decodeByteArray(data, 0, data.length);
        if (movie == null) throw new IllegalArgumentException("not a GIF");
        return new FrameSequence(movie);
    }
}
