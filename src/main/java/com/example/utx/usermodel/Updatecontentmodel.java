/*
 * Bundles the pieces of one record edit. ec_name holds a category tree, Ec_name → Rel → Child,
 * et_name holds the record itself as a Content, and pel and user hold lists of Pl and Users
 * entries. Each part is set and read independently, and none of the types checks or links the
 * others, so any match between a Content's et_userid and a Users entry's user_id is up to the
 * caller. Every nested type is a non-static inner class, which by Java rules can only be
 * constructed through an enclosing instance, such as model.new Content().
 */
package com.example.utx.usermodel;

import java.util.ArrayList;

public class Updatecontentmodel {
    /**
     * Despite its name, ec_name holds a whole Ec_name tree rather than a string, and it is null
     * until setEc_name runs.
     */
    private Ec_name ec_name;
    /**
     * pel and user are separate lists of different types, Pl and Users. Getters return the stored
     * lists, not copies.
     */
    private ArrayList<Pl> pel;
    private ArrayList<Users> user;
    /**
     * et_name holds the full Content record. Its own name string is reached as
     * getEt_name().getEt_name(), which throws NullPointerException if setEt_name was never called.
     */
    private Content et_name;

    public Ec_name getEc_name() {
        return ec_name;
    }

    public void setEc_name(Ec_name ec_name) {
        this.ec_name = ec_name;
    }

    public ArrayList<Pl> getPel() {
        return pel;
    }

    public void setPel(ArrayList<Pl> pel) {
        this.pel = pel;
    }

    public ArrayList<Users> getUser() {
        return user;
    }

    public void setUser(ArrayList<Users> user) {
        this.user = user;
    }

    public Content getEt_name() {
        return et_name;
    }

    public void setEt_name(Content et_name) {
        this.et_name = et_name;
    }
    /**
     * Ec_name only wraps the rel list, so a caller walks getRel(), then each Rel's getChildren(),
     * to reach the ne_name values.
     */
    public class Ec_name{
        private ArrayList<Rel> rel;

        public ArrayList<Rel> getRel() {
            return rel;
        }

        public void setRel(ArrayList<Rel> rel) {
            this.rel = rel;
        }

        /**
         * Each Rel carries ec_epid, ec_id and ec_name as text, and nothing here links a Rel's
         * ec_epid to another Rel's ec_id.
         */
        public class Rel{
            private String ec_epid;
            private String ec_id;
            private String ec_name;

            public String getEc_epid() {
                return ec_epid;
            }

            public void setEc_epid(String ec_epid) {
                this.ec_epid = ec_epid;
            }

            public String getEc_id() {
                return ec_id;
            }

            public void setEc_id(String ec_id) {
                this.ec_id = ec_id;
            }

            public String getEc_name() {
                return ec_name;
            }

            public void setEc_name(String ec_name) {
                this.ec_name = ec_name;
            }

            public ArrayList<Child> getChildren() {
                return children;
            }

            public void setChildren(ArrayList<Child> children) {
                this.children = children;
            }

            private ArrayList<Child> children;


            /**
             * Child is the leaf of the category tree and holds only ne_name.
             */
            public class Child{
                private String ne_name;

                public String getNe_name() {
                    return ne_name;
                }

                public void setNe_name(String ne_name) {
                    this.ne_name = ne_name;
                }
            }
        }
    }

    /**
     * Content keeps every field of the record as a String, so counts, coordinates and times must
     * be parsed by the caller. For example, an et_kilometernum of "500" needs Integer.parseInt to
     * become 500, and that call throws NumberFormatException on null or non-numeric text.
     */
    public class Content{

        private String et_name;
        private String et_userid;
        private String et_hardid;
        private String et_id;
        private String et_type;
        private String et_time;
        private String et_address;
        private String et_lat;
        private String et_lng;
        private String et_cycle_num;//循环次数
        public String getEt_cycle_num() {
            return et_cycle_num;
        }

        public void setEt_cycle_num(String et_cycle_num) {
            this.et_cycle_num = et_cycle_num;
        }

        /**
         * et_remind, et_pl_remind and pl_remind are three separate fields, and setting any one
         * leaves the other two unchanged.
         */
        private String et_remind;

        /**
         * et_lastet_kilometer and et_kilometernum are stored independently, and nothing here
         * derives one from the other.
         */
        private String et_lastet_kilometer;
        private String et_kilometernum;//间隔合计
        private String et_lasttime;
        private String et_bank;

        private String et_typeid;//主类型id
        /**
         * is_sound is a String rather than a boolean, so any flag check must compare text and
         * handle null.
         */
        private String is_sound;
        private String et_epid;//父类型id
        private String et_pl_remind;//提醒类型
        private String et_aes;
        private String et_frequency;//频率

        public String getEt_aes() {
            return et_aes;
        }

        public void setEt_aes(String et_aes) {
            this.et_aes = et_aes;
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

        public String getEt_remind() {
            return et_remind;
        }

        public void setEt_remind(String et_remind) {
            this.et_remind = et_remind;
        }

        public String getEt_pl_remind() {
            return et_pl_remind;
        }

        public void setEt_pl_remind(String et_pl_remind) {
            this.et_pl_remind = et_pl_remind;
        }

        public String getEt_userid() {
            return et_userid;
        }

        public void setEt_userid(String et_userid) {
            this.et_userid = et_userid;
        }

        public String getIs_sound() {
            return is_sound;
        }

        public void setIs_sound(String is_sound) {
            this.is_sound = is_sound;
        }

        public String getEt_hardid() {
            return et_hardid;
        }

        public void setEt_hardid(String et_hardid) {
            this.et_hardid = et_hardid;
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

        /**
         * et_content and pl_remind are declared between accessors but behave like the fields above
         * and default to null.
         */
        private String et_content;

        public String getPl_remind() {
            return pl_remind;
        }

        public void setPl_remind(String pl_remind) {
            this.pl_remind = pl_remind;
        }

        private String pl_remind;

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

        /**
         * These accessors are spelled kilometemum while the field is et_kilometernum, so code that
         * binds by JavaBeans accessor names and code that binds by field names see different
         * property names.
         */
        public String getEt_kilometemum() {
            return et_kilometernum;
        }

        public void setEt_kilometemum(String et_kilometernum) {
            this.et_kilometernum = et_kilometernum;
        }

        public String getEt_lastet_kilometer() {
            return et_lastet_kilometer;
        }

        public void setEt_lastet_kilometer(String et_lastet_kilometer) {
            this.et_lastet_kilometer = et_lastet_kilometer;
        }
    }


    /**
     * Users entries hold user_id, user_name, user_phone and pl_* values as text. The user_id here
     * is a String, while User.user_id is an int.
     */
    public class Users{
       private String pl_messtatus;
        private String user_phone;
        private String pl_type;
        private String user_id;
        private String pl_id;
        private String user_name;

        public String getPl_messtatus() {
            return pl_messtatus;
        }

        public void setPl_messtatus(String pl_messtatus) {
            this.pl_messtatus = pl_messtatus;
        }

        public String getPl_type() {
            return pl_type;
        }

        public void setPl_type(String pl_type) {
            this.pl_type = pl_type;
        }

        public String getPl_id() {
            return pl_id;
        }

        public void setPl_id(String pl_id) {
            this.pl_id = pl_id;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    /**
     * Pl carries np_* values plus a pl_type, the only field name it shares with Users. The two
     * types are not interchangeable.
     */
    public class Pl{
        private String np_messtatus;
        private String np_id;
        private String np_name;
        private String pl_type;
        private String np_phone;

        public String getNp_phone() {
            return np_phone;
        }

        public void setNp_phone(String np_phone) {
            this.np_phone = np_phone;
        }

        public String getNp_messtatus() {
            return np_messtatus;
        }

        public void setNp_messtatus(String np_messtatus) {
            this.np_messtatus = np_messtatus;
        }

        public String getPl_type() {
            return pl_type;
        }

        public void setPl_type(String pl_type) {
            this.pl_type = pl_type;
        }

        public String getNp_id() {
            return np_id;
        }

        public void setNp_id(String np_id) {
            this.np_id = np_id;
        }

        public String getNp_name() {
            return np_name;
        }

        public void setNp_name(String np_name) {
            this.np_name = np_name;
        }
    }
}
