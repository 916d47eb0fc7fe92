package unnamed;

import rxhttp.wrapper.annotation.DefaultDomain;

/**
 * The backend's address: the setting iee.api.url, by default this machine.
 */
public final class ApiConfig {

    @DefaultDomain
    public static String BASE_URL = System.getProperty("iee.api.url", "http://localhost:8080/");

    private ApiConfig() {
    }
}
