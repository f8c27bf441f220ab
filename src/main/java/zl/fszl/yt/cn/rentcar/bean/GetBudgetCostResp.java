/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class GetBudgetCostResp {
}
