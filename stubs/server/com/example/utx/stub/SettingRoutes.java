/*
 * Stand-in endpoints of the settings area: the profile (the blank path index.php/Home/ that setting.Myactivity
 * posts to), feedback (User/userfk), moments with likes and comments (Comment/index, Comment/dianzan), the
 * category screen (Main/utxmenu, relation/eventtype_add, relation/eventtype; renaming is MainRoutes'
 * relation/eventtype_up), template applications (main/model_title, main/modelinsert, Main/model_list,
 * main/modelupdate) and their icons (getIcon), and the recharge orders with their pay calls
 * (order/get_user_order, order/del_order, Alipay/pay, Wxpay/pay).
 *
 * Tables: "feedback" {id, userid, contact, content}; "moments" {id, user_id, content, datetime (epoch seconds),
 * dianzan}; "comments" {c_id, c_fkid (the moment), c_userid, c_content, c_pid (the comment answered, "" for none)};
 * "likes" {user_id, fkid}; MainRoutes' "categories" {id, typename, user_id}; "applications" {ec_id, ec_name,
 * ec_status, shuoming, ec_userid, ec_icon, ec_shenhe ("2" under review, "1" passed, "-1" failed), ec_content
 * (the review's reason), children [{ne_name}]}; "icons" {icon_id, icon_code}; "orders" {id, order_id, user_id,
 * shop_num, createtime (yyyy-MM-dd HH:mm:ss), timeout_express, total_amount, order_type ("1" Alipay), status
 * ("1" paid)}. Nothing in the app makes moments or orders: tests add them with addMoment / addOrder. The pay
 * calls only hand out the order for the pay SDK; no payment happens here, so orders stay unpaid.
 */
package com.example.utx.stub;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettingRoutes {

    /** The event fields an application can ask for, with the labels main/model_title gives them. */
    static final String[][] FORM = {{"et_name", "名称"}, {"et_time", "时间"}, {"et_frequency", "频率"},
            {"et_pl_remind", "提前提醒"}, {"et_address", "地址"}, {"et_content", "内容"}, {"et_bank", "银行"},
            {"et_hardid", "设备"}, {"et_lat", "纬度"}, {"et_lng", "经度"}};

    public static void register(final StubServer server) {
        final Store store = server.store;

        // the profile: {"user":{...the users row...}}; bare -1 for an unknown user
        if (server.endpoint("") == null) {
            server.route("", form -> {
                Map<String, Object> u = MainRoutes.user(store, form.get("user_id"));
                return u == null ? "-1" : Store.json(Collections.singletonMap("user", u));
            });
        }

        // feedback: bare 1 stored; 0 without content or contact
        server.route("User/userfk", form -> {
            if (isEmpty(form.get("content")) || isEmpty(form.get("contact"))) return "0";
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userid", form.get("userid"));
            row.put("contact", form.get("contact"));
            row.put("content", form.get("content"));
            store.insert("feedback", "id", row);
            return "1";
        });

        // moments, newest first, each with its comments (replies under children), and the user's likes as map
        server.route("Comment/index", form -> {
            List<Map<String, Object>> data = new ArrayList<>();
            List<Map<String, Object>> moments = new ArrayList<>(store.table("moments"));
            Collections.reverse(moments);
            for (Map<String, Object> m : moments) {
                Map<String, Object> d = new LinkedHashMap<>(m);
                List<Map<String, Object>> comments = new ArrayList<>();
                for (Map<String, Object> c : store.where("comments", "c_fkid", m.get("id"))) {
                    if (!isEmpty((String) c.get("c_pid"))) continue;
                    Map<String, Object> cc = new LinkedHashMap<>(c);
                    List<Map<String, Object>> children = store.where("comments", "c_pid", c.get("c_id"));
                    if (!children.isEmpty()) cc.put("children", children);
                    comments.add(cc);
                }
                if (!comments.isEmpty()) d.put("comment", comments);
                data.add(d);
            }
            List<Map<String, Object>> map = new ArrayList<>();
            for (Map<String, Object> l : store.where("likes", "user_id", form.get("user_id"))) {
                map.add(Collections.<String, Object>singletonMap("fkid", l.get("fkid")));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("data", data);
            out.put("map", map);
            return Store.json(out);
        });

        // like a moment once: {"status":"1"} counted, {"status":"0"} already liked or no such moment
        server.route("Comment/dianzan", form -> {
            Map<String, Object> m = store.first("moments", "id", form.get("fk_id"));
            boolean liked = false;
            for (Map<String, Object> l : store.where("likes", "user_id", form.get("user_id"))) {
                if (String.valueOf(l.get("fkid")).equals(form.get("fk_id"))) liked = true;
            }
            if (m == null || liked) return status("0");
            Map<String, Object> like = new LinkedHashMap<>();
            like.put("user_id", form.get("user_id"));
            like.put("fkid", form.get("fk_id"));
            store.table("likes").add(like);
            m.put("dianzan", String.valueOf(Integer.parseInt(String.valueOf(m.get("dianzan"))) + 1));
            return status("1");
        });

        // the user's categories: bare -1 when none, else {"type":[{id,typename}]} (the rows Main/appmenu lists)
        server.route("Main/utxmenu", form -> {
            List<Map<String, Object>> type = new ArrayList<>();
            for (Map<String, Object> c : store.where("categories", "user_id", form.get("user_id"))) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("id", c.get("id"));
                t.put("typename", c.get("typename"));
                type.add(t);
            }
            return type.isEmpty() ? "-1" : Store.json(Collections.singletonMap("type", type));
        });
        // add a category: bare 1; 0 when the user has one of that name already
        server.route("relation/eventtype_add", form -> {
            for (Map<String, Object> c : store.where("categories", "user_id", form.get("userid"))) {
                if (String.valueOf(c.get("typename")).equals(form.get("typename"))) return "0";
            }
            MainRoutes.addCategory(store, form.get("userid"), form.get("typename"));
            return "1";
        });
        // delete a category: bare 1; 0 no such category
        server.route("relation/eventtype", form -> {
            synchronized (store) {
                return store.table("categories").remove(store.first("categories", "id", form.get("type_id")))
                        ? "1" : "0";
            }
        });

        // the fields a template can have: {"form":[{"Field":..,"Comment":..}]}
        server.route("main/model_title", form -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String[] f : FORM) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("Field", f[0]);
                r.put("Comment", f[1]);
                rows.add(r);
            }
            return Store.json(Collections.singletonMap("form", rows));
        });
        // apply for a template: it waits for review (ec_shenhe "2")
        server.route("main/modelinsert", form -> {
            List<Map<String, Object>> children = fields(form.get("ne_name"));
            if (isEmpty(form.get("ec_name")) || children == null) return result("error", "ec_name, ne_name");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ec_name", form.get("ec_name"));
            row.put("ec_status", form.get("ec_status"));
            row.put("shuoming", form.get("shuoming"));
            row.put("ec_userid", form.get("ec_userid"));
            row.put("ec_icon", form.get("ec_icon"));
            row.put("ec_shenhe", "2");
            row.put("ec_content", "");
            row.put("children", children);
            store.insert("applications", "ec_id", row);
            return result("success", "");
        });
        // the user's applications (one with ec_id): {"status":"success","info":[...]}, or error with a text info
        server.route("Main/model_list", form -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : store.where("applications", "ec_userid", form.get("user_id"))) {
                if (form.get("ec_id") == null || String.valueOf(a.get("ec_id")).equals(form.get("ec_id"))) rows.add(a);
            }
            if (rows.isEmpty()) return result("error", "");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("status", "success");
            out.put("info", rows);
            return Store.json(out);
        });
        // resubmit an application after a failed review: changed as sent, back under review
        server.route("main/modelupdate", form -> {
            Map<String, Object> a = store.first("applications", "ec_id", form.get("ec_id"));
            List<Map<String, Object>> children = fields(form.get("ne_name"));
            if (a == null || children == null || isEmpty(form.get("ec_name"))) return result("error", "ec_id, ne_name");
            a.put("ec_name", form.get("ec_name"));
            a.put("ec_status", form.get("ec_status"));
            a.put("shuoming", form.get("shuoming"));
            a.put("children", children);
            a.put("ec_shenhe", "2");
            a.put("ec_content", "");
            return result("success", "");
        });
        // the icon glyphs an application can use: {"allcon":[{icon_id, icon_code}]}
        server.route("getIcon", form -> {
            synchronized (store) {
                if (store.table("icons").isEmpty()) {
                    for (char c = '\ue601'; c <= '\ue60c'; c++) {
                        store.insert("icons", "icon_id",
                                Collections.<String, Object>singletonMap("icon_code", String.valueOf(c)));
                    }
                }
            }
            return Store.json(Collections.singletonMap("allcon", store.table("icons")));
        });

        // orders: {"data":[...]} (the route is written with a trailing space; the server trims paths)
        server.route("order/get_user_order ", form -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> o : store.where("orders", "user_id", form.get("user_id"))) {
                Map<String, Object> d = new LinkedHashMap<>(o);
                d.remove("user_id");
                data.add(d);
            }
            return Store.json(Collections.singletonMap("data", data));
        });
        server.route("order/del_order", form -> {
            synchronized (store) {
                Map<String, Object> o = order(store, form.get("order_id"), form.get("user_id"));
                return o != null && store.table("orders").remove(o) ? "1" : "0";
            }
        });
        // the Alipay order string of an unpaid order (signed by the real server; here plain fields)
        server.route("Alipay/pay", form -> {
            Map<String, Object> o = order(store, form.get("order_id"), form.get("user_id"));
            if (o == null || "1".equals(o.get("status"))) return "0";
            return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.get("order_id")
                    + "&total_amount=" + o.get("total_amount");
        });
        // the WeChat pay order of an unpaid order: {appid, partnerid, prepayid, noncestr, timestamp, sign}
        server.route("Wxpay/pay", form -> {
            Map<String, Object> o = order(store, form.get("order_id"), form.get("user_id"));
            if (o == null || "1".equals(o.get("status"))) return "0";
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("appid", "YOUR_WECHAT_APP_ID");
            pay.put("partnerid", "stub");
            pay.put("prepayid", "prepay" + o.get("order_id"));
            pay.put("noncestr", String.valueOf(o.get("order_id")));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", "");
            return Store.json(pay);
        });
    }

    /** Adds a moment of userId posted at epochSeconds with no likes; returns the row. */
    public static Map<String, Object> addMoment(Store store, Object userId, String content, long epochSeconds) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", String.valueOf(userId));
        row.put("content", content);
        row.put("datetime", String.valueOf(epochSeconds));
        row.put("dianzan", "0");
        return store.insert("moments", "id", row);
    }

    /** Adds a comment of userId on a moment (answering comment pid, or "" for none); returns the row. */
    public static Map<String, Object> addComment(Store store, Object momentId, Object userId, String content, String pid) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("c_fkid", String.valueOf(momentId));
        row.put("c_userid", String.valueOf(userId));
        row.put("c_content", content);
        row.put("c_pid", pid);
        return store.insert("comments", "c_id", row);
    }

    /** Adds a template application of userId already reviewed (ec_shenhe, reason); returns the row. */
    public static Map<String, Object> addApplication(Store store, Object userId, String name, String shenhe,
                                                     String reason, String... neNames) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ec_name", name);
        row.put("ec_status", "2");
        row.put("shuoming", "");
        row.put("ec_userid", String.valueOf(userId));
        row.put("ec_icon", "1");
        row.put("ec_shenhe", shenhe);
        row.put("ec_content", reason);
        List<Map<String, Object>> children = new ArrayList<>();
        for (String n : neNames) children.add(Collections.<String, Object>singletonMap("ne_name", n));
        row.put("children", children);
        return store.insert("applications", "ec_id", row);
    }

    /** Adds an order of userId ("1" Alipay, else WeChat), unpaid, made at createtime; returns the row. */
    public static Map<String, Object> addOrder(Store store, Object userId, String orderId, String orderType,
                                               String amount, String createtime) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("order_id", orderId);
        row.put("user_id", String.valueOf(userId));
        row.put("shop_num", "1");
        row.put("createtime", createtime);
        row.put("timeout_express", "");
        row.put("total_amount", amount);
        row.put("order_type", orderType);
        row.put("status", "0");
        return store.insert("orders", "id", row);
    }

    private static Map<String, Object> order(Store store, String orderId, String userId) {
        for (Map<String, Object> o : store.where("orders", "order_id", orderId)) {
            if (String.valueOf(o.get("user_id")).equals(userId)) return o;
        }
        return null;
    }

    /** ne_name (a JSON array of field names) as children rows; null when it is no such array or empty. */
    private static List<Map<String, Object>> fields(String neName) {
        List<String> names;
        try {
            names = Store.GSON.fromJson(neName, new TypeToken<List<String>>() { }.getType());
        } catch (RuntimeException e) {
            return null;
        }
        if (names == null || names.isEmpty()) return null;
        List<Map<String, Object>> children = new ArrayList<>();
        for (String n : names) children.add(Collections.<String, Object>singletonMap("ne_name", n));
        return children;
    }

    private static String status(String status) {
        return Store.json(Collections.singletonMap("status", status));
    }

    private static String result(String status, String info) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        out.put("info", info);
        return Store.json(out);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
