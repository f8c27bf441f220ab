/*
 * Holds the current user's login state in one lazily created shared instance. Calling
 * setLoggedIn(false) clears verification, picture URL, phone, user id, order id and order status
 * together, so these fields are only meaningful while logged in.
 */
package zl.fszl.yt.cn.rentcar.fragment;

public class LoginStatus {
    private boolean loggedIn;
    private String pictureUrl;
    private String userId;
    private String orderId;
    private String phone;
    private String orderStatus;

    /**
     * Set on the first getInstance call; because it is public, it can also be read directly and is
     * null before that call.
     */
    public static LoginStatus instance = null;

    private boolean verified;

    private LoginStatus() {
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Checks instance both before and inside the class lock, so concurrent first calls create one
     * object, and later calls return without taking the lock.
     */
    public static LoginStatus getInstance() {
        if (instance == null) {
            synchronized (LoginStatus.class) {
                if (instance == null) {
                    instance = new LoginStatus();
                }
            }
        }
        return instance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }


    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        if (!loggedIn) {
            setVerified(false);
            setPictureUrl(null);
            setPhone(null);
            setUserId(null);
            setOrderId(null);
            setOrderStatus(null);
        }
    }


    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Maps null to an empty string, so after logout this returns "" rather than null.
     */
    public String getPictureUrl() {
        return pictureUrl == null ? "" : pictureUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
