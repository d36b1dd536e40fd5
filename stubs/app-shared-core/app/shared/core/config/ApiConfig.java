// Stand-in for app.shared.core's ApiConfig: the web shell's site and API host. The system property
// stub.server, when set as this class loads, takes the place of the fixed host.
package app.shared.core.config;

public class ApiConfig {
    public static String baseUrl = System.getProperty("stub.server", "https://api.dabao.example");
}
