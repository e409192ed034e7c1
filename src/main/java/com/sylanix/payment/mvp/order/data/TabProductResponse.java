/*
 * Holds a tabbed product page response. It has a list of tabs, each with its own list of
 * ProductBean.Product entries, plus a list of recent purchase records. isSelected tells which tab
 * is flagged as the default, and isAvailable tells whether a tab has any products to show. Apart
 * from those two checks, the getters and setters only store and return fields.
 */
package com.sylanix.payment.mvp.order.data;

import java.util.List;

public class TabProductResponse {

    /**
     * id : 1
     * tab_name : 文案名称
     * describe : 文案描述
     * is_default : 优先选中： 0否 1是
     * update_time : 1597054663
     */
    private List<TabProductList> product_list;
    /**
     * Recent orders, each with a time text, a goods name, a baby_name and a head image.
     */
    private List<HistoryOrders> history_orders;

    public List<TabProductList> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<TabProductList> product_list) {
        this.product_list = product_list;
    }

    public List<HistoryOrders> getHistory_orders() {
        return history_orders;
    }

    public void setHistory_orders(List<HistoryOrders> history_orders) {
        this.history_orders = history_orders;
    }

    public static class HistoryOrders {

        /**
         * time_str : 7分钟黄金付款，128点赞的课程
         * goods_name : 语数外物理课程
         */
        private String time_str;
        private String goods_name;
        private String baby_name;
        private String head_img;

        public String getBaby_name() {
            return baby_name;
        }

        public void setBaby_name(String baby_name) {
            this.baby_name = baby_name;
        }

        public String getTime_str() {
            return time_str;
        }

        public void setTime_str(String time_str) {
            this.time_str = time_str;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        /**
         * The accessor names say Header_img, but they read and write the head_img field, so
         * anything that maps by field name uses head_img.
         */
        public String getHeader_img() {
            return head_img;
        }

        public void setHeader_img(String header_img) {
            this.head_img = header_img;
        }
    }

    public static class TabProductList {
        private int id;
        private String tab_name;
        private String describe;
        /**
         * Only 1 marks this tab as the default in isSelected; 0 or any other value does not.
         */
        private int is_default;
        /**
         * Kept as a String even though the example value in the Javadoc above is numeric.
         */
        private String update_time;
        /**
         * Uses the same ProductBean.Product type as the untabbed listing, so helpers such as
         * isCanBuy and generatePaymentInfo work on tab entries too.
         */
        public List<ProductBean.Product> list;

        public boolean isSelected() {
            return is_default == 1;
        }

        public List<ProductBean.Product> getList() {
            return list;
        }

        public void setList(List<ProductBean.Product> list) {
            this.list = list;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTab_name() {
            return tab_name;
        }

        public void setTab_name(String tab_name) {
            this.tab_name = tab_name;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        /**
         * False for a null or empty list, so a tab with nothing to list can be skipped before its
         * products are read.
         */
        public boolean isAvailable() {
            return list != null && !list.isEmpty();
        }
    }
}
