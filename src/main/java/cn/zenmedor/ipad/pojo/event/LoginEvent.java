/*
 * Holds one Boolean flag that is public and also reachable through getLogin and setLogin.
 */
package cn.zenmedor.ipad.pojo.event;

public class LoginEvent {
    public Boolean isLogin;

    public Boolean getLogin() {
        return isLogin;
    }

    public void setLogin(Boolean login) {
        isLogin = login;
    }
}
