/*
 * Holds two status strings plus two lists, one of Adv entries and one of Main entries, each entry
 * being a flat set of String fields with a getter and setter apiece. Nothing here parses,
 * validates or converts: every value reads back exactly as it was set, and any field never set
 * reads back as null. Adv and Main are non-static inner classes, so code that builds one directly
 * needs an existing UtxMainmodel, as in outer.new Adv(). The list getters return the stored list
 * itself, so adding to or clearing the returned list changes this model.
 */
package com.example.utx.usermodel;

import java.util.ArrayList;

public class UtxMainmodel {
    /**
     * Both status fields are kept as Strings, not booleans or numbers, so callers compare or parse
     * the text themselves and must allow for null before the setter runs.
     */
    private String sign_status;
    private String gift_status;

    public String getSign_status() {
        return sign_status;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    public String getGift_status() {
        return gift_status;
    }

    public void setGift_status(String gift_status) {
        this.gift_status = gift_status;
    }

    /**
     * Returns the same list object that was passed to setData, or null if none was set; no copy is
     * made.
     */
    public ArrayList<Adv> getData() {
        return data;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here too.
     */
    public void setData(ArrayList<Adv> data) {
        this.data = data;
    }

    public ArrayList<Main> getMain() {
        return main;
    }

    public void setMain(ArrayList<Main> main) {
        this.main = main;
    }

    /**
     * Declared after its accessors; where a field sits in a Java class has no effect on the
     * methods that use it.
     */
    private ArrayList<Adv> data;

    /**
     * One entry of the data list. Each Adv keeps a hidden reference to the UtxMainmodel that
     * created it, because it is not a static nested class.
     */
    public class Adv{
        private String adv_class;
        private String id;
        private String title;
        private String url;
        private String image;
        private String status;

        public String getAdv_class() {
            return adv_class;
        }

        public void setAdv_class(String adv_class) {
            this.adv_class = adv_class;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAll_or_alone() {
            return all_or_alone;
        }

        public void setAll_or_alone(String all_or_alone) {
            this.all_or_alone = all_or_alone;
        }

        /**
         * Declared last but behaves like every other field here: a plain String that stays null
         * until setAll_or_alone is called.
         */
        private String all_or_alone;
    }
    /**
     * Like data, this list is returned and stored by reference by getMain and setMain, and is null
     * until set.
     */
    private ArrayList<Main> main;

    /**
     * One entry of the main list. Every field, including those named after coordinates, times,
     * counts and ids, is a String, so any arithmetic, sorting or comparison must parse the text
     * first and cope with null or non-numeric values.
     */
    public class Main{
        private String user_name;



        public String getEt_cycle_num() {
            return et_cycle_num;
        }

        public void setEt_cycle_num(String et_cycle_num) {
            this.et_cycle_num = et_cycle_num;
        }

        /**
         * Field declarations are split into groups around the accessors; their order has no
         * effect.
         */
        private String et_cycle_num;
        private String et_aes;
        private String et_id;
        private String et_name;
        private String et_time;
        private String et_address;
        private String et_lng;
        private String et_lat;
        private String et_type;
        private String et_content;
        /**
         * ep_type lacks the et_ prefix of its neighbours, and pl_remind here and et_pl_remind
         * further down are two separate fields with separate accessors; setting one leaves the
         * other unchanged.
         */
        private String ep_type;
        private String pl_remind;
        private String et_bank;

        public String getEt_aes() {
            return et_aes;
        }

        public void setEt_aes(String et_aes) {
            this.et_aes = et_aes;
        }

        public String getEt_id() {
            return et_id;
        }

        public void setEt_id(String et_id) {
            this.et_id = et_id;
        }

        public String getEt_name() {
            return et_name;
        }

        public void setEt_name(String et_name) {
            this.et_name = et_name;
        }

        public String getEt_time() {
            return et_time;
        }

        public void setEt_time(String et_time) {
            this.et_time = et_time;
        }

        public String getEt_address() {
            return et_address;
        }

        public void setEt_address(String et_address) {
            this.et_address = et_address;
        }

        public String getEt_lng() {
            return et_lng;
        }

        public void setEt_lng(String et_lng) {
            this.et_lng = et_lng;
        }

        public String getEt_lat() {
            return et_lat;
        }

        public void setEt_lat(String et_lat) {
            this.et_lat = et_lat;
        }

        public String getEt_type() {
            return et_type;
        }

        public void setEt_type(String et_type) {
            this.et_type = et_type;
        }

        public String getEt_content() {
            return et_content;
        }

        public void setEt_content(String et_content) {
            this.et_content = et_content;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getEp_type() {
            return ep_type;
        }

        public void setEp_type(String ep_type) {
            this.ep_type = ep_type;
        }

        public String getPl_remind() {
            return pl_remind;
        }

        public void setPl_remind(String pl_remind) {
            this.pl_remind = pl_remind;
        }

        public String getEt_bank() {
            return et_bank;
        }

        public void setEt_bank(String et_bank) {
            this.et_bank = et_bank;
        }

        public String getEt_lasttime() {
            return et_lasttime;
        }

        public void setEt_lasttime(String et_lasttime) {
            this.et_lasttime = et_lasttime;
        }

        public String getEt_frequency() {
            return et_frequency;
        }

        public void setEt_frequency(String et_frequency) {
            this.et_frequency = et_frequency;
        }

        public String getEt_kilometernum() {
            return et_kilometernum;
        }

        public void setEt_kilometernum(String et_kilometernum) {
            this.et_kilometernum = et_kilometernum;
        }

        public String getEt_lastet_kilometer() {
            return et_lastet_kilometer;
        }

        public void setEt_lastet_kilometer(String et_lastet_kilometer) {
            this.et_lastet_kilometer = et_lastet_kilometer;
        }

        public String getEt_hardid() {
            return et_hardid;
        }

        public void setEt_hardid(String et_hardid) {
            this.et_hardid = et_hardid;
        }

        public String getEt_typeid() {
            return et_typeid;
        }

        public void setEt_typeid(String et_typeid) {
            this.et_typeid = et_typeid;
        }

        public String getEt_epid() {
            return et_epid;
        }

        public void setEt_epid(String et_epid) {
            this.et_epid = et_epid;
        }

        public String getEc_id() {
            return ec_id;
        }

        public void setEc_id(String ec_id) {
            this.ec_id = ec_id;
        }

        /**
         * These fields are declared after their own accessors; each still starts as null until its
         * setter runs.
         */
        private String et_lasttime;
        private String et_frequency;
        private String et_kilometernum;
        private String et_lastet_kilometer;
        private String et_hardid;
        private String et_typeid;
        private String et_epid;
        private String ec_id;
        private String et_tixing;
        private String et_userid;
        private String et_pl_remind;
        private String et_addtime;
        private String icon_code;
        /**
         * is_sound is a String rather than a boolean, so a test on it has to compare its text and
         * allow for null.
         */
        private String is_sound;

        public String getEt_tixing() {
            return et_tixing;
        }

        public void setEt_tixing(String et_tixing) {
            this.et_tixing = et_tixing;
        }

        public String getEt_userid() {
            return et_userid;
        }

        public void setEt_userid(String et_userid) {
            this.et_userid = et_userid;
        }

        public String getEt_pl_remind() {
            return et_pl_remind;
        }

        public void setEt_pl_remind(String et_pl_remind) {
            this.et_pl_remind = et_pl_remind;
        }

        public String getEt_addtime() {
            return et_addtime;
        }

        public void setEt_addtime(String et_addtime) {
            this.et_addtime = et_addtime;
        }

        public String getIcon_code() {
            return icon_code;
        }

        public void setIcon_code(String icon_code) {
            this.icon_code = icon_code;
        }

        public String getIs_sound() {
            return is_sound;
        }

        public void setIs_sound(String is_sound) {
            this.is_sound = is_sound;
        }


    }
}
