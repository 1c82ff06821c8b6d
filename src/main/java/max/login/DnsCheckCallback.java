/*
 * Handles one server's login check. The server is registered only on a successful response whose
 * user_info has auth "1" and a status of "Active" in any letter case; anything else, including
 * failures and exceptions, moves on to the next server.
 */
package max.login;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.vivo.player.models.LoginModel;
import tv.vivo.player.models.LoginResponse;

public final class DnsCheckCallback implements Callback {
    public final ClientLoginManager manager;
    public final JSONObject dns;

    public DnsCheckCallback(ClientLoginManager manager, JSONObject dns) {
        this.manager = manager;
        this.dns = dns;
    }

    @Override
    public void onResponse(Call call, Response response) {

        try {
            if (response.isSuccessful()) {
                Object body = response.body();

                if (body != null) {
                    // If the body is not a LoginResponse, the cast throws, and the catch treats
                    // the server as a rejection.
                    LoginResponse resp = (LoginResponse) body;
                    LoginModel info = resp.getUser_info();

                    if (info != null && "1".equals(info.getAuth()) && info.getStatus() != null && info.getStatus().equalsIgnoreCase("Active")) {
                        manager.saveMatchedDns(dns);
                        return;
                    }
                }
            }

            manager.tryNext();

        } catch (Exception e) {
            manager.tryNext();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        manager.tryNext();
    }
}
