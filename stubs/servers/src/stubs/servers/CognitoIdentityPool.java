/*
 * A plain stand-in for the Cognito identity-pool service (part of sign-in, not rebuilt), written from the calls
 * that the app's sign-in client (AWSMobileClient) makes once a user signs in to the user pool: JSON over POST,
 * the operation in X-Amz-Target. GetId gives each signed-in user (the "sub" of the user-pool token in Logins)
 * one identity; GetCredentialsForIdentity hands that identity fresh temporary keys. Without a sign-in (guest
 * access) it refuses, as a pool without guest access does.
 */
package stubs.servers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class CognitoIdentityPool implements WebServer.Handler {

    public static final String HOST = "cognito-identity.eu-west-3.amazonaws.com";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String target = String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target"));
        JsonObject in = JsonParser.parseString(WebServer.body(exchange)).getAsJsonObject();
        JsonObject logins = in.has("Logins") ? in.getAsJsonObject("Logins") : new JsonObject();
        JsonObject out = new JsonObject();
        if (logins.size() == 0) {
            exchange.getResponseHeaders().set("x-amzn-ErrorType", "NotAuthorizedException");
            out.addProperty("__type", "NotAuthorizedException");
            out.addProperty("message", "Unauthenticated access is not supported for this identity pool.");
            WebServer.reply(exchange, 400, "application/x-amz-json-1.1", out.toString());
            return;
        }
        String sub = CognitoUserPool.payload(logins.entrySet().iterator().next().getValue().getAsString()).get("sub").getAsString();
        String region = HOST.split("\\.")[1];
        out.addProperty("IdentityId", region + ":" + UUID.nameUUIDFromBytes(sub.getBytes(StandardCharsets.UTF_8)));
        if (target.endsWith(".GetCredentialsForIdentity")) {
            JsonObject credentials = new JsonObject();
            credentials.addProperty("AccessKeyId", "ASIA" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase());
            credentials.addProperty("SecretKey", UUID.randomUUID().toString());
            credentials.addProperty("SessionToken", UUID.randomUUID().toString());
            credentials.addProperty("Expiration", System.currentTimeMillis() / 1000 + 3600);
            out.add("Credentials", credentials);
        }
        WebServer.reply(exchange, 200, "application/x-amz-json-1.1", out.toString());
    }
}
