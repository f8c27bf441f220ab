package zl.fszl.yt.cn.rentcar.bean;

import java.util.List;

/**
 * The server reply listing per-entry state of charge values, each kept as a string.
 */
public class ElectricityBean {

    /**
     * Gson fills the list by the exact key SocInfo; it stays null if that key is absent.
     */
    private List<SocInfoBean> SocInfo;

    public List<SocInfoBean> getSocInfo() {
        return SocInfo;
    }

    public static class SocInfoBean {

        private String Soc;

        public String getSoc() {
            return Soc;
        }
    }
}
