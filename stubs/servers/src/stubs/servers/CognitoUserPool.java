/*
 * A plain stand-in for the Cognito user-pool service (a sign-in service, not rebuilt), written from the calls
 * that the app's sign-in client makes (Amplify's Cognito plugin over AWSMobileClient, user pool with
 * USER_PASSWORD_AUTH): JSON over POST, the operation in the X-Amz-Target header, errors as {"__type", "message"}.
 * It keeps the accounts it was sent (user name, e-mail, password, confirmed or not) and the last code that it
 * "mailed" to each (code(user): what the user reads in the mail). A sign-up is confirmed by its code, then signs
 * in; a reset code confirms a new password. Tokens are unsigned JWTs with the claims the client reads.
 * Answers SignUp, ConfirmSignUp, InitiateAuth (USER_PASSWORD_AUTH, and REFRESH_TOKEN_AUTH with a refresh token
 * that was neither revoked nor signed out), GlobalSignOut, RevokeToken, ForgotPassword, ConfirmForgotPassword.
 */
package stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CognitoUserPool implements WebServer.Handler {

    public static final String HOST = "cognito-idp.eu-west-3.amazonaws.com";

    private static final class Account {
        final String sub = UUID.randomUUID().toString(), email;
        String password, code;
        boolean confirmed;
        long signedOutAt;

        Account(String email, String password) { this.email = email; this.password = password; }
    }

    /** A refused call: the service's error type and message. */
    private static final class Refused extends Exception {
        final String type;
        Refused(String type, String message) { super(message); this.type = type; }
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>(); // token -> user name
    private final SecureRandom random = new SecureRandom();

    /** The last code mailed to [user] (sign-up confirmation or password reset), or null. */
    public String code(String user) {
        Account account = accounts.get(user);
        return account == null ? null : account.code;
    }

    /** Whether [user] signed out everywhere since [millis]. */
    public boolean signedOutSince(String user, long millis) {
        Account account = accounts.get(user);
        return account != null && account.signedOutAt >= millis;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String target = String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target"));
        JsonObject in = JsonParser.parseString(WebServer.body(exchange)).getAsJsonObject();
        try {
            JsonObject out = answer(target.substring(target.indexOf('.') + 1), in);
            WebServer.reply(exchange, 200, "application/x-amz-json-1.1", out.toString());
        } catch (Refused e) {
            JsonObject error = new JsonObject();
            error.addProperty("__type", e.type);
            error.addProperty("message", e.getMessage());
            exchange.getResponseHeaders().set("x-amzn-ErrorType", e.type);
            WebServer.reply(exchange, 400, "application/x-amz-json-1.1", error.toString());
        }
    }

    private JsonObject answer(String operation, JsonObject in) throws Refused {
        JsonObject out = new JsonObject();
        switch (operation) {
            case "SignUp": {
                String user = text(in, "Username");
                String email = user;
                for (var attribute : in.has("UserAttributes") ? in.getAsJsonArray("UserAttributes") : new JsonArray()) {
                    if (text(attribute.getAsJsonObject(), "Name").equals("email")) email = text(attribute.getAsJsonObject(), "Value");
                }
                Account account = new Account(email, text(in, "Password"));
                if (accounts.putIfAbsent(user, account) != null) {
                    throw new Refused("UsernameExistsException", "An account with the given email already exists.");
                }
                out.add("CodeDeliveryDetails", mail(account));
                out.addProperty("UserConfirmed", false);
                out.addProperty("UserSub", account.sub);
                return out;
            }
            case "ConfirmSignUp":
                check(account(in), text(in, "ConfirmationCode")).confirmed = true;
                return out;
            case "InitiateAuth": {
                JsonObject parameters = in.getAsJsonObject("AuthParameters");
                String flow = text(in, "AuthFlow"), user, refresh = null;
                if (flow.equals("USER_PASSWORD_AUTH")) {
                    user = text(parameters, "USERNAME");
                    Account account = accounts.get(user);
                    if (account == null || !account.password.equals(text(parameters, "PASSWORD"))) {
                        throw new Refused("NotAuthorizedException", "Incorrect username or password.");
                    }
                    if (!account.confirmed) throw new Refused("UserNotConfirmedException", "User is not confirmed.");
                    refreshTokens.put(refresh = secret(), user);
                } else if (flow.startsWith("REFRESH_TOKEN")) {
                    user = refreshTokens.get(text(parameters, "REFRESH_TOKEN"));
                    if (user == null) throw new Refused("NotAuthorizedException", "Refresh Token has been revoked");
                } else {
                    throw new Refused("InvalidParameterException", flow + " is not served by this stand-in");
                }
                out.add("AuthenticationResult", tokens(user, accounts.get(user), text(in, "ClientId"), refresh));
                out.add("ChallengeParameters", new JsonObject());
                return out;
            }
            case "GlobalSignOut": {
                String user = payload(text(in, "AccessToken")).get("username").getAsString();
                Account account = accounts.get(user);
                if (account == null) throw new Refused("NotAuthorizedException", "Invalid Access Token");
                account.signedOutAt = System.currentTimeMillis();
                refreshTokens.values().removeIf(user::equals);
                return out;
            }
            case "RevokeToken":
                refreshTokens.remove(text(in, "Token"));
                return out;
            case "ForgotPassword":
                out.add("CodeDeliveryDetails", mail(account(in)));
                return out;
            case "ConfirmForgotPassword":
                check(account(in), text(in, "ConfirmationCode")).password = text(in, "Password");
                return out;
            default:
                throw new Refused("UnknownOperationException", operation + " is not served by this stand-in");
        }
    }

    private Account account(JsonObject in) throws Refused {
        Account account = accounts.get(text(in, "Username"));
        if (account == null) throw new Refused("UserNotFoundException", "Username/client id combination not found.");
        return account;
    }

    private static Account check(Account account, String code) throws Refused {
        if (account.code == null || !account.code.equals(code)) {
            throw new Refused("CodeMismatchException", "Invalid verification code provided, please try again.");
        }
        account.code = null;
        return account;
    }

    /** Issues a new code to the account's e-mail; the delivery details name where it went. */
    private JsonObject mail(Account account) {
        account.code = String.format("%06d", random.nextInt(1_000_000));
        JsonObject details = new JsonObject();
        details.addProperty("Destination", account.email.charAt(0) + "***@" + account.email.replaceFirst(".*@", ""));
        details.addProperty("DeliveryMedium", "EMAIL");
        details.addProperty("AttributeName", "email");
        return details;
    }

    /** New access and ID tokens for [user] (with [refresh] when it is a new sign-in). */
    private static JsonObject tokens(String user, Account account, String client, String refresh) {
        long now = System.currentTimeMillis() / 1000;
        String jti = UUID.randomUUID().toString();
        JsonObject access = claims(account, "access", jti, now), id = claims(account, "id", jti, now);
        access.addProperty("username", user);
        access.addProperty("client_id", client);
        id.addProperty("cognito:username", user);
        id.addProperty("email", account.email);
        id.addProperty("aud", client);
        JsonObject result = new JsonObject();
        result.addProperty("AccessToken", jwt(access));
        result.addProperty("IdToken", jwt(id));
        if (refresh != null) result.addProperty("RefreshToken", refresh);
        result.addProperty("ExpiresIn", 3600);
        result.addProperty("TokenType", "Bearer");
        return result;
    }

    private static JsonObject claims(Account account, String use, String jti, long now) {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", account.sub);
        claims.addProperty("token_use", use);
        claims.addProperty("origin_jti", jti);
        claims.addProperty("iss", "https://" + HOST);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 3600);
        return claims;
    }

    private String secret() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String jwt(JsonObject claims) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        return base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString("unsigned".getBytes(StandardCharsets.UTF_8));
    }

    /** The claims of a token that this pool issued (unchecked: a plain stand-in). */
    public static JsonObject payload(String jwt) {
        String[] parts = jwt.split("\\.");
        if (parts.length != 3) throw new IllegalArgumentException("not a token");
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String text(JsonObject in, String name) {
        return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsString() : "";
    }
}
