/*
 * Carries one ResponseNum holding three int counts: interactNum, commentNum and likeNum. Each is
 * stored separately, so interactNum is not computed here from the other two.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseInteractRead extends ResponseStatus implements Serializable {
    private ResponseInteractRead.ResponseNum data;

    public ResponseInteractRead.ResponseNum getData() {
        return data;
    }

    public static class ResponseNum implements Serializable {
        private int interactNum;
        private int commentNum;
        private int likeNum;

        public int getInteractNum() {
            return interactNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getLikeNum() {
            return likeNum;
        }
    }
}
