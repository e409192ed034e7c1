/*
 * Holds the series list as plain getter/setter beans. MovieBean wraps a list of MovieListBean.
 * Each MovieListBean carries one movie's id, display text, access flags and video source. The
 * fields use snake_case names, and the accessors are built on those names as they stand, so they
 * read as getCloud_id or isIs_can_watch.
 */
package com.example.movie.movie.data;

import java.util.List;

/**
 * The series list of /v2/film/video/series: its items, each a movie of the cinema.
 */
public class MovieBean {

    /**
     * Stays null until setList runs, so reading getList before then gives null rather than an
     * empty list.
     */
    private List<MovieListBean> list;

    /**
     * Hands back the stored list itself, so changes made through it show in this bean.
     */
    public List<MovieListBean> getList() {
        return list;
    }

    public void setList(List<MovieListBean> list) {
        this.list = list;
    }

    /**
     * One movie: whether the member may watch it and has watched it, and where its video is
     * (source 1 carries its own video_url; other sources are looked up by id).
     */
    public static class MovieListBean {
        /**
         * The int and boolean fields read 0 or false until they are set, so an unset vip, status,
         * source or is_new reads as 0.
         */
        private int id;
        private String name;
        private String cover;
        private boolean is_can_watch;
        private boolean is_watch;
        private String cloud_id;
        private String desc;
        private String series;
        private String theme;
        private String level;
        private int vip;
        private int status;
        private int source;
        private int is_new;
        private String video_url;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        /**
         * The boolean getters add an is prefix to a field name that already starts with is. Under
         * the JavaBeans convention these map to properties named is_can_watch and is_watch.
         */
        public boolean isIs_can_watch() { return is_can_watch; }
        public void setIs_can_watch(boolean is_can_watch) { this.is_can_watch = is_can_watch; }
        public boolean isIs_watch() { return is_watch; }
        public void setIs_watch(boolean is_watch) { this.is_watch = is_watch; }
        public String getCloud_id() { return cloud_id; }
        public void setCloud_id(String cloud_id) { this.cloud_id = cloud_id; }
        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
        public String getSeries() { return series; }
        public void setSeries(String series) { this.series = series; }
        public String getTheme() { return theme; }
        public void setTheme(String theme) { this.theme = theme; }
        public String getLevel() { return level; }
        public void setLevel(String level) { this.level = level; }
        public int getVip() { return vip; }
        public void setVip(int vip) { this.vip = vip; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        /**
         * The value is returned as set. The bean does not derive anything from it.
         */
        public int getSource() { return source; }
        public void setSource(int source) { this.source = source; }
        public int getIs_new() { return is_new; }
        public void setIs_new(int is_new) { this.is_new = is_new; }
        /**
         * Returns whatever was set, whatever the source. Nothing here links video_url to source.
         */
        public String getVideo_url() { return video_url; }
        public void setVideo_url(String video_url) { this.video_url = video_url; }
    }
}
