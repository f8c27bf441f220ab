/*
 * Tells the response handler whether results replace the list or append a page.
 */
package zl.fszl.yt.cn.rentcar.activity;

enum DistinctActivity$Type {
    REFRESH,
    LOAD;

}
