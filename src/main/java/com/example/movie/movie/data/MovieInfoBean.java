package com.example.movie.movie.data;

/**
 * The answer of /v2/film/video/video-url: the address of one movie's video.
 */
public class MovieInfoBean {

    private String video_url;

    public String getVideo_url() {
        return video_url;
    }
}
