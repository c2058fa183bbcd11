/*
 * Acts as the Html.TagHandler that Html.fromHtml calls for the custom tags in each comment line,
 * turning the text between a known opening and closing tag into a ClickableSpan. The opening call
 * only records where the text starts, in the shared mStart field; the closing call spans from
 * there to the current end. At click time the span reads the Comment stored as the widget's tag
 * and passes the matching users to the listener.
 */
package com.example.utx.contiue;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.example.utx.contiue.model.Comment;
import com.example.utx.contiue.model.User;

import org.xml.sax.XMLReader;

/**
 * Makes the parts of a comment line clickable: the text inside <commentator>, <receiver> and
 * <content> tags (as CommentFun writes them). The clicked TextView carries its Comment as tag.
 */
public class CustomTagHandler implements Html.TagHandler {

    public static final String TAG_COMMENTATOR = "commentator";
    public static final String TAG_RECEIVER = "receiver";
    public static final String TAG_CONTENT = "content";

    public interface OnCommentClickListener {
        void onReceiverClick(View view, User user);

        void onCommentatorClick(View view, User user);

        void onContentClick(View view, User user, User fromUser);
    }

    private final Context mContext;
    private final OnCommentClickListener mListener;
    private int mStart;

    public CustomTagHandler(Context context, OnCommentClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public void handleTag(boolean opening, final String tag, Editable output, XMLReader xmlReader) {
        // Unknown tags are ignored, and the match ignores case.
        if (!TAG_COMMENTATOR.equalsIgnoreCase(tag) && !TAG_RECEIVER.equalsIgnoreCase(tag)
                && !TAG_CONTENT.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            // One mStart serves all tags, so known tags must not nest: an inner opening tag would
            // move the start of the outer span.
            mStart = output.length();
            return;
        }
        // The anonymous span keeps the closing tag's name, which decides at click time which
        // callback runs. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge out of the span.
        output.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A missing listener, or a widget without a Comment tag, makes the click do
                // nothing.
                if (mListener == null || !(widget.getTag() instanceof Comment)) {
                    return;
                }
                Comment comment = (Comment) widget.getTag();
                if (TAG_COMMENTATOR.equalsIgnoreCase(tag)) {
                    mListener.onCommentatorClick(widget, comment.mCommentator);
                } else if (TAG_RECEIVER.equalsIgnoreCase(tag)) {
                    mListener.onReceiverClick(widget, comment.mReceiver);
                } else {
                    // A click on the text passes both the commentator and the receiver, which may
                    // be null.
                    mListener.onContentClick(widget, comment.mCommentator, comment.mReceiver);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // names keep the link colour, the comment text its own
                if (TAG_CONTENT.equalsIgnoreCase(tag)) {
                    ds.setUnderlineText(false);
                } else {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            }
        }, mStart, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
