// Stand-in for app.shared.core's ApiConfig: the web shell's site and API host.
package app.shared.core.config;

public class ApiConfig {
    public static String baseUrl = "https://api.dabao.example";
}
