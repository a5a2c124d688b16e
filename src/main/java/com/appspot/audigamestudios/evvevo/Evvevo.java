package com.appspot.audigamestudios.evvevo;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Preconditions;

/**
 * Service definition for Evvevo (v1).
 *
 * <p>
 * This service uses {@link EvvevoRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
public class Evvevo extends AbstractGoogleJsonClient {

  static {
    // Class initialization throws IllegalStateException unless the loaded google-api-client has
    // major version exactly 1 and minor version 15 or higher. So 1.14 fails and 1.22 passes, but
    // any 2.x also fails because the major version must equal 1. The check runs once, when this
    // class is first loaded, so a mismatched dependency shows up before any request is built.
    Preconditions.checkState(
        GoogleUtils.MAJOR_VERSION == 1 && GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.20.0 of the evvevo library.", GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://audigamestudios.appspot.com/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "evvevo/v1/";

  /**
   * The default encoded base URL of the service.
   */
  public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

  /**
   * Constructor.
   *
   * <p>
   * Use {@link Builder} if you need to specify any of the optional parameters.
   * </p>
   *
   * @param transport HTTP transport
   * @param jsonFactory JSON factory
   * @param httpRequestInitializer HTTP request initializer or {@code null} for none
   */
  public Evvevo(HttpTransport transport, JsonFactory jsonFactory,
      HttpRequestInitializer httpRequestInitializer) {
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  Evvevo(Builder builder) {
    // Package-private. Callers outside the package reach it only through Builder.build(), which is
    // how custom root URLs, service paths and initializers get in.
    super(builder);
  }

  /**
   * Every request factory in both collections calls this before handing the request back. Dropping
   * the super call would stop the initializer set on the Builder from being applied to any
   * request.
   */
  @Override
  protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) {
    try {
      super.initialize(httpClientRequest);
    } catch (java.io.IOException e) {
      // The request factories declare no IOException; the initializer's failure still surfaces.
      throw new java.io.UncheckedIOException(e);
    }
  }

  /**
   * An accessor for creating requests from the Account collection.
   *
   * @return the resource collection
   */
  public Account account() {
    // A new Account is created on each call and holds no state of its own, so keeping or
    // discarding it makes no difference. It is an inner class bound to this client, so its
    // requests use this client's transport and URLs.
    return new Account();
  }

  /**
   * The "account" collection of methods.
   */
  public class Account {

    /**
     * Create a request for the method "account.confirmPassword".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link ConfirmPassword#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageConfirmationConfirmationMessage}
     * @return the request
     */
    public ConfirmPassword confirmPassword(com.appspot.audigamestudios.evvevo.model.ApiMessageConfirmationConfirmationMessage content) {
      ConfirmPassword result = new ConfirmPassword(content);
      // initialize runs before the caller sees the request. Values set by the Builder's
      // initializer are therefore in place first, and any setter the caller calls afterwards
      // overrides them.
      initialize(result);
      return result;
    }

    /**
     * Sends an ApiMessageConfirmationConfirmationMessage as the JSON body. Its response type is
     * Void, so no response body is parsed into an object.
     */
    public class ConfirmPassword extends EvvevoRequest<Void> {

      private static final String REST_PATH = "account/confirm_password";

      /**
       * Create a request for the method "account.confirmPassword".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageConfirmationConfirmationMessage}
       */
      protected ConfirmPassword(com.appspot.audigamestudios.evvevo.model.ApiMessageConfirmationConfirmationMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, Void.class);
      }

      /**
       * The setter overrides below only narrow the return type so calls can be chained without
       * casts. Each cast holds because the superclass setter returns the same request object it
       * was called on.
       */
      @Override
      public ConfirmPassword setAlt(java.lang.String alt) {
        return (ConfirmPassword) super.setAlt(alt);
      }

      @Override
      public ConfirmPassword setFields(java.lang.String fields) {
        return (ConfirmPassword) super.setFields(fields);
      }

      @Override
      public ConfirmPassword setKey(java.lang.String key) {
        return (ConfirmPassword) super.setKey(key);
      }

      @Override
      public ConfirmPassword setOauthToken(java.lang.String oauthToken) {
        return (ConfirmPassword) super.setOauthToken(oauthToken);
      }

      @Override
      public ConfirmPassword setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (ConfirmPassword) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public ConfirmPassword setQuotaUser(java.lang.String quotaUser) {
        return (ConfirmPassword) super.setQuotaUser(quotaUser);
      }

      @Override
      public ConfirmPassword setUserIp(java.lang.String userIp) {
        return (ConfirmPassword) super.setUserIp(userIp);
      }

      /**
       * Same narrowing for the generic parameter setter, which takes any name and value rather
       * than one fixed parameter.
       */
      @Override
      public ConfirmPassword set(String parameterName, Object value) {
        return (ConfirmPassword) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "account.edit".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link Edit#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage}
     * @return the request
     */
    public Edit edit(com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage content) {
      Edit result = new Edit(content);
      initialize(result);
      return result;
    }

    /**
     * Shares its simple name with EvvevoOperations.Edit, which takes a different body type, so
     * refer to either one through its enclosing class. It takes and returns an
     * ApiMessageUserUserMessage.
     */
    public class Edit extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage> {

      private static final String REST_PATH = "account/edit";

      /**
       * Create a request for the method "account.edit".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage}
       */
      protected Edit(com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage.class);
      }

      @Override
      public Edit setAlt(java.lang.String alt) {
        return (Edit) super.setAlt(alt);
      }

      @Override
      public Edit setFields(java.lang.String fields) {
        return (Edit) super.setFields(fields);
      }

      @Override
      public Edit setKey(java.lang.String key) {
        return (Edit) super.setKey(key);
      }

      @Override
      public Edit setOauthToken(java.lang.String oauthToken) {
        return (Edit) super.setOauthToken(oauthToken);
      }

      @Override
      public Edit setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (Edit) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public Edit setQuotaUser(java.lang.String quotaUser) {
        return (Edit) super.setQuotaUser(quotaUser);
      }

      @Override
      public Edit setUserIp(java.lang.String userIp) {
        return (Edit) super.setUserIp(userIp);
      }

      @Override
      public Edit set(String parameterName, Object value) {
        return (Edit) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "account.editPassword".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link EditPassword#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessagePasswordPasswordMessage}
     * @return the request
     */
    public EditPassword editPassword(com.appspot.audigamestudios.evvevo.model.ApiMessagePasswordPasswordMessage content) {
      EditPassword result = new EditPassword(content);
      initialize(result);
      return result;
    }

    /**
     * Takes the same ApiMessagePasswordPasswordMessage body as SigninPassword and SignupPassword;
     * only REST_PATH and the response type tell the three apart. This one returns Void.
     */
    public class EditPassword extends EvvevoRequest<Void> {

      private static final String REST_PATH = "account/edit_password";

      /**
       * Create a request for the method "account.editPassword".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessagePasswordPasswordMessage}
       */
      protected EditPassword(com.appspot.audigamestudios.evvevo.model.ApiMessagePasswordPasswordMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, Void.class);
      }

      @Override
      public EditPassword setAlt(java.lang.String alt) {
        return (EditPassword) super.setAlt(alt);
      }

      @Override
      public EditPassword setFields(java.lang.String fields) {
        return (EditPassword) super.setFields(fields);
      }

      @Override
      public EditPassword setKey(java.lang.String key) {
        return (EditPassword) super.setKey(key);
      }

      @Override
      public EditPassword setOauthToken(java.lang.String oauthToken) {
        return (EditPassword) super.setOauthToken(oauthToken);
      }

      @Override
      public EditPassword setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (EditPassword) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public EditPassword setQuotaUser(java.lang.String quotaUser) {
        return (EditPassword) super.setQuotaUser(quotaUser);
      }

      @Override
      public EditPassword setUserIp(java.lang.String userIp) {
        return (EditPassword) super.setUserIp(userIp);
      }

      @Override
      public EditPassword set(String parameterName, Object value) {
        return (EditPassword) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "account.me".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link Me#execute()} method to invoke the remote operation.
     *
     * @return the request
     */
    public Me me() {
      Me result = new Me();
      initialize(result);
      return result;
    }

    /**
     * Takes no content and returns an ApiMessageUserUserMessage.
     */
    public class Me extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage> {

      private static final String REST_PATH = "account/me";

      /**
       * Create a request for the method "account.me".
       */
      protected Me() {
        // The null content means no JSON body is serialized. The server gets only the URL,
        // parameters and headers of the request.
        super(Evvevo.this, "POST", REST_PATH, null, com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage.class);
      }

      @Override
      public Me setAlt(java.lang.String alt) {
        return (Me) super.setAlt(alt);
      }

      @Override
      public Me setFields(java.lang.String fields) {
        return (Me) super.setFields(fields);
      }

      @Override
      public Me setKey(java.lang.String key) {
        return (Me) super.setKey(key);
      }

      @Override
      public Me setOauthToken(java.lang.String oauthToken) {
        return (Me) super.setOauthToken(oauthToken);
      }

      @Override
      public Me setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (Me) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public Me setQuotaUser(java.lang.String quotaUser) {
        return (Me) super.setQuotaUser(quotaUser);
      }

      @Override
      public Me setUserIp(java.lang.String userIp) {
        return (Me) super.setUserIp(userIp);
      }

      @Override
      public Me set(String parameterName, Object value) {
        return (Me) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "account.regenerateToken".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link RegenerateToken#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage}
     * @return the request
     */
    public RegenerateToken regenerateToken(com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage content) {
      RegenerateToken result = new RegenerateToken(content);
      initialize(result);
      return result;
    }

    /**
     * Takes and returns an ApiMessageUserUserMessage, the same types as Account.Edit; only the
     * path differs.
     */
    public class RegenerateToken extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage> {

      private static final String REST_PATH = "account/regenerate_token";

      /**
       * Create a request for the method "account.regenerateToken".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage}
       */
      protected RegenerateToken(com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage.class);
      }

      @Override
      public RegenerateToken setAlt(java.lang.String alt) {
        return (RegenerateToken) super.setAlt(alt);
      }

      @Override
      public RegenerateToken setFields(java.lang.String fields) {
        return (RegenerateToken) super.setFields(fields);
      }

      @Override
      public RegenerateToken setKey(java.lang.String key) {
        return (RegenerateToken) super.setKey(key);
      }

      @Override
      public RegenerateToken setOauthToken(java.lang.String oauthToken) {
        return (RegenerateToken) super.setOauthToken(oauthToken);
      }

      @Override
      public RegenerateToken setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (RegenerateToken) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public RegenerateToken setQuotaUser(java.lang.String quotaUser) {
        return (RegenerateToken) super.setQuotaUser(quotaUser);
      }

      @Override
      public RegenerateToken setUserIp(java.lang.String userIp) {
        return (RegenerateToken) super.setUserIp(userIp);
      }

      @Override
      public RegenerateToken set(String parameterName, Object value) {
        return (RegenerateToken) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "account.signinFacebook".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link SigninFacebook#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageFacebookFacebookMessage}
     * @return the request
     */
    public SigninFacebook signinFacebook(com.appspot.audigamestudios.evvevo.model.ApiMessageFacebookFacebookMessage content) {
      SigninFacebook result = new SigninFacebook(content);
      initialize(result);
      return result;
    }

    /**
     * Takes an ApiMessageFacebookFacebookMessage and returns the same ApiMessageUserUserMessage as
     * the other sign-in methods.
     */
    public class SigninFacebook extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage> {

      private static final String REST_PATH = "account/signin_facebook";

      /**
       * Create a request for the method "account.signinFacebook".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageFacebookFacebookMessage}
       */
      protected SigninFacebook(com.appspot.audigamestudios.evvevo.model.ApiMessageFacebookFacebookMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage.class);
      }

      @Override
      public SigninFacebook setAlt(java.lang.String alt) {
        return (SigninFacebook) super.setAlt(alt);
      }

      @Override
      public SigninFacebook setFields(java.lang.String fields) {
        return (SigninFacebook) super.setFields(fields);
      }

      @Override
      public SigninFacebook setKey(java.lang.String key) {
        return (SigninFacebook) super.setKey(key);
      }

      @Override
      public SigninFacebook setOauthToken(java.lang.String oauthToken) {
        return (SigninFacebook) super.setOauthToken(oauthToken);
      }

      @Override
      public SigninFacebook setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (SigninFacebook) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public SigninFacebook setQuotaUser(java.lang.String quotaUser) {
        return (SigninFacebook) super.setQuotaUser(quotaUser);
      }

      @Override
      public SigninFacebook setUserIp(java.lang.String userIp) {
        return (SigninFacebook) super.setUserIp(userIp);
      }

      @Override
      public SigninFacebook set(String parameterName, Object value) {
        return (SigninFacebook) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "account.signinGoogle".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link SigninGoogle#execute()} method to invoke the remote operation.
     *
     * @return the request
     */
    public SigninGoogle signinGoogle() {
      SigninGoogle result = new SigninGoogle();
      initialize(result);
      return result;
    }

    /**
     * Unlike the other sign-in methods, this takes no content.
     */
    public class SigninGoogle extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage> {

      private static final String REST_PATH = "account/signin_google";

      /**
       * Create a request for the method "account.signinGoogle".
       */
      protected SigninGoogle() {
        // Null content again: no body is serialized, so everything the server uses comes from the
        // request itself rather than from a message object.
        super(Evvevo.this, "POST", REST_PATH, null, com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage.class);
      }

      @Override
      public SigninGoogle setAlt(java.lang.String alt) {
        return (SigninGoogle) super.setAlt(alt);
      }

      @Override
      public SigninGoogle setFields(java.lang.String fields) {
        return (SigninGoogle) super.setFields(fields);
      }

      @Override
      public SigninGoogle setKey(java.lang.String key) {
        return (SigninGoogle) super.setKey(key);
      }

      @Override
      public SigninGoogle setOauthToken(java.lang.String oauthToken) {
        return (SigninGoogle) super.setOauthToken(oauthToken);
      }

      @Override
      public SigninGoogle setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (SigninGoogle) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public SigninGoogle setQuotaUser(java.lang.String quotaUser) {
        return (SigninGoogle) super.setQuotaUser(quotaUser);
      }

      @Override
      public SigninGoogle setUserIp(java.lang.String userIp) {
        return (SigninGoogle) super.setUserIp(userIp);
      }

      @Override
      public SigninGoogle set(String parameterName, Object value) {
        return (SigninGoogle) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "account.signinPassword".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link SigninPassword#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessagePasswordPasswordMessage}
     * @return the request
     */
    public SigninPassword signinPassword(com.appspot.audigamestudios.evvevo.model.ApiMessagePasswordPasswordMessage content) {
      SigninPassword result = new SigninPassword(content);
      initialize(result);
      return result;
    }

    /**
     * The response is an ApiMessageUserUserMessage, while SignupPassword, given the same body
     * type, returns Void.
     */
    public class SigninPassword extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage> {

      private static final String REST_PATH = "account/signin_password";

      /**
       * Create a request for the method "account.signinPassword".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessagePasswordPasswordMessage}
       */
      protected SigninPassword(com.appspot.audigamestudios.evvevo.model.ApiMessagePasswordPasswordMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, com.appspot.audigamestudios.evvevo.model.ApiMessageUserUserMessage.class);
      }

      @Override
      public SigninPassword setAlt(java.lang.String alt) {
        return (SigninPassword) super.setAlt(alt);
      }

      @Override
      public SigninPassword setFields(java.lang.String fields) {
        return (SigninPassword) super.setFields(fields);
      }

      @Override
      public SigninPassword setKey(java.lang.String key) {
        return (SigninPassword) super.setKey(key);
      }

      @Override
      public SigninPassword setOauthToken(java.lang.String oauthToken) {
        return (SigninPassword) super.setOauthToken(oauthToken);
      }

      @Override
      public SigninPassword setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (SigninPassword) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public SigninPassword setQuotaUser(java.lang.String quotaUser) {
        return (SigninPassword) super.setQuotaUser(quotaUser);
      }

      @Override
      public SigninPassword setUserIp(java.lang.String userIp) {
        return (SigninPassword) super.setUserIp(userIp);
      }

      @Override
      public SigninPassword set(String parameterName, Object value) {
        return (SigninPassword) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "account.signout".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link Signout#execute()} method to invoke the remote operation.
     *
     * @return the request
     */
    public Signout signout() {
      Signout result = new Signout();
      initialize(result);
      return result;
    }

    /**
     * Takes no content and returns Void, so neither direction carries a message object.
     */
    public class Signout extends EvvevoRequest<Void> {

      private static final String REST_PATH = "account/signout";

      /**
       * Create a request for the method "account.signout".
       */
      protected Signout() {
        super(Evvevo.this, "POST", REST_PATH, null, Void.class);
      }

      @Override
      public Signout setAlt(java.lang.String alt) {
        return (Signout) super.setAlt(alt);
      }

      @Override
      public Signout setFields(java.lang.String fields) {
        return (Signout) super.setFields(fields);
      }

      @Override
      public Signout setKey(java.lang.String key) {
        return (Signout) super.setKey(key);
      }

      @Override
      public Signout setOauthToken(java.lang.String oauthToken) {
        return (Signout) super.setOauthToken(oauthToken);
      }

      @Override
      public Signout setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (Signout) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public Signout setQuotaUser(java.lang.String quotaUser) {
        return (Signout) super.setQuotaUser(quotaUser);
      }

      @Override
      public Signout setUserIp(java.lang.String userIp) {
        return (Signout) super.setUserIp(userIp);
      }

      @Override
      public Signout set(String parameterName, Object value) {
        return (Signout) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "account.signupPassword".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link SignupPassword#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessagePasswordPasswordMessage}
     * @return the request
     */
    public SignupPassword signupPassword(com.appspot.audigamestudios.evvevo.model.ApiMessagePasswordPasswordMessage content) {
      SignupPassword result = new SignupPassword(content);
      initialize(result);
      return result;
    }

    /**
     * Returns Void. A caller that needs the user message after signing up has to issue a separate
     * request such as signinPassword.
     */
    public class SignupPassword extends EvvevoRequest<Void> {

      private static final String REST_PATH = "account/signup_password";

      /**
       * Create a request for the method "account.signupPassword".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessagePasswordPasswordMessage}
       */
      protected SignupPassword(com.appspot.audigamestudios.evvevo.model.ApiMessagePasswordPasswordMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, Void.class);
      }

      @Override
      public SignupPassword setAlt(java.lang.String alt) {
        return (SignupPassword) super.setAlt(alt);
      }

      @Override
      public SignupPassword setFields(java.lang.String fields) {
        return (SignupPassword) super.setFields(fields);
      }

      @Override
      public SignupPassword setKey(java.lang.String key) {
        return (SignupPassword) super.setKey(key);
      }

      @Override
      public SignupPassword setOauthToken(java.lang.String oauthToken) {
        return (SignupPassword) super.setOauthToken(oauthToken);
      }

      @Override
      public SignupPassword setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (SignupPassword) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public SignupPassword setQuotaUser(java.lang.String quotaUser) {
        return (SignupPassword) super.setQuotaUser(quotaUser);
      }

      @Override
      public SignupPassword setUserIp(java.lang.String userIp) {
        return (SignupPassword) super.setUserIp(userIp);
      }

      @Override
      public SignupPassword set(String parameterName, Object value) {
        return (SignupPassword) super.set(parameterName, value);
      }
    }

  }

  /**
   * An accessor for creating requests from the Evvevo collection.
   *
   * @return the resource collection
   */
  public EvvevoOperations evvevo() {
    // The collection class is named EvvevoOperations because Java forbids a member class with
    // the same simple name as its enclosing class. A new instance is made on each call and holds
    // no state.
    return new EvvevoOperations();
  }

  /**
   * The "evvevo" collection of methods.
   */
  public class EvvevoOperations {

    /**
     * Create a request for the method "evvevo.addContributor".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link AddContributor#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageContributorContributorMessage}
     * @return the request
     */
    public AddContributor addContributor(com.appspot.audigamestudios.evvevo.model.ApiMessageContributorContributorMessage content) {
      AddContributor result = new AddContributor(content);
      // As in the account collection, the Builder's initializer is applied here before any
      // caller-side setter, so the caller's values win.
      initialize(result);
      return result;
    }

    /**
     * Takes and returns an ApiMessageContributorContributorMessage. AddCredit uses exactly the
     * same types, so only REST_PATH ("evvevo/add_contributor" versus "evvevo/add_credit")
     * separates the two calls.
     */
    public class AddContributor extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageContributorContributorMessage> {

      private static final String REST_PATH = "evvevo/add_contributor";

      /**
       * Create a request for the method "evvevo.addContributor".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageContributorContributorMessage}
       */
      protected AddContributor(com.appspot.audigamestudios.evvevo.model.ApiMessageContributorContributorMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, com.appspot.audigamestudios.evvevo.model.ApiMessageContributorContributorMessage.class);
      }

      @Override
      public AddContributor setAlt(java.lang.String alt) {
        return (AddContributor) super.setAlt(alt);
      }

      @Override
      public AddContributor setFields(java.lang.String fields) {
        return (AddContributor) super.setFields(fields);
      }

      @Override
      public AddContributor setKey(java.lang.String key) {
        return (AddContributor) super.setKey(key);
      }

      @Override
      public AddContributor setOauthToken(java.lang.String oauthToken) {
        return (AddContributor) super.setOauthToken(oauthToken);
      }

      @Override
      public AddContributor setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (AddContributor) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public AddContributor setQuotaUser(java.lang.String quotaUser) {
        return (AddContributor) super.setQuotaUser(quotaUser);
      }

      @Override
      public AddContributor setUserIp(java.lang.String userIp) {
        return (AddContributor) super.setUserIp(userIp);
      }

      @Override
      public AddContributor set(String parameterName, Object value) {
        return (AddContributor) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "evvevo.addCredit".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link AddCredit#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageContributorContributorMessage}
     * @return the request
     */
    public AddCredit addCredit(com.appspot.audigamestudios.evvevo.model.ApiMessageContributorContributorMessage content) {
      AddCredit result = new AddCredit(content);
      initialize(result);
      return result;
    }

    /**
     * Same request and response types as AddContributor; see the note there.
     */
    public class AddCredit extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageContributorContributorMessage> {

      private static final String REST_PATH = "evvevo/add_credit";

      /**
       * Create a request for the method "evvevo.addCredit".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageContributorContributorMessage}
       */
      protected AddCredit(com.appspot.audigamestudios.evvevo.model.ApiMessageContributorContributorMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, com.appspot.audigamestudios.evvevo.model.ApiMessageContributorContributorMessage.class);
      }

      @Override
      public AddCredit setAlt(java.lang.String alt) {
        return (AddCredit) super.setAlt(alt);
      }

      @Override
      public AddCredit setFields(java.lang.String fields) {
        return (AddCredit) super.setFields(fields);
      }

      @Override
      public AddCredit setKey(java.lang.String key) {
        return (AddCredit) super.setKey(key);
      }

      @Override
      public AddCredit setOauthToken(java.lang.String oauthToken) {
        return (AddCredit) super.setOauthToken(oauthToken);
      }

      @Override
      public AddCredit setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (AddCredit) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public AddCredit setQuotaUser(java.lang.String quotaUser) {
        return (AddCredit) super.setQuotaUser(quotaUser);
      }

      @Override
      public AddCredit setUserIp(java.lang.String userIp) {
        return (AddCredit) super.setUserIp(userIp);
      }

      @Override
      public AddCredit set(String parameterName, Object value) {
        return (AddCredit) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "evvevo.create".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link Create#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage}
     * @return the request
     */
    public Create create(com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage content) {
      Create result = new Create(content);
      initialize(result);
      return result;
    }

    /**
     * Takes and returns an ApiMessageEvvevoEvvevoMessage, the same types as
     * EvvevoOperations.Edit.
     */
    public class Create extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage> {

      private static final String REST_PATH = "evvevo/create";

      /**
       * Create a request for the method "evvevo.create".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage}
       */
      protected Create(com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage.class);
      }

      @Override
      public Create setAlt(java.lang.String alt) {
        return (Create) super.setAlt(alt);
      }

      @Override
      public Create setFields(java.lang.String fields) {
        return (Create) super.setFields(fields);
      }

      @Override
      public Create setKey(java.lang.String key) {
        return (Create) super.setKey(key);
      }

      @Override
      public Create setOauthToken(java.lang.String oauthToken) {
        return (Create) super.setOauthToken(oauthToken);
      }

      @Override
      public Create setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (Create) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public Create setQuotaUser(java.lang.String quotaUser) {
        return (Create) super.setQuotaUser(quotaUser);
      }

      @Override
      public Create setUserIp(java.lang.String userIp) {
        return (Create) super.setUserIp(userIp);
      }

      @Override
      public Create set(String parameterName, Object value) {
        return (Create) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "evvevo.dashboard".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link Dashboard#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageListListMessage}
     * @return the request
     */
    public Dashboard dashboard(com.appspot.audigamestudios.evvevo.model.ApiMessageListListMessage content) {
      Dashboard result = new Dashboard(content);
      initialize(result);
      return result;
    }

    /**
     * Takes an ApiMessageListListMessage and returns the plural
     * ApiMessageEvvevoAudigamesMessage. List has identical types, so only the path decides which
     * server method runs.
     */
    public class Dashboard extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoAudigamesMessage> {

      private static final String REST_PATH = "evvevo/dashboard";

      /**
       * Create a request for the method "evvevo.dashboard".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageListListMessage}
       */
      protected Dashboard(com.appspot.audigamestudios.evvevo.model.ApiMessageListListMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoAudigamesMessage.class);
      }

      @Override
      public Dashboard setAlt(java.lang.String alt) {
        return (Dashboard) super.setAlt(alt);
      }

      @Override
      public Dashboard setFields(java.lang.String fields) {
        return (Dashboard) super.setFields(fields);
      }

      @Override
      public Dashboard setKey(java.lang.String key) {
        return (Dashboard) super.setKey(key);
      }

      @Override
      public Dashboard setOauthToken(java.lang.String oauthToken) {
        return (Dashboard) super.setOauthToken(oauthToken);
      }

      @Override
      public Dashboard setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (Dashboard) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public Dashboard setQuotaUser(java.lang.String quotaUser) {
        return (Dashboard) super.setQuotaUser(quotaUser);
      }

      @Override
      public Dashboard setUserIp(java.lang.String userIp) {
        return (Dashboard) super.setUserIp(userIp);
      }

      @Override
      public Dashboard set(String parameterName, Object value) {
        return (Dashboard) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "evvevo.delete".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link Delete#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage}
     * @return the request
     */
    public Delete delete(com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage content) {
      Delete result = new Delete(content);
      initialize(result);
      return result;
    }

    /**
     * Takes an ApiMessageKeyKeyMessage and returns Void. Get, GetFree and Publish take the same
     * key message but return an ApiMessageEvvevoEvvevoMessage.
     */
    public class Delete extends EvvevoRequest<Void> {

      private static final String REST_PATH = "evvevo/delete";

      /**
       * Create a request for the method "evvevo.delete".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage}
       */
      protected Delete(com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, Void.class);
      }

      @Override
      public Delete setAlt(java.lang.String alt) {
        return (Delete) super.setAlt(alt);
      }

      @Override
      public Delete setFields(java.lang.String fields) {
        return (Delete) super.setFields(fields);
      }

      @Override
      public Delete setKey(java.lang.String key) {
        return (Delete) super.setKey(key);
      }

      @Override
      public Delete setOauthToken(java.lang.String oauthToken) {
        return (Delete) super.setOauthToken(oauthToken);
      }

      @Override
      public Delete setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (Delete) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public Delete setQuotaUser(java.lang.String quotaUser) {
        return (Delete) super.setQuotaUser(quotaUser);
      }

      @Override
      public Delete setUserIp(java.lang.String userIp) {
        return (Delete) super.setUserIp(userIp);
      }

      @Override
      public Delete set(String parameterName, Object value) {
        return (Delete) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "evvevo.edit".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link Edit#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage}
     * @return the request
     */
    public Edit edit(com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage content) {
      Edit result = new Edit(content);
      initialize(result);
      return result;
    }

    /**
     * Shares its simple name with Account.Edit, which takes a user message instead, so qualify it
     * when both are in scope.
     */
    public class Edit extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage> {

      private static final String REST_PATH = "evvevo/edit";

      /**
       * Create a request for the method "evvevo.edit".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage}
       */
      protected Edit(com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage.class);
      }

      @Override
      public Edit setAlt(java.lang.String alt) {
        return (Edit) super.setAlt(alt);
      }

      @Override
      public Edit setFields(java.lang.String fields) {
        return (Edit) super.setFields(fields);
      }

      @Override
      public Edit setKey(java.lang.String key) {
        return (Edit) super.setKey(key);
      }

      @Override
      public Edit setOauthToken(java.lang.String oauthToken) {
        return (Edit) super.setOauthToken(oauthToken);
      }

      @Override
      public Edit setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (Edit) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public Edit setQuotaUser(java.lang.String quotaUser) {
        return (Edit) super.setQuotaUser(quotaUser);
      }

      @Override
      public Edit setUserIp(java.lang.String userIp) {
        return (Edit) super.setUserIp(userIp);
      }

      @Override
      public Edit set(String parameterName, Object value) {
        return (Edit) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "evvevo.editBuildGraph".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link EditBuildGraph#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageGraphGraphMessage}
     * @return the request
     */
    public EditBuildGraph editBuildGraph(com.appspot.audigamestudios.evvevo.model.ApiMessageGraphGraphMessage content) {
      EditBuildGraph result = new EditBuildGraph(content);
      initialize(result);
      return result;
    }

    /**
     * Takes an ApiMessageGraphGraphMessage and returns the whole
     * ApiMessageEvvevoEvvevoMessage. EditEditorGraph has the same types, so only REST_PATH
     * separates them.
     */
    public class EditBuildGraph extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage> {

      private static final String REST_PATH = "evvevo/edit_build_graph";

      /**
       * Create a request for the method "evvevo.editBuildGraph".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageGraphGraphMessage}
       */
      protected EditBuildGraph(com.appspot.audigamestudios.evvevo.model.ApiMessageGraphGraphMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage.class);
      }

      @Override
      public EditBuildGraph setAlt(java.lang.String alt) {
        return (EditBuildGraph) super.setAlt(alt);
      }

      @Override
      public EditBuildGraph setFields(java.lang.String fields) {
        return (EditBuildGraph) super.setFields(fields);
      }

      @Override
      public EditBuildGraph setKey(java.lang.String key) {
        return (EditBuildGraph) super.setKey(key);
      }

      @Override
      public EditBuildGraph setOauthToken(java.lang.String oauthToken) {
        return (EditBuildGraph) super.setOauthToken(oauthToken);
      }

      @Override
      public EditBuildGraph setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (EditBuildGraph) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public EditBuildGraph setQuotaUser(java.lang.String quotaUser) {
        return (EditBuildGraph) super.setQuotaUser(quotaUser);
      }

      @Override
      public EditBuildGraph setUserIp(java.lang.String userIp) {
        return (EditBuildGraph) super.setUserIp(userIp);
      }

      @Override
      public EditBuildGraph set(String parameterName, Object value) {
        return (EditBuildGraph) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "evvevo.editEditorGraph".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link EditEditorGraph#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageGraphGraphMessage}
     * @return the request
     */
    public EditEditorGraph editEditorGraph(com.appspot.audigamestudios.evvevo.model.ApiMessageGraphGraphMessage content) {
      EditEditorGraph result = new EditEditorGraph(content);
      initialize(result);
      return result;
    }

    /**
     * Same request and response types as EditBuildGraph; see the note there.
     */
    public class EditEditorGraph extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage> {

      private static final String REST_PATH = "evvevo/edit_editor_graph";

      /**
       * Create a request for the method "evvevo.editEditorGraph".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageGraphGraphMessage}
       */
      protected EditEditorGraph(com.appspot.audigamestudios.evvevo.model.ApiMessageGraphGraphMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage.class);
      }

      @Override
      public EditEditorGraph setAlt(java.lang.String alt) {
        return (EditEditorGraph) super.setAlt(alt);
      }

      @Override
      public EditEditorGraph setFields(java.lang.String fields) {
        return (EditEditorGraph) super.setFields(fields);
      }

      @Override
      public EditEditorGraph setKey(java.lang.String key) {
        return (EditEditorGraph) super.setKey(key);
      }

      @Override
      public EditEditorGraph setOauthToken(java.lang.String oauthToken) {
        return (EditEditorGraph) super.setOauthToken(oauthToken);
      }

      @Override
      public EditEditorGraph setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (EditEditorGraph) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public EditEditorGraph setQuotaUser(java.lang.String quotaUser) {
        return (EditEditorGraph) super.setQuotaUser(quotaUser);
      }

      @Override
      public EditEditorGraph setUserIp(java.lang.String userIp) {
        return (EditEditorGraph) super.setUserIp(userIp);
      }

      @Override
      public EditEditorGraph set(String parameterName, Object value) {
        return (EditEditorGraph) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "evvevo.get".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link Get#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage}
     * @return the request
     */
    public Get get(com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage content) {
      Get result = new Get(content);
      initialize(result);
      return result;
    }

    /**
     * Takes an ApiMessageKeyKeyMessage and returns an ApiMessageEvvevoEvvevoMessage, the same
     * types as GetFree and Publish.
     */
    public class Get extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage> {

      private static final String REST_PATH = "evvevo/get";

      /**
       * Create a request for the method "evvevo.get".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage}
       */
      protected Get(com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage.class);
      }

      @Override
      public Get setAlt(java.lang.String alt) {
        return (Get) super.setAlt(alt);
      }

      @Override
      public Get setFields(java.lang.String fields) {
        return (Get) super.setFields(fields);
      }

      @Override
      public Get setKey(java.lang.String key) {
        return (Get) super.setKey(key);
      }

      @Override
      public Get setOauthToken(java.lang.String oauthToken) {
        return (Get) super.setOauthToken(oauthToken);
      }

      @Override
      public Get setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (Get) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public Get setQuotaUser(java.lang.String quotaUser) {
        return (Get) super.setQuotaUser(quotaUser);
      }

      @Override
      public Get setUserIp(java.lang.String userIp) {
        return (Get) super.setUserIp(userIp);
      }

      @Override
      public Get set(String parameterName, Object value) {
        return (Get) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "evvevo.getFree".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link GetFree#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage}
     * @return the request
     */
    public GetFree getFree(com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage content) {
      GetFree result = new GetFree(content);
      initialize(result);
      return result;
    }

    /**
     * Same types as Get; only the path "evvevo/get_free" differs.
     */
    public class GetFree extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage> {

      private static final String REST_PATH = "evvevo/get_free";

      /**
       * Create a request for the method "evvevo.getFree".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage}
       */
      protected GetFree(com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage.class);
      }

      @Override
      public GetFree setAlt(java.lang.String alt) {
        return (GetFree) super.setAlt(alt);
      }

      @Override
      public GetFree setFields(java.lang.String fields) {
        return (GetFree) super.setFields(fields);
      }

      @Override
      public GetFree setKey(java.lang.String key) {
        return (GetFree) super.setKey(key);
      }

      @Override
      public GetFree setOauthToken(java.lang.String oauthToken) {
        return (GetFree) super.setOauthToken(oauthToken);
      }

      @Override
      public GetFree setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (GetFree) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public GetFree setQuotaUser(java.lang.String quotaUser) {
        return (GetFree) super.setQuotaUser(quotaUser);
      }

      @Override
      public GetFree setUserIp(java.lang.String userIp) {
        return (GetFree) super.setUserIp(userIp);
      }

      @Override
      public GetFree set(String parameterName, Object value) {
        return (GetFree) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "evvevo.list".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link List#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageListListMessage}
     * @return the request
     */
    public List list(com.appspot.audigamestudios.evvevo.model.ApiMessageListListMessage content) {
      List result = new List(content);
      initialize(result);
      return result;
    }

    /**
     * Inside EvvevoOperations and its nested classes this name hides java.util.List. Code there
     * that needs the collection interface must write java.util.List in full.
     */
    public class List extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoAudigamesMessage> {

      private static final String REST_PATH = "evvevo/list";

      /**
       * Create a request for the method "evvevo.list".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageListListMessage}
       */
      protected List(com.appspot.audigamestudios.evvevo.model.ApiMessageListListMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoAudigamesMessage.class);
      }

      @Override
      public List setAlt(java.lang.String alt) {
        return (List) super.setAlt(alt);
      }

      @Override
      public List setFields(java.lang.String fields) {
        return (List) super.setFields(fields);
      }

      @Override
      public List setKey(java.lang.String key) {
        return (List) super.setKey(key);
      }

      @Override
      public List setOauthToken(java.lang.String oauthToken) {
        return (List) super.setOauthToken(oauthToken);
      }

      @Override
      public List setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (List) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public List setQuotaUser(java.lang.String quotaUser) {
        return (List) super.setQuotaUser(quotaUser);
      }

      @Override
      public List setUserIp(java.lang.String userIp) {
        return (List) super.setUserIp(userIp);
      }

      @Override
      public List set(String parameterName, Object value) {
        return (List) super.set(parameterName, value);
      }
    }

    /**
     * Create a request for the method "evvevo.publish".
     *
     * This request holds the parameters needed by the evvevo server.  After setting any optional
     * parameters, call the {@link Publish#execute()} method to invoke the remote operation.
     *
     * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage}
     * @return the request
     */
    public Publish publish(com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage content) {
      Publish result = new Publish(content);
      initialize(result);
      return result;
    }

    /**
     * Takes an ApiMessageKeyKeyMessage and returns an ApiMessageEvvevoEvvevoMessage, the same
     * types as Get.
     */
    public class Publish extends EvvevoRequest<com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage> {

      private static final String REST_PATH = "evvevo/publish";

      /**
       * Create a request for the method "evvevo.publish".
       *
       * @param content the {@link com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage}
       */
      protected Publish(com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage content) {
        super(Evvevo.this, "POST", REST_PATH, content, com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage.class);
      }

      @Override
      public Publish setAlt(java.lang.String alt) {
        return (Publish) super.setAlt(alt);
      }

      @Override
      public Publish setFields(java.lang.String fields) {
        return (Publish) super.setFields(fields);
      }

      @Override
      public Publish setKey(java.lang.String key) {
        return (Publish) super.setKey(key);
      }

      @Override
      public Publish setOauthToken(java.lang.String oauthToken) {
        return (Publish) super.setOauthToken(oauthToken);
      }

      @Override
      public Publish setPrettyPrint(java.lang.Boolean prettyPrint) {
        return (Publish) super.setPrettyPrint(prettyPrint);
      }

      @Override
      public Publish setQuotaUser(java.lang.String quotaUser) {
        return (Publish) super.setQuotaUser(quotaUser);
      }

      @Override
      public Publish setUserIp(java.lang.String userIp) {
        return (Publish) super.setUserIp(userIp);
      }

      @Override
      public Publish set(String parameterName, Object value) {
        return (Publish) super.set(parameterName, value);
      }
    }

  }

  /**
   * Builder for {@link Evvevo}.
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // The final false turns off the library's legacy data wrapper. Response JSON is therefore
      // parsed directly into the response class rather than unwrapped from an enclosing "data"
      // field.
      super(
          transport,
          jsonFactory,
          Evvevo.DEFAULT_ROOT_URL,
          Evvevo.DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link Evvevo}. */
    @Override
    public Evvevo build() {
      // Each call creates a new client from the builder's current settings. Changing the builder
      // afterwards does not affect clients already built.
      return new Evvevo(this);
    }

    /**
     * The Builder setter overrides below only narrow the return type for chaining. The cast holds
     * because each superclass setter returns this builder.
     */
    @Override
    public Builder setRootUrl(String rootUrl) {
      return (Builder) super.setRootUrl(rootUrl);
    }

    @Override
    public Builder setServicePath(String servicePath) {
      return (Builder) super.setServicePath(servicePath);
    }

    @Override
    public Builder setHttpRequestInitializer(HttpRequestInitializer httpRequestInitializer) {
      return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
    }

    @Override
    public Builder setApplicationName(String applicationName) {
      return (Builder) super.setApplicationName(applicationName);
    }

    @Override
    public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
      return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
    }

    @Override
    public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
      return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    }

    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link EvvevoRequestInitializer}.
     */
    public Builder setEvvevoRequestInitializer(
        EvvevoRequestInitializer evvevoRequestInitializer) {
      // Stores into the same slot as setGoogleClientRequestInitializer, so whichever of the two is
      // called last wins.
      return (Builder) super.setGoogleClientRequestInitializer(evvevoRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        GoogleClientRequestInitializer googleClientRequestInitializer) {
      // Accepts any GoogleClientRequestInitializer, not only an EvvevoRequestInitializer; the
      // setter above differs only in the type it accepts.
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
