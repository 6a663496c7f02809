/*
 * Attachment data for a post, holding picture strings, mentioned users, and source and repost ids.
 * The lists are typed as ArrayList rather than List, and the setters store the given reference.
 * sourceId and repostId are write-only here: they have setters but no getters.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicAttach implements Serializable {
    private ArrayList<String> pictures;
    private ArrayList<TopicAttach.LittleUser> mentionUsers;
    private int sourceId;
    private int repostId;

    public ArrayList<String> getPictures() {
        return pictures;
    }

    public ArrayList<TopicAttach.LittleUser> getMentionUsers() {
        return mentionUsers;
    }

    public void setPictures(ArrayList<String> pictures) {
        this.pictures = pictures;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setRepostId(int repostId) {
        this.repostId = repostId;
    }

    public void setMentionUsers(ArrayList<TopicAttach.LittleUser> mentionUsers) {
        this.mentionUsers = mentionUsers;
    }

    /**
     * LittleUser keeps only nickName and userId, which can both be set but not read back through
     * this class.
     */
    public static class LittleUser implements Serializable {
        private String nickName;
        private int userId;

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
