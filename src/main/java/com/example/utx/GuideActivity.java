/*
 * Shows a five-page swipeable guide, then moves on to Loginsactivity. onCreate inflates the page
 * views once and keeps them in the pages list; the inner PagerAdapter adds and removes those same
 * view instances as the ViewPager asks. Each time the adapter builds a page it queues a POST
 * request, and the response fills image views on pages 0 to 3 from a parsed Imagemodel. The guide
 * ends either through the close button on page index 3 or when page index 4 is selected. Both
 * paths call saveGuideFlag before starting Loginsactivity and finishing this activity.
 */
package com.example.utx;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.usermodel.Imagemodel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GuideActivity extends Activity {


    /**
     * The order of the adds in onCreate fixes each page's index, and the adapter and page listener
     * depend on indices 0 to 4.
     */
    private ArrayList<View> pages;
    private ViewGroup indicatorGroup;
    private ViewPager guidePager;
    private ImageView pageIndicator;
    private ViewGroup rootView;
    private ImageView loginImage;
    /**
     * Shared by every queued request; each response overwrites it, so the last one to arrive wins.
     */
    Imagemodel imageModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        pages = new ArrayList<View>();
        // Index order is page1, page3, page4, page2, page5, so viewpager_page2 sits at index 3,
        // where the close button is looked up.
        pages.add(layoutInflater.inflate(R.layout.viewpager_page1, null));
        pages.add(layoutInflater.inflate(R.layout.viewpager_page3, null));
        pages.add(layoutInflater.inflate(R.layout.viewpager_page4, null));
        pages.add(layoutInflater.inflate(R.layout.viewpager_page2, null));
        pages.add(layoutInflater.inflate(R.layout.viewpager_page5, null));
        loginImage = (ImageView) findViewById(R.id.login_image);
        // Inflated with no parent; indicatorGroup and guidePager are found inside this tree, which
        // becomes the content view below.
        rootView = (ViewGroup) layoutInflater.inflate(R.layout.activity_guide, null);
        indicatorGroup = (ViewGroup) rootView.findViewById(R.id.viewGroup);
        guidePager = (ViewPager) rootView.findViewById(R.id.guidePages);
        // Runs pages.size() - 1 = 4 times for five pages; each pass replaces the field, so it ends
        // up holding the last image view created.
        for (int i = 0; i < pages.size() - 1; i++) {
            pageIndicator = new ImageView(GuideActivity.this);

            pageIndicator.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            pageIndicator.setPadding(20, 0, 20, 0);


        }
        setContentView(rootView);

        // Set after setContentView, so the pager is already attached when it first asks the
        // adapter for pages.
        guidePager.setAdapter(new GuidePagerAdapter());
        guidePager.setOnPageChangeListener(new GuidePageChangeListener());
    }

    /**
     * Kept in a field so instantiateItem can attach the same listener each time page index 3 is
     * built.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveGuideFlag();
            Intent intent = new Intent();
            intent.setClass(GuideActivity.this, Loginsactivity.class);
            GuideActivity.this.startActivity(intent);
            GuideActivity.this.finish();
        }

    };

    /**
     * Uses the page views themselves as the pager's item keys, so isViewFromObject only needs an
     * identity check.
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Removes the view from the pager but leaves it in pages, so instantiateItem can add the
         * same instance again later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        /**
         * Queues a new network request every time a page is built, so scrolling back to a page
         * repeats the request. The callback fills that page's image view.
         */
        @Override
        public Object instantiateItem(final  View container,final   int position) {
            String url = ApiUrls.indexBaseUrl + "image/utx_image";
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            handleImageData(s);
                        }
                        public void handleImageData(String data) {
                            Gson codec = new Gson();
                            // Only the list from getTitle is read below; each entry's getImg
                            // supplies an image URL.
                            imageModel = codec.fromJson(ResponseParser.decode(data), Imagemodel.class);
                            System.out.println(ResponseParser.decode(data));

                            // Empty URIs and failed loads both show loginlose, and the result is
                            // cached in memory and on disk.
                            DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .showImageForEmptyUri(R.drawable.loginlose)
                                    .showImageOnFail(R.drawable.loginlose).cacheInMemory(true)
                                    .cacheOnDisk(true).build();
                            // Runs later, when the page may already be destroyed (removed from the
                            // pager), so the ImageView is looked up in the page view itself.
                            if (position == 0){
                                ImageView imageView = (ImageView) pages.get(position).findViewById(R.id.login_image);
                            System.out.println("/////////////////imageloder/////////////" + imageModel.getTitle());
                                // Either branch gives the same result: page 0 always shows the
                                // bundled l1 drawable after compressBitmap, and never uses a URL
                                // from the list.
                                if (imageModel.getTitle().size() == 0) {
                                    Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.l1)).getBitmap();
                                    imageView.setImageBitmap(compressBitmap(bitmap));
                                }else {
                                    Bitmap bitmap  = ((BitmapDrawable) getResources().getDrawable(R.drawable.l1)).getBitmap();
                                    imageView.setImageBitmap(compressBitmap(bitmap));
                                }
                            }
                            if (position == 1){
                               ImageView imageView = (ImageView) pages.get(position).findViewById(R.id.login_image1);
                                if (imageModel.getTitle().size() <= position) {
                                } else
                                {
                                    // Indexes the list by position, so it needs at least
                                    // position+1 entries. A shorter list leaves the layout's own
                                    // image.
                                    ImageLoader.getInstance().displayImage(imageModel.getTitle().get(1).getImg(), imageView, options);}
                            }
                            if (position == 2){
                                // Same rule as page 1: index 2 needs at least three list entries,
                                // otherwise the layout's own image stays.
                                ImageView imageView = (ImageView) pages.get(position).findViewById(R.id.login_image2);
                                if (imageModel.getTitle().size() <= position) {
                                } else
                                {
                                    ImageLoader.getInstance().displayImage(imageModel.getTitle().get(2).getImg(), imageView, options);}
                            }
                            if (position == 3){
                                ImageView imageView = (ImageView) pages.get(position).findViewById(R.id.login_image3);
                                if (imageModel.getTitle().size() <= position) {
                                } else
                                {
                                    ImageLoader.getInstance().displayImage(imageModel.getTitle().get(3).getImg(), imageView, options);}
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    return params;
                }
            };
            // The view is added after the request is queued; the listener runs later and finds the
            // view through pages, not through the pager.
            Myapplication.getRequestQueue().add(stringRequest);
            ViewPager viewPager = ((ViewPager) container);
            viewPager.addView(pages.get(position));

            // container.findViewById searches the whole pager, so the addView above must come
            // first for page index 3's button to be found.
            if (position == 3) {
                Button closeBtn = (Button)container. findViewById(R.id.btn_close_guide);
                closeBtn.setOnClickListener(closeClickListener);
            }
            // The returned view is the key that isViewFromObject later compares against.
            return pages.get(position);
        }


        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager keeps no adapter state across recreation.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }


    /**
     * Re-encodes as JPEG and decodes with a sample size aimed at about 480x800. Example: 1440x900
     * is landscape and wider than 480, so be = (int)(1440/480) = 3, giving about 480x300. A
     * 720x1280 portrait gives (int)(1280/800) = 1, so the image keeps its full size. A square
     * image takes neither branch, so be stays 1.
     */
    private static Bitmap compressBitmap(Bitmap bitmap) {
        //首先进行质量压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //图片大于1M更改压缩比
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        //进行高比相关的压缩效应
        ByteArrayInputStream isBitmap = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //只读取边缘尺寸
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this fills only outWidth and outHeight; the returned bitmap
        // is not used.
        Bitmap bitmaps = BitmapFactory.decodeStream(isBitmap, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        //用480x800的规格大小
        float hh = 800;
        float ww = 480;
        //缩放比，使用整数
        int be = 1;
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        // Guards against a zero sample size, although the branches above only divide values larger
        // than the targets.
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;
        //重新读入图片
        isBitmap = new ByteArrayInputStream(baos.toByteArray());
        bitmaps = BitmapFactory.decodeStream(isBitmap, null, newOpts);
        return bitmaps;
    }


    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Reaching index 4 (viewpager_page5) ends the guide the same way the close button does, so
         * that page is only seen briefly.
         */
        @Override
        public void onPageSelected(int positon) {
            if (positon == 4) {
                saveGuideFlag();
                Intent intent = new Intent();
                intent.setClass(GuideActivity.this, Loginsactivity.class);
                GuideActivity.this.startActivity(intent);
                GuideActivity.this.finish();
            }
        }
    }

    /**
     * Stores the string "false" under "guide_activity" in the private "my_pref" file. commit
     * writes synchronously, so the value is saved before Loginsactivity starts.
     */
    private void saveGuideFlag() {
        SharedPreferences sharedPreferences = getSharedPreferences("my_pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("guide_activity", "false");
        editor.commit();
    }

}
