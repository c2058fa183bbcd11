/*
 * Lets the user pick days of the month, 1 to 30, from a grid and returns the picks to the calling
 * activity. onCreate builds one unchecked Monthdata per day and hands the list to
 * Monthdataadpater, which toggles flags in that same list on taps. Tapping the confirm view
 * collects the checked days and puts them in a result intent under "monthdata" with result code
 * 1002. It then finishes. The "tag" extra read at start decides which class the result intent
 * names.
 */
package com.example.utx.monthdatechoose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.utx.R;
import com.example.utx.down.Newprojects;
import com.example.utx.other.Other;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择日期界面
 */
public class Monthdatachoose extends Activity implements View.OnClickListener{
    private GridView gridView;
    private List<Monthdata> arrayList;
    private String [] data = {"1","2","3","4","5","6","7","8","9","10",
            "11","12","13","14","15","16","17","18","19","20",
            "21","22","23","24","25","26","27","28","29","30"};
    Monthdataadpater monthdataadpater;
    private TextView textView;
    String tag;
    /**
     * Result code passed to setResult; the caller's result handler compares against it.
     */
    private int MONTH_CODE=1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // onClick calls equals on this value, so the launching intent needs the "tag" extra.
        tag = intent.getStringExtra("tag");
        setContentView(R.layout.monthdatachoose);
        gridView = (GridView) findViewById(R.id.monthdata);
        // Confirm view; its clicks are handled by onClick below.
        textView = (TextView) findViewById(R.id.monthdatashure);
        arrayList = new ArrayList<>();
        for (int i = 0;i < data.length; i++){
            Monthdata monthdata = new Monthdata();
            monthdata.setName(data[i]);
            String name = data[i];
            arrayList.add(monthdata);
            textView.setOnClickListener(this);
        }
        monthdataadpater = new Monthdataadpater(Monthdatachoose.this,arrayList);
        gridView.setAdapter(monthdataadpater);
    }

    @Override
    public void onClick(View v) {
        // The first pass only counts checked items so the array can be sized exactly. The second
        // pass fills it in ascending position order.
        int count = 0;
        for (int i = 0; i < monthdataadpater.getCount(); i++){
            if (arrayList.get(i).isIschecket()){
                count = count + 1;
            }
        }
        String[] str = new String[count];
        int j = 0;
        for (int i = 0; i < monthdataadpater.getCount(); i++){
            if (arrayList.get(i).isIschecket()){
                // The day number is position plus one. For example, checked positions 0 and 4 give
                // {"1", "5"}, and nothing checked gives an empty array.
                str[j] = Integer.toString(i+1);
                System.out.println(str[j]);
                j = j+1;
            }
        }
        // "1" makes Other the intent's component, and any other value makes it Newprojects.
        // setResult only hands the intent back to the caller and starts neither class.
        if (tag.equals("1")){
            Intent intent1 = new Intent(Monthdatachoose.this,Other.class);
            intent1.putExtra("monthdata",str);
            setResult(MONTH_CODE,intent1);
            finish();
        }else {
            Intent intent2 = new Intent(Monthdatachoose.this,Newprojects.class);
            intent2.putExtra("monthdata",str);
            setResult(MONTH_CODE,intent2);
            finish();
        }
        System.out.println("选中的月天数、、、、、、、、"+str.length);
    }
}
