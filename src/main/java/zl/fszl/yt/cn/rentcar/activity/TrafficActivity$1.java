/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package zl.fszl.yt.cn.rentcar.activity;

class TrafficActivity$1 {}
