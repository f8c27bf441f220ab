/*
 * Models a paged list of shops: page counters plus ListBean entries with a shop's ids, name,
 * address, distance and car count. objectFromData takes raw JSON text and the name of one member,
 * reads that member's string value, and hands it to Gson to build the object. The wanted payload
 * must therefore sit as a JSON string under that key. The nested ListBean offers the same factory
 * for a single shop.
 */
package zl.fszl.yt.cn.rentcar.bean;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class CarNetResp extends BaseResp {
    /**
     * totalCount : 4
     * currentListPage : 1
     * pageCount : 1
     * list : shop entries, see ListBean
     */

    private int totalCount;
    /**
     * currentListPage and pageCount come straight from the server; nothing here checks that
     * currentListPage stays within 1 to pageCount.
     */
    private int currentListPage;
    private int pageCount;
    private List<ListBean> list;

    /**
     * Returns null after printing the stack trace when str is not a JSON object or has no member
     * named key. A malformed inner payload makes Gson throw JsonSyntaxException, which this catch
     * does not handle. Example: with key "data", the text under "data" becomes totalCount,
     * currentListPage, pageCount and list.
     */
    public static CarNetResp objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), CarNetResp.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getCurrentListPage() {
        return currentListPage;
    }

    public void setCurrentListPage(int currentListPage) {
        this.currentListPage = currentListPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so list elements can be built without an enclosing CarNetResp.
     */
    public static class ListBean {
        /**
         * id : 447
         * Distance : 14.36
         * CarsCount : 4
         * ShopId : 447
         * Sum : 0
         */

        private String id;
        private String ShopName;
        private String Address;
        /**
         * Distance is a String although the sample shows 14.36; Gson reads a JSON number into a
         * String field as its text, so callers parse it before any arithmetic.
         */
        private String Distance;
        private String CarsCount;
        private String ShopId;
        /**
         * Sum is an int, unlike the String counts beside it, so a missing value reads as 0.
         */
        private int Sum;

        /**
         * Same two-step lookup as the outer factory, but it builds one shop entry; it returns null
         * on a JSONException.
         */
        public static ListBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), ListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public String getCarsCount() {
            return CarsCount;
        }

        public void setCarsCount(String CarsCount) {
            this.CarsCount = CarsCount;
        }

        public String getShopId() {
            return ShopId;
        }

        public void setShopId(String ShopId) {
            this.ShopId = ShopId;
        }

        public int getSum() {
            return Sum;
        }

        public void setSum(int Sum) {
            this.Sum = Sum;
        }
    }
}
