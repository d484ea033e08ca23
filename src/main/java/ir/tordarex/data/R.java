package ir.tordarex.data;

public final class R {
    private R() {
    }

    public static final class string {
        public static int downloading_latest_version = 2132017379;
        public static int generic_exception = 2132017457;
        public static int network_error = 2132017740;
        public static int protocol_error = 2132017847;
        public static int sqlite_corrupted = 2132017921;
        public static int sqlite_db_access_error = 2132017922;
        public static int ssl_error = 2132017923;
        public static int update = 2132018026;
        public static int your_invoices_sent = 2132018055;

        private string() {
        }
    }
}
