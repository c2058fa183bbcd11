/*
 * The stand-in server's in-memory data: named tables of rows, each row a map of the field names that the
 * app's Gson models read (so a row goes out as JSON unchanged), with an id counter per table.
 * Shared tables: "users" (the User model's fields), "events" (the fields Main/utxmain lists).
 */
package com.example.utx.stub;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public static final Gson GSON = new Gson();
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();

    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    public synchronized int nextId(String table) {
        int id = ids.containsKey(table) ? ids.get(table) + 1 : 1;
        ids.put(table, id);
        return id;
    }

    /** Adds a row with a fresh id under idField; returns the row. */
    public synchronized Map<String, Object> insert(String table, String idField, Map<String, Object> fields) {
        Map<String, Object> row = new LinkedHashMap<>(fields);
        row.put(idField, String.valueOf(nextId(table)));
        table(table).add(row);
        return row;
    }

    /** The rows whose field equals value (compared as text). */
    public synchronized List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) found.add(row);
        }
        return found;
    }

    public synchronized Map<String, Object> first(String table, String field, Object value) {
        List<Map<String, Object>> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public static String json(Object value) {
        return GSON.toJson(value);
    }
}
