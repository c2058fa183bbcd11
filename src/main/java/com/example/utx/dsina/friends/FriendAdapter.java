/*
 * Adds no behaviour of its own: it passes the context and row maps to FriendDeleteAdapter and
 * reuses that class unchanged.
 */
package com.example.utx.dsina.friends;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the yearly contact group: the same rows as the weekly list (np_name, np_phone, data,
 * id; the delete icon removes the member through Userzd/group_del).
 */
public class FriendAdapter extends FriendDeleteAdapter {

	public FriendAdapter(Context context,
			ArrayList<HashMap<String, String>> items) {
		super(context, items);
	}
}
