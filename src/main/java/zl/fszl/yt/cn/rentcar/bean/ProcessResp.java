/*
 * Carries a reply with a message, a money amount and a rule text on top of what BaseResp holds;
 * all three are plain strings, stored and returned unchanged.
 */
package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class ProcessResp extends BaseResp{

    private String Message;
    private String Money;
    private String Rule;


    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }

    public void setRule(String Rule) {
        this.Rule = Rule;
    }

    public String getMessage() {
        return Message;
    }

    public String getMoney() {
        return Money;
    }

    public String getRule() {
        return Rule;
    }
}
