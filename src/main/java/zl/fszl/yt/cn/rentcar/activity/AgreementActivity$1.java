/*
 * Declares an empty package-private class with no fields or methods.
 */
package zl.fszl.yt.cn.rentcar.activity;

class AgreementActivity$1 {
}
