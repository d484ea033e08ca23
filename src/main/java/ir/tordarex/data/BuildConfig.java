package ir.tordarex.data;

public final class BuildConfig {
    public static final String BUILD_TYPE = "demo";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String FLAVOR = "restaurantPos";
    public static final String FLAVOR_business = "restaurant";
    public static final String FLAVOR_device = "pos";
    public static final String LIBRARY_PACKAGE_NAME = "ir.tordarex.data";
}
