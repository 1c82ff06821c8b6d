/*
 * Receives the panel's server list and starts the checks against each server. Checking begins only
 * for a successful response with a JSON body marked success and a non-empty "dns" array; every
 * other outcome ends the attempt through ClientLoginManager.fail with a message.
 */
package max.login;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.vivo.player.models.ApiResponse;

public final class DnsListCallback implements Callback {
    public final ClientLoginManager manager;

    public DnsListCallback(ClientLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call call, Response response) {

        try {
            if (!response.isSuccessful()) {
                manager.fail("Resposta inválida ao carregar os servidores do painel.");
                return;
            }

            Object body = response.body();

            if (body == null) {
                manager.fail("Resposta inválida ao carregar os servidores do painel.");
                return;
            }

            JSONObject result = ((ApiResponse) body).getJSON();

            if (result == null) {
                manager.fail("Resposta inválida ao carregar os servidores do painel.");
                return;
            }

            // When success is false, the panel's own message is shown, with a default text if it
            // sends none.
            if (!result.optBoolean("success", false)) {
                String message = result.optString("message", "Não foi possível carregar os servidores do painel.");
                manager.fail(message);
                return;
            }

            JSONArray dns = result.optJSONArray("dns");

            if (dns == null || dns.length() == 0) {
                manager.fail("Nenhum servidor foi cadastrado em DNS no painel.");
                return;
            }

            // index is reset so that checking always starts at the first entry of the new list.
            manager.dns = dns;
            manager.index = 0;
            manager.tryNext();

        } catch (Exception e) {
            // This also catches a body that is not an ApiResponse.
            manager.fail("Erro ao interpretar os servidores cadastrados no painel.");
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        manager.fail("Falha de conexão com o painel ao carregar os servidores.");
    }
}
