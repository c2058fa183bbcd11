/*
 * Adapts a list of string maps into list-view rows, each showing a model name, a detail line from
 * "xq" and an icon-font glyph from "icon_code".
 */
package app.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.utx.R;
import com.example.utx.iconfont.IconView;
import com.example.utx.textrun.AlwaysMarqueeTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ModelNameAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String,String>> items;

    public ModelNameAdapter(Context context,ArrayList<HashMap<String,String>> items){
        this.context=context;
        this.items=items;
    }

    @Override
    public int getCount() {return items.size();}

    @Override
    public Object getItem(int position) {return items.get(position);}

    /**
     * Ids equal positions, so they do not stay with an item when the list changes.
     */
    @Override
    public long getItemId(int position) {return position;}

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // Inflates findmodel_name only when no recycled row is given; otherwise the recycled row's
        // three views are overwritten below, so each must be set every time.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.findmodel_name,null);
        }
        HashMap<String,String> item=items.get(position);
        AlwaysMarqueeTextView model_name=convertView.findViewById(R.id.model_name);
        AlwaysMarqueeTextView model_names=convertView.findViewById(R.id.model_names);
        IconView model_position=(IconView) convertView.findViewById(R.id.model_position);
        model_name.setText(item.get("model_name"));
        model_names.setText(item.get("xq"));
        String iconCode = item.get("icon");
        // The glyph comes from "icon_code", not from iconCode above; a missing key gives null
        // text, which the view shows as empty.
        model_position.setText(item.get("icon_code"));
        return convertView;
    }
}
