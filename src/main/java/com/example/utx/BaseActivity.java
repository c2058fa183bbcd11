package com.example.utx;

import android.app.Activity;

/**
 * Base of the new-event screen (down/Newprojects), which uses only plain Activity members.
 */
public class BaseActivity extends Activity {
}
