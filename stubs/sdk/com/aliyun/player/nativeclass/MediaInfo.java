package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Aliyun player SDK: a video's tracks (the stand-in reads none). */
public class MediaInfo {
    private final List<TrackInfo> tracks = new ArrayList<>();

    public List<TrackInfo> getTrackInfos() {
        return tracks;
    }
}
