/*
 * Empty class with no fields or methods; it carries no behavior.
 */
package zl.fszl.yt.cn.rentcar.activity;

class NoDeductibleActivity$1 {
}
