/*
 * Tells the event handler whether a reply replaces the list (REFRESH) or appends a page to it
 * (LOAD).
 */
package zl.fszl.yt.cn.rentcar.activity;

enum FamiliarActivity$Type {
    LOAD,
    REFRESH
}
