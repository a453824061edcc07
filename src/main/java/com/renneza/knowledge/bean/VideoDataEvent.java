package com.renneza.knowledge.bean;

/**
 * EventBus event from the course catalogue: play this chapter, with the course cover as the
 * player's thumbnail.
 */
public class VideoDataEvent {

    private String imageUrl;
    private String videoUrl;
    private String title;

    public VideoDataEvent(String imageUrl, String videoUrl, String title) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }
}
