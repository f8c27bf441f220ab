package zl.fszl.yt.cn.rentcar.fragment;

/**
 * Login state shared across the process through one instance.
 */
public class LoginStatus {
    private boolean loggedIn;
    private String userName;
    private String userId;
    private String userPhone;
    private String userEmail;
    private String userAvatar;

    public static LoginStatus instance = null;

    private boolean verified;

    private LoginStatus() {
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * The instance is created on the first call. The inner null check stops a second thread that
     * is waiting on the lock from creating another one.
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


    /**
     * Logging out clears verified and every user field. Logging in changes only the flag and
     * leaves the fields as they were.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        if (!loggedIn) {
            setVerified(false);
            setUserName(null);
            setUserEmail(null);
            setUserId(null);
            setUserPhone(null);
            setUserAvatar(null);
        }
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /**
     * Returns "" rather than null, so callers can use the result directly.
     */
    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
