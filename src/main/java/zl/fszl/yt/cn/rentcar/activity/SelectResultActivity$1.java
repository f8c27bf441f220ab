/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package zl.fszl.yt.cn.rentcar.activity;

class SelectResultActivity$1 {}
