/*
 * Unwraps data into Order rows. Every field, amounts and times included, stays a string, so
 * formatting and arithmetic are left to the reader. Order has only getters and is filled by JSON
 * mapping.
 */
package com.example.utx.usermodel;

import java.util.List;

/**
 * Reply of order/get_user_order: {"data":[order, ...]}, the user's recharge orders.
 */
public class Recordemodel {
    private List<Order> data;

    public List<Order> getData() {
        return data;
    }

    public void setData(List<Order> data) {
        this.data = data;
    }

    public static class Order {
        private String id;
        private String order_id;
        private String shop_num;
        private String createtime;
        private String timeout_express;
        /**
         * Held as text: compared as strings "10.00" sorts before "9.90", so parse it before
         * comparing or summing.
         */
        private String total_amount;
        private String order_type;
        /**
         * Kept as sent; this model assigns its values no meaning.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getShop_num() {
            return shop_num;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getTimeout_express() {
            return timeout_express;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getStatus() {
            return status;
        }
    }
}
