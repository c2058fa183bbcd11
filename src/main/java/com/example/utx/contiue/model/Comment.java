/*
 * Holds one comment's writer, text and optional receiver as public fields that CommentFun and
 * CustomTagHandler read and set directly.
 */
package com.example.utx.contiue.model;

/**
 * One comment under a moment: who wrote it, its text, and whom it answers (null for a comment on
 * the moment itself).
 */
public class Comment {

    public User mCommentator;
    public String mContent;
    public User mReceiver;

    public Comment(User mCommentator, String mContent, User mReceiver) {
        this.mCommentator = mCommentator;
        this.mContent = mContent;
        this.mReceiver = mReceiver;
    }
}
