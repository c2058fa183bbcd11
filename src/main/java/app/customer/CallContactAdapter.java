/*
 * Adapts a caller-owned list of string maps into list-view rows, each row showing a contact's name
 * and number read from the "name" and "number" keys.
 */
package app.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.utx.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CallContactAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String,String>> items;

    public CallContactAdapter(Context context,ArrayList<HashMap<String,String>> items){
        this.context=context;
        this.items=items;
    }

    @Override
    public int getCount() {return items.size();}

    @Override
    public Object getItem(int position) {return items.get(position);}

    /**
     * The row id is just the position, so the same item gets a different id after the list is
     * reordered or shortened.
     */
    @Override
    public long getItemId(int position) {return position;}

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // A row is inflated only when no recycled view is offered; a recycled row keeps its old
        // text until both fields are set below, and a missing key sets null text, which shows as
        // empty.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.call_other,null);
        }
        HashMap<String,String> item=items.get(position);
        TextView peopelname=convertView.findViewById(R.id.peopelname);
        TextView phonenamber=convertView.findViewById(R.id.phonenamber);
        peopelname.setText(item.get("name"));
        phonenamber.setText(item.get("number"));
        return convertView;
    }
}
