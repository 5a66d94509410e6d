/* Stand-in for the Xiaomi ad mediation SDK, which no package registry serves: it shows plain placeholders, no real ads. */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
