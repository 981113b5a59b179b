/*
 * Plain data holder with getters only, image being the one exception. replies and parent reuse
 * this same class, so one type describes both a feed post with its replies and a chat message
 * quoting another.
 */
package com.ixvatro.live.bean;

import java.util.List;

/**
 * One entry of a live room: a host's post in the feed (userName, medias, replies) or a message of
 * the chat room (username, userOpenId, parent), filled by Gson from the room's pages.
 */
public class LiveRoomData {
    private String id;
    // 直播间发布者
    private String userName;
    // 聊天室发言人
    private String username;
    private String userIcon;
    // host 主持人, guest 嘉宾
    private String userType;
    private String userOpenId;
    private String date;
    private String content;
    private String image;
    private List<String> imageUrls;
    /**
     * A primitive boolean, so an entry that lacks the field reads as false.
     */
    private boolean isTop;
    /**
     * Nested entries of this same class, each of which can carry further replies of its own.
     */
    private List<LiveRoomData> replies;
    // 被回复的消息
    private LiveRoomData parent;
    private MediasBean medias;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUsername() {
        return username;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    /**
     * The only setter. image can be replaced after parsing, while every other field keeps what was
     * read in.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public boolean isTop() {
        return isTop;
    }

    public List<LiveRoomData> getReplies() {
        return replies;
    }

    public LiveRoomData getParent() {
        return parent;
    }

    public MediasBean getMedias() {
        return medias;
    }

    /**
     * The entry's attachment: type audio or video, its url and length (times), and for a video
     * its cover and size in bytes.
     */
    public static class MediasBean {
        private String type;
        private String url;
        /**
         * Duration is kept as text, not as a number.
         */
        private String times;
        private String coverImg;
        /**
         * A primitive long, so it stays 0 when the source gives no size.
         */
        private long size;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getTimes() {
            return times;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public long getSize() {
            return size;
        }
    }
}
