/*
 * Displays the page given by the url and name intent extras in an in-app WebView, with a loading
 * bar and two back icons that both close the activity. iniu must run before loadUrl because it
 * assigns webView. Links to http or https stay in this WebView, while other schemes are passed to
 * the system as browsable view intents.
 */
package com.example.utx.publicsentiment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.utx.R;
import com.example.utx.iconfont.IconView;

public class PubliccsentimeWebview extends Activity{
	private String url;
	private WebView webView;
	private ProgressBar pg1;
	private IconView iconViewleft;
	private IconView iconView;
	private TextView textView;
	private String name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publiccsentime_webview);
		Intent intent=getIntent();
		url=intent.getStringExtra("url");
		name=intent.getStringExtra("name");
		System.out.println("url"+url);
		iniu();
		webView.loadUrl(url);
	}
	private void iniu() {
		textView=(TextView) findViewById(R.id.webview_name);
		iconViewleft=(IconView) findViewById(R.id.webview_left);
		iconView=(IconView) findViewById(R.id.webview_back);
		webView=(WebView) findViewById(R.id.publiccsentime_web);
		
		pg1=(ProgressBar) findViewById(R.id.progressBar1);
		textView.setText(name);
		iconViewleft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		iconView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {   
                // Returning false for a null URL lets the WebView handle it itself.
                if (url == null) return false;  
                
                try {   
                    // non-web schemes are handed to other apps
                    if(!url.startsWith("http://") && !url.startsWith("https://")) {   
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));   
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector stops the page's URL from naming a
                        // specific app component, so resolution goes only through browsable
                        // handlers.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);   
                        return true;   
                    }   
                } catch (Exception e) { 
                	
                    // If no app can handle the scheme or the URI is rejected, the load is still
                    // reported as handled, so the WebView does not try to show it.
                    return true;  
                }      
                view.loadUrl(url);   
                return true;   
            }
		});
		WebSettings webSettings=webView.getSettings();
        //启用JS
        webSettings.setJavaScriptEnabled(true);
        // JavaScript runs, but pages get no access to local files and file URLs get no
        // cross-origin access.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {   
                // At 100 the bar and the webview_back icon are hidden and webview_left is shown.
                // Earlier values show the bar with the current percentage.
                if (newProgress == 100) {   
                	pg1.setVisibility(View.GONE);
                	iconView.setVisibility(View.GONE);
        			iconViewleft.setVisibility(View.VISIBLE);
                } else {   
                	pg1.setVisibility(View.VISIBLE);
                	pg1.setProgress(newProgress); 
                }   
                
            }
        });
	}
	

	

	

}
