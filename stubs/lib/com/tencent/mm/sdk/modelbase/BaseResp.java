// Stand-in for the WeChat SDK (not served): WeChat's answer; errCode 0 paid, -1 error, -2 cancelled.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
