package com.example.utx.addpeople;

import com.example.utx.dsina.MainActivitypeoples;

/**
 * The contact picker the event screens and the contact groups start for result (request code
 * of the caller, extra tag). It is the phone-contact multi-picker MainActivitypeoples under the
 * name the callers use: result code 1101, extra listData = JSON array of {"np_name","np_phone"}.
 */
public class ActivityAddFriends extends MainActivitypeoples {
}
