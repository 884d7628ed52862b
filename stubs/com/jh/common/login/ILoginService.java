// Stand-in for the sign-in service: keeps the logged-in user's id.
package com.jh.common.login;

public class ILoginService {
    private static final ILoginService INSTANCE = new ILoginService();
    private volatile String userId;

    public static ILoginService getIntance() {
        return INSTANCE;
    }

    public boolean isUserLogin() {
        return userId != null;
    }

    public String getLoginUserId() {
        return userId;
    }

    public void login(String userId) {
        this.userId = userId;
    }

    public void logout() {
        userId = null;
    }
}
