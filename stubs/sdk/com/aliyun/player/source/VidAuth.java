package com.aliyun.player.source;

import java.util.List;

/** Stand-in for the Aliyun player SDK: a VOD source by video id and play auth. */
public class VidAuth {
    private String vid;
    private String playAuth;
    private String region;
    private List<Definition> definitions;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setDefinition(List<Definition> definitions) {
        this.definitions = definitions;
    }
}
