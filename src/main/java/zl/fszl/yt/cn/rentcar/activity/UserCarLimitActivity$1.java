/*
 * An empty class with no fields or methods; nothing in it runs.
 */
package zl.fszl.yt.cn.rentcar.activity;

class UserCarLimitActivity$1 {
}
