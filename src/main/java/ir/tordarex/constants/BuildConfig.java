package ir.tordarex.constants;

public final class BuildConfig {
    public static final String AUTH_SERVICE_URL = "https://auth.example";
    public static final String BUILD_TYPE = "demo";
    public static final String CLIENT_ID = "Android";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public static final String CORE_SERVICE_URL = "https://core.example";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String FLAVOR = "restaurantPos";
    public static final String FLAVOR_business = "restaurant";
    public static final String FLAVOR_device = "pos";
    public static final String GATEWAY_X_API_KEY = "YOUR_GATEWAY_API_KEY";
    public static final String LIBRARY_PACKAGE_NAME = "ir.tordarex.constants";
    public static final String PLATFORM = "android-restaurantposdemo-restaurantposdemo";
    public static final String SCOPES = "roles openid profile core gateway portal rulesengine phone offline_access";
    public static final String TSP_GATEWAY_URL = "https://gateway.example";
    public static final String TSP_PORTAL_URL = "https://portal.example";
    public static final String TSP_VALIDATOR_URL = "https://validator.example";
}
