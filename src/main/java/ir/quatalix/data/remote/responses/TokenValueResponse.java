/*
 * Pairs a token string with its expiry date, delivered inside UserTokenValueResponse once a
 * verification code request succeeds.
 */
package ir.quatalix.data.remote.responses;

import java.util.Date;

public final class TokenValueResponse {
    private Date expiry;
    private String value;

    public final Date getExpiry() {
        return this.expiry;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setExpiry(Date value) {
        this.expiry = value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
