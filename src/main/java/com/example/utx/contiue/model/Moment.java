/*
 * Holds one post: its content, time, posting user, the dz value stored in dianzan, its id and its
 * list of comments.
 */
package com.example.utx.contiue.model;

import java.util.ArrayList;

public class Moment {

    public ArrayList<Comment> mComment;
    public String mContent, time,contentuser,dianzan,id;
    public Moment(String mContent,String time,String contentuser,String dz,String id,ArrayList<Comment> mComment) {
        this.mComment = mComment;
        this.mContent = mContent;
        this.time = time;
        this.contentuser= contentuser;
        this.dianzan= dz;
        this.id= id;
    }
}
