package app.auth;

/**
 * Holds a session and the refresh-token API together; both fields are final.
 */
public final class ServiceBundle {

    public final de.c_2 session;

    public final RefreshTokenApi refreshService;

    public ServiceBundle(de.c_2 session, RefreshTokenApi refreshService) {
        this.session = session;
        this.refreshService = refreshService;
    }
}
