/*
 * Pairs the Json instance held as session with the RefreshTokenApi client so both travel together;
 * both are fixed at construction.
 */
package app.auth;

import kotlinx.serialization.json.Json;

public final class ServiceBundle {

    public final Json session;

    public final RefreshTokenApi refreshService;

    public ServiceBundle(Json session, RefreshTokenApi refreshService) {
        this.session = session;
        this.refreshService = refreshService;
    }
}
