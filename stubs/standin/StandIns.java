/* Starts the stand-ins of stubs/ on 127.0.0.1: two IPTV (Xtream) servers, the first of which knows
 * none of the users, and the panel, whose DNS list names both. */
package standin;

import java.io.IOException;
import java.util.List;

public final class StandIns {
    public final IptvStandIn refusingIptv;
    public final IptvStandIn iptv;
    public final PanelStandIn panel;

    private StandIns(IptvStandIn refusingIptv, IptvStandIn iptv, PanelStandIn panel) {
        this.refusingIptv = refusingIptv;
        this.iptv = iptv;
        this.panel = panel;
    }

    /* Port 0 takes any free port. */
    public static StandIns start(int panelPort, int refusingIptvPort, int iptvPort) throws IOException {
        IptvStandIn refusingIptv = new IptvStandIn(refusingIptvPort);
        IptvStandIn iptv = new IptvStandIn(iptvPort);
        iptv.users.put("demo", "demo123");
        iptv.users.put("trial", "trial");
        iptv.channels.addAll(List.of("SporTV 4K", "SporTV", "SporTV 2", "Premiere Clubes", "Globo"));
        String trialUrl = iptv.url() + "get.php?username=trial&password=trial&type=m3u_plus&output=ts";
        PanelStandIn panel = new PanelStandIn(panelPort, List.of(refusingIptv.url(), iptv.url()), trialUrl);
        panel.contacts.put("whatsapp", new String[] {"https://wa.me/5511900000001", "+55 11 90000-0001"});
        panel.contacts.put("viber", new String[] {"viber://chat?number=5511900000002", "+55 11 90000-0002"});
        panel.contacts.put("telegram", new String[] {"https://t.me/tvplayer_support", "@tvplayer_support"});
        panel.contacts.put("email", new String[] {"mailto:support@panel.example", "support@panel.example"});
        panel.games.add("{\"jogo\":\"Flamengo x Palmeiras\",\"canais\":[{\"nome\":\"SporTV\"},{\"nome\":\"Premiere\"}]}");
        return new StandIns(refusingIptv, iptv, panel);
    }

    public void stop() {
        panel.stop();
        iptv.stop();
        refusingIptv.stop();
    }

    public static void main(String[] args) throws IOException {
        StandIns standIns = start(8080, 8081, 8082);
        System.out.println("panel " + standIns.panel.url() + ", IPTV " + standIns.refusingIptv.url() + " and " + standIns.iptv.url());
        System.out.println("Point the app at the panel with -Dpanel.url=" + standIns.panel.url());
    }
}
