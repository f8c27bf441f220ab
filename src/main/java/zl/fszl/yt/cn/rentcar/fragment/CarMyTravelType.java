/*
 * Tells the result handler whether to replace the trip list or append to it.
 */
package zl.fszl.yt.cn.rentcar.fragment;

//加载类型：加载更多或刷新
enum CarMyTravelType {
	LOAD, REFRESH
}
