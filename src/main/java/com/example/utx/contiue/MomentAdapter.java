/*
 * Binds a list of Moment posts to rows of a ListView. Each row shows the post's text, author, time
 * and like count, and a like icon that is red when maplist holds an entry whose Fkid matches the
 * post id. Tapping the icon posts user_id and fk_id to Comment/dianzan through the app-wide Volley
 * queue; a reply with status "1" turns the icon red and adds one to the shown count. The comment
 * button hands off to CommentFun.inputComment, and committing a comment calls notifyDataSetChanged
 * so the rows bind again and CommentFun.parseCommentList rebuilds each row's comments.
 */
package com.example.utx.contiue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.contiue.model.Continuemodel;
import com.example.utx.contiue.model.Moment;
import com.example.utx.contiue.model.User;
import com.example.utx.iconfont.IconView;
import com.example.utx.usermodel.Addlosemodel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class  MomentAdapter extends BaseAdapter {
    /**
     * Holds the row's child views, looked up once at inflation and stored as the row's tag, so
     * recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView name,time;
        LinearLayout mCommentList;
        View mBtnInput;
        TextView mContent;
        IconView praise;
        TextView praiseadd;
        int counter = 0;
    }

    User user;
    /**
     * The adapter keeps the caller's list reference, so getCount, getItem and each bind read
     * whatever the list holds at that moment.
     */
    private ArrayList<Moment> mList;
    private Context comContext;
    public static final int VIEW_HEADER = 0;
    public static final int VIEW_MOMENT = 1;
    private CustomTagHandler mTagHandler;
    private ListView listView;
    /**
     * A null maplist means no post counts as liked, so the icon stays white and every tap sends a
     * like request.
     */
    ArrayList<Continuemodel.Map> maplist;
    private String user_id;
    User users;
    public MomentAdapter(Context context, ArrayList<Moment> list, ListView listView,ArrayList<Continuemodel.Map> maplist,CustomTagHandler mtagHandler) {
        mList = list;
        comContext = context;
        mTagHandler = mtagHandler;
        this.listView = listView;
        this.maplist=maplist;
        // user_id is read once here and is an empty string when the "test" preferences have no
        // "user_id" key.
        user_id=comContext.getSharedPreferences("test", Context.MODE_PRIVATE).getString("user_id","");

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row 0 reports VIEW_HEADER and all other rows VIEW_MOMENT, and getViewTypeCount returns 2, so
     * ListView recycles the first row apart from the rest.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_HEADER : VIEW_MOMENT;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when ListView supplies no recycled view; otherwise the holder
        // is read from the tag set below.
        if(convertView == null) {
            convertView = View.inflate(comContext, R.layout.item_moment, null);

            ViewHolder newHolder = new ViewHolder();

            newHolder.name = (TextView)convertView.findViewById(R.id.content_name);
            newHolder.time = (TextView)convertView.findViewById(R.id.contemt_time);
            newHolder.mCommentList = (LinearLayout)convertView.findViewById(R.id.comment_list);
            newHolder.mBtnInput = convertView.findViewById(R.id.btn_input_comment);
            newHolder.mContent = (TextView)convertView.findViewById(R.id.content);
            newHolder.praise=(IconView)convertView.findViewById(R.id.praise);
            newHolder.praiseadd = (TextView)convertView.findViewById(R.id.praiseadd);

            convertView.setTag(newHolder);
        }

        ((ViewGroup)convertView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Every field is set again on each bind, because a recycled row still shows the values of
        // its previous post.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mContent.setText(mList.get(position).mContent);
        holder.name.setText(mList.get(position).contentuser);

        SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd HH:mm" );
        // time holds seconds as a decimal string and is multiplied by 1000 to get milliseconds, so
        // "90" becomes 90000 ms, formatted in the device's default zone; non-numeric text throws
        // NumberFormatException.
        String d = format.format(new Long(Long.parseLong(mList.get(position).time) * 1000));
        try {
            format.parse(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.time.setText(d);
        // The like count is shown as the server sent it, and the click handler later parses this
        // same text as an int.
        holder.praiseadd.setText(mList.get(position).dianzan);

        // The heart is red when any entry's Fkid equals this moment's id, and white otherwise.
        // With a null maplist the heart is white.
        holder.praise.setTextColor(Color.WHITE);
        if (maplist!=null) {
            int tag=0;
            for (int i=0;i<maplist.size();i++){
                if (mList.get(position).id.equals(maplist.get(i).getFkid())){
                    tag=1;
                }
            }
            if (tag==1){
                holder.praise.setTextColor(Color.RED);
            }else {
                holder.praise.setTextColor(Color.WHITE);
            }
        }
        // A new listener is set on every bind, so it captures this bind's position and holder
        // instead of those of a recycled row.
        holder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On this path no liked check is made, so repeated taps send repeated requests.
                if (maplist==null){
                    final String url = ApiUrls.baseUrl + "Comment/dianzan";
                    StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            System.out.println("??????????????????????????????????????????????"+ ResponseParser.parse(response));
                            //解析
                            Gson jsonCodec = new Gson();
                            Addlosemodel offwork_connect = jsonCodec.fromJson(ResponseParser.parse(response), Addlosemodel.class);
                            // Only status "1" changes the row; any other status leaves the icon
                            // and count as they are.
                            if (offwork_connect.getStatus().equals("1")){
                                holder.praise.setTextColor(Color.RED);
                                // The current text is parsed and incremented, so "5" becomes "6";
                                // non-numeric text throws NumberFormatException.
                                holder.praiseadd.setText(Integer.toString(Integer.parseInt(holder.praiseadd.getText().toString())+1));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or server error only a toast appears, and the icon and
                            // count stay unchanged.
                            Toast.makeText(comContext, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("user_id",user_id);
                            params.put("fk_id",mList.get(position).id);
                            return params;
                        }
                    };
                    // Volley delivers the response on the main thread, which lets the listener
                    // update the holder's views directly.
                    Myapplication.getRequestQueue().add(request);
                }else if (maplist!=null){
                    // This repeats the binding scan: tag becomes 1 when any maplist entry's Fkid
                    // equals this post's id, and then no request is sent.
                    int tag=0;
                    for (int i=0;i<maplist.size();i++){
                        if (mList.get(position).id.equals(maplist.get(i).getFkid())){
                            tag=1;
                        }
                    }
                    // This request is the same as the one above; it is sent only when the post was
                    // not found in maplist.
                    if (tag!=1){
                        final String url = ApiUrls.baseUrl + "Comment/dianzan";
                        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                System.out.println("??????????????????????????????????????????????"+ ResponseParser.parse(response));
                                //解析
                                Gson jsonCodec = new Gson();
                                Addlosemodel offwork_connect = jsonCodec.fromJson(ResponseParser.parse(response), Addlosemodel.class);
                                if (offwork_connect.getStatus().equals("1")){
                                    holder.praise.setTextColor(Color.RED);
                                    holder.praiseadd.setText(Integer.toString(Integer.parseInt(holder.praiseadd.getText().toString())+1));
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(comContext, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<>();
                                params.put("user_id",user_id);
                                params.put("fk_id",mList.get(position).id);
                                return params;
                            }
                        };
                        // maplist is not changed after a like, so a later bind colors the icon
                        // only from the list passed to the constructor.
                        Myapplication.getRequestQueue().add(request);
                    }

                }
            }
        });

        System.out.println("/////////////////////////////////1111111111");
        // This listener is also set again on each bind, so the comment is sent for the post now
        // shown in the row.
        holder.mBtnInput.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // The moment id is passed as the comment's target, together with the adapter's
                // user field and the tapped view.
                CommentFun.inputComment(comContext, listView, v,user,mList.get(position).id, new CommentFun.InputCommentListener(){

                    @Override
                    public void onCommitComment() {
                        // Refreshing the adapter makes ListView call getView for the visible rows
                        // again, and that rebuilds their comment lists.
                        MomentAdapter.this.notifyDataSetChanged();//ListView刷新显示评论
                    }});
            }});

        // The row's comment container is filled again from the post's comment data on every bind,
        // using the shared tag handler and the row's input button.
        CommentFun.parseCommentList(comContext, mList.get(position).mComment, holder.mCommentList, holder.mBtnInput, mTagHandler);

        System.out.println("/////////////////////////////////2222222222222222");
        return convertView;
    }


}
