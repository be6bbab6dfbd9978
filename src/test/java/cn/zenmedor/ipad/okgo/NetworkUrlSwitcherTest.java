/*
 * Checks how NetworkUrlSwitcher.getUrl rewrites request URLs from its two static settings,
 * CURRENT_NETWORK and netIP. Each test sets both fields directly before calling it, and the After
 * method puts them back so no test leaks its mode into the next.
 */
package cn.zenmedor.ipad.okgo;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import cn.zenmedor.ipad.appconst.HttpServerURI;

/**
 * Every request goes through getUrl: outside the school it keeps the public host, with the inner
 * setting (login code 6666) it goes to the typed host or INNERURL; bare paths pass unchanged (the
 * screens that take them put the host in front).
 */
public class NetworkUrlSwitcherTest {

    /**
     * Both settings are static and shared by every test in the run, so leaving INNER or a netIP
     * behind would change the URLs that later tests expect.
     */
    @After
    public void reset() {
        NetworkUrlSwitcher.CURRENT_NETWORK = "OUTLINE";
        NetworkUrlSwitcher.netIP = "";
    }

    @Test
    public void outlineKeepsPublicHost() {
        NetworkUrlSwitcher.CURRENT_NETWORK = "OUTLINE";
        String login = HttpServerURI.OUTURL + "/pad/interface/padLogin.do";
        assertEquals(login, NetworkUrlSwitcher.getUrl(login));
    }

    @Test
    public void innerWithNetIpSendsEveryHostThere() {
        NetworkUrlSwitcher.CURRENT_NETWORK = "INNER";
        NetworkUrlSwitcher.netIP = "127.0.0.1:8089";
        assertEquals("http://127.0.0.1:8089/pad/interface/padLogin.do",
                NetworkUrlSwitcher.getUrl(HttpServerURI.OUTURL + "/pad/interface/padLogin.do"));
        // The second public host, OUTURL_8083, is rewritten to the same netIP host, and its path
        // is kept.
        assertEquals("http://127.0.0.1:8089/x/y.do", NetworkUrlSwitcher.getUrl(HttpServerURI.OUTURL_8083 + "/x/y.do"));
        assertEquals(HttpServerURI.STU_INFO, NetworkUrlSwitcher.getUrl(HttpServerURI.STU_INFO));
    }

    @Test
    public void innerWithoutNetIpUsesInnerUrl() {
        NetworkUrlSwitcher.CURRENT_NETWORK = "INNER";
        NetworkUrlSwitcher.netIP = "";
        assertEquals(HttpServerURI.INNERURL + "/pad/interface/padLogin.do",
                NetworkUrlSwitcher.getUrl(HttpServerURI.OUTURL + "/pad/interface/padLogin.do"));
    }
}
