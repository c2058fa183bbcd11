/*
 * Draws a moment's comments into a LinearLayout and takes a new one through a dialog.
 * parseCommentList turns each Comment into an HTML line with the commentator, receiver and content
 * tags, which the given CustomTagHandler makes clickable. It also stores the list on the input
 * button under R.id.comment_list. inputComment later reads that same list from the button, so
 * parseCommentList must run first. inputComment adds the new Comment to that list in place and
 * then calls the listener, drawing nothing itself.
 */
package com.example.utx.contiue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.utx.R;
import com.example.utx.contiue.model.Comment;
import com.example.utx.contiue.model.User;
import com.example.utx.setting.MomentListFragment;

import java.util.ArrayList;

/**
 * Draws a moment's comments into its comment_list and takes a new comment from the user.
 * parseCommentList leaves the moment's comment list on the input button, where inputComment adds
 * the new comment (written by MomentListFragment.currentUser, under the moment's id).
 */
public class CommentFun {

    public interface InputCommentListener {
        void onCommitComment();
    }

    public static void parseCommentList(Context context, ArrayList<Comment> mCommentList, LinearLayout commentList,
                                        android.view.View btnInput, CustomTagHandler tagHandler) {
        if (btnInput != null) {
            // The tag is stored before the null check, so a moment with no list leaves null here
            // and a later inputComment adds nothing.
            btnInput.setTag(R.id.comment_list, mCommentList);
        }
        // Old rows are removed first, so redrawing with the same list does not duplicate rows.
        commentList.removeAllViews();
        if (mCommentList == null) {
            return;
        }
        for (Comment comment : mCommentList) {
            // htmlEncode keeps names and content containing < or & from being read as markup, so
            // only the three custom tags reach the handler.
            String line = "<" + CustomTagHandler.TAG_COMMENTATOR + ">" + TextUtils.htmlEncode(name(comment.mCommentator))
                    + "</" + CustomTagHandler.TAG_COMMENTATOR + ">";
            if (comment.mReceiver != null) {
                line += " \u2192 <" + CustomTagHandler.TAG_RECEIVER + ">" + TextUtils.htmlEncode(name(comment.mReceiver))
                        + "</" + CustomTagHandler.TAG_RECEIVER + ">";
            }
            // String.valueOf turns null content into the text null.
            line += ": <" + CustomTagHandler.TAG_CONTENT + ">" + TextUtils.htmlEncode(String.valueOf(comment.mContent))
                    + "</" + CustomTagHandler.TAG_CONTENT + ">";
            TextView textView = new TextView(context);
            // The span's click reads this tag to find which comment was tapped.
            textView.setTag(comment);
            textView.setText(Html.fromHtml(line, null, tagHandler));
            // Without a LinkMovementMethod, the ClickableSpans ignore taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            commentList.addView(textView);
        }
    }

    @SuppressWarnings("unchecked")
    public static void inputComment(final Context context, ListView listView, final android.view.View btnComment,
                                    final User receiver, final String momentId, final InputCommentListener listener) {
        // This is the same list object that parseCommentList stored, so the add below changes the
        // list the caller holds.
        final ArrayList<Comment> commentList = (ArrayList<Comment>) btnComment.getTag(R.id.comment_list);
        final EditText input = new EditText(context);
        if (receiver != null) {
            input.setHint(receiver.mName);
        }
        new AlertDialog.Builder(context)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = input.getText().toString().trim();
                        // Blank input (after trimming), or a moment with no list, closes the
                        // dialog with no change.
                        if (content.isEmpty() || commentList == null) {
                            return;
                        }
                        User me = MomentListFragment.currentUser;
                        // With no current user, the author gets id 0 and an empty name.
                        User author = new User(me == null ? 0 : me.mId, me == null ? "" : me.mName, momentId, null);
                        commentList.add(new Comment(author, content, receiver));
                        if (listener != null) {
                            listener.onCommitComment();
                        }
                    }
                })
                .show();
    }

    private static String name(User user) {
        return user == null || user.mName == null ? "" : user.mName;
    }
}
