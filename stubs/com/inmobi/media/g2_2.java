// Stand-in for an InMobi error wrapper: keeps the exception.
package com.inmobi.media;

public class g2_2 {
    public final Exception error;

    public g2_2(Exception error) {
        this.error = error;
    }
}
