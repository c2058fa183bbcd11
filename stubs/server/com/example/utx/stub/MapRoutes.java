/*
 * Map endpoints of the stand-in server: a GPS tracker's points (hard/hard_gps, hard/hard_gps_m), the live
 * positions of an event's participants (Main/coordinate, fed by Main/utxpelup), and the two AMap web calls
 * (v3/geocode/regeo, v3/assistant/inputtips) answered from a small built-in place table.
 * Tables: "gps" {et_hardid, gps_lat, gps_lng, gps_sertime}, "positions" {user_id, et_id, pl_lat, pl_lng, pl_time};
 * events come from MainRoutes' shared "events" table, user names from "users".
 */
package com.example.utx.stub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MapRoutes {

    /** Cities: name, province, lat, lng. */
    static final Object[][] CITIES = {
            {"北京市", "北京市", 39.9042, 116.4074},
            {"上海市", "上海市", 31.2304, 121.4737},
            {"天津市", "天津市", 39.3434, 117.3616},
            {"重庆市", "重庆市", 29.5630, 106.5516},
            {"广州市", "广东省", 23.1291, 113.2644},
            {"深圳市", "广东省", 22.5431, 114.0579},
            {"杭州市", "浙江省", 30.2741, 120.1551},
            {"南京市", "江苏省", 32.0603, 118.7969},
            {"武汉市", "湖北省", 30.5928, 114.3055},
            {"成都市", "四川省", 30.5728, 104.0668},
    };

    /** Named places: name, city, lat, lng. */
    static final Object[][] PLACES = {
            {"天安门广场", "北京市", 39.9087, 116.3975},
            {"北京西站", "北京市", 39.8949, 116.3220},
            {"北京南站", "北京市", 39.8652, 116.3786},
            {"首都国际机场", "北京市", 40.0799, 116.6031},
            {"外滩", "上海市", 31.2400, 121.4900},
            {"上海虹桥站", "上海市", 31.1942, 121.3197},
            {"东方明珠", "上海市", 31.2397, 121.4998},
            {"天津站", "天津市", 39.1365, 117.2108},
            {"解放碑", "重庆市", 29.5572, 106.5770},
            {"广州塔", "广州市", 23.1066, 113.3245},
            {"广州南站", "广州市", 22.9886, 113.2694},
            {"深圳北站", "深圳市", 22.6093, 114.0292},
            {"西湖", "杭州市", 30.2430, 120.1500},
            {"杭州东站", "杭州市", 30.2906, 120.2125},
            {"南京南站", "南京市", 31.9686, 118.7977},
            {"黄鹤楼", "武汉市", 30.5446, 114.3024},
            {"春熙路", "成都市", 30.6543, 104.0806},
    };

    /** Farther than this from every city centre, a point has no city. */
    static final double CITY_RADIUS_M = 150000;

    public static void register(final StubServer server) {
        final Store store = server.store;

        // the device's last position: bare -1 when it has none, else {"hard":[latest]}
        server.route("hard/hard_gps", form -> {
            List<Map<String, Object>> points = track(store, form.get("et_hardid"));
            if (points.isEmpty()) return "-1";
            return Store.json(Collections.singletonMap("hard", Collections.singletonList(points.get(points.size() - 1))));
        });

        // the device's points from startdate 00:00:00 to enddate 23:59:59 ("y-M-d"), oldest first; {"hard":[]} when none
        server.route("hard/hard_gps_m", form -> {
            Date from = day(form.get("startdate"));
            Date to = day(form.get("enddate"));
            List<Map<String, Object>> found = new ArrayList<>();
            if (from != null && to != null) {
                long end = to.getTime() + 24L * 3600 * 1000;
                for (Map<String, Object> p : track(store, form.get("et_hardid"))) {
                    long t = time((String) p.get("gps_sertime"));
                    if (t >= from.getTime() && t < end) found.add(p);
                }
            }
            return Store.json(Collections.singletonMap("hard", found));
        });

        // an event's place and the last reported position of each participant
        server.route("Main/coordinate", form -> {
            Map<String, Object> event = MainRoutes.event(store, form.get("et_id"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("et_name", event == null ? null : event.get("et_name"));
            reply.put("et_lng", event == null ? null : event.get("et_lng"));
            reply.put("et_lat", event == null ? null : event.get("et_lat"));
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> p : store.where("positions", "et_id", form.get("et_id"))) {
                Map<String, Object> u = new LinkedHashMap<>();
                Map<String, Object> user = store.first("users", "user_id", p.get("user_id"));
                u.put("user_name", user == null ? null : user.get("user_name"));
                u.put("pl_lat", p.get("pl_lat"));
                u.put("pl_lng", p.get("pl_lng"));
                users.add(u);
            }
            reply.put("user", users);
            return Store.json(reply);
        });

        // a participant's position on the way to an event: user_id/pl_etid/pl_lat/pl_lng, or the
        // walk screen's first report cd_userid/cd_etid/cd_lat/cd_lng; keeps the latest per user and event
        server.route("Main/utxpelup", form -> {
            boolean cd = !form.containsKey("pl_etid") && form.containsKey("cd_etid");
            String userId = form.get(cd ? "cd_userid" : "user_id");
            String etId = form.get(cd ? "cd_etid" : "pl_etid");
            String lat = form.get(cd ? "cd_lat" : "pl_lat");
            String lng = form.get(cd ? "cd_lng" : "pl_lng");
            if (etId == null || lat == null || lng == null) return "-1";
            reportPosition(store, userId, etId, lat, lng);
            return "1";
        });

        // AMap web: reverse geocode "location=lng,lat" to the province and city of the nearest city centre
        server.route("v3/geocode/regeo", form -> {
            // AMap's real regeo service needs a key parameter and resolves the point to a full
            // address, with formatted_address, district, street and more. This stub ignores the
            // key and fills only province and city. It takes them from the nearest of the ten
            // CITIES centres within CITY_RADIUS_M and gives empty strings farther out. For
            // example, location "116.40,39.91" is under 1 km from the 北京市 centre, so province and
            // city both come back as 北京市.
            Map<String, Object> reply = new LinkedHashMap<>();
            String[] ll = String.valueOf(form.get("location")).split(",");
            if (ll.length != 2) {
                reply.put("status", "0");
                reply.put("info", "INVALID_PARAMS");
                return Store.json(reply);
            }
            Object[] city = cityAt(Double.parseDouble(ll[1].trim()), Double.parseDouble(ll[0].trim()));
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("province", city == null ? "" : city[1]);
            address.put("city", city == null ? "" : city[0]);
            reply.put("status", "1");
            reply.put("info", "OK");
            reply.put("regeocode", Collections.singletonMap("addressComponent", address));
            return Store.json(reply);
        });

        // AMap web: input tips, the places whose name contains the keywords; those in city come first, and only
        // with citylimit=true are the others left out
        server.route("v3/assistant/inputtips", form -> {
            // AMap's real inputtips service also needs a key and searches all of AMap's place
            // data, returning extra fields such as id, adcode, address and typecode. This stub
            // ignores the key and matches the keywords only against the seventeen PLACES names.
            // Each tip carries just name, district (here only the city name) and location.
            String keywords = form.get("keywords") == null ? "" : form.get("keywords").trim();
            String city = form.get("city") == null ? "" : form.get("city").trim();
            List<Map<String, Object>> tips = new ArrayList<>();
            int inCityCount = 0;
            for (Object[] place : PLACES) {
                String name = (String) place[0];
                if (keywords.isEmpty() || !name.contains(keywords)) continue;
                boolean inCity = city.isEmpty() || place[1].equals(city) || ((String) place[1]).startsWith(city);
                if (!inCity && "true".equals(form.get("citylimit"))) continue;
                Map<String, Object> tip = new LinkedHashMap<>();
                tip.put("name", name);
                tip.put("district", place[1]);
                tip.put("location", place[3] + "," + place[2]);
                tips.add(inCity ? inCityCount++ : tips.size(), tip);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("status", "1");
            reply.put("info", "OK");
            reply.put("count", String.valueOf(tips.size()));
            reply.put("tips", tips);
            return Store.json(reply);
        });
    }

    /** Adds a point of a GPS tracker; gpsSertime "yyyy-MM-dd HH:mm:ss". */
    public static Map<String, Object> addGps(Store store, String hardId, double lat, double lng, String gpsSertime) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("et_hardid", hardId);
        p.put("gps_lat", String.valueOf(lat));
        p.put("gps_lng", String.valueOf(lng));
        p.put("gps_sertime", gpsSertime);
        synchronized (store) {
            store.table("gps").add(p);
        }
        return p;
    }

    /** Stores a participant's latest position for an event. */
    public static void reportPosition(Store store, Object userId, Object etId, String lat, String lng) {
        synchronized (store) {
            Map<String, Object> row = null;
            for (Map<String, Object> p : store.where("positions", "et_id", etId)) {
                if (String.valueOf(p.get("user_id")).equals(String.valueOf(userId))) row = p;
            }
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("user_id", String.valueOf(userId));
                row.put("et_id", String.valueOf(etId));
                store.table("positions").add(row);
            }
            row.put("pl_lat", lat);
            row.put("pl_lng", lng);
            row.put("pl_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        }
    }

    /** A device's points, oldest first. */
    static List<Map<String, Object>> track(Store store, Object hardId) {
        List<Map<String, Object>> points = store.where("gps", "et_hardid", hardId);
        points.sort(Comparator.comparingLong(p -> time((String) p.get("gps_sertime"))));
        return points;
    }

    /** The city (name, province, lat, lng) whose centre is nearest to the point, or null beyond CITY_RADIUS_M. */
    static Object[] cityAt(double lat, double lng) {
        Object[] best = null;
        double bestDistance = CITY_RADIUS_M;
        for (Object[] c : CITIES) {
            double d = distance(lat, lng, (Double) c[2], (Double) c[3]);
            if (d <= bestDistance) {
                best = c;
                bestDistance = d;
            }
        }
        return best;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double dLat = b - a, dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a) * Math.cos(b) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return Long.MIN_VALUE;
        }
    }

    private static Date day(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d", Locale.US);
            f.setLenient(false);
            return f.parse(text.trim());
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
