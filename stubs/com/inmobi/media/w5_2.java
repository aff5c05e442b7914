// Stand-in for an InMobi error handler: keeps the error it got.
package com.inmobi.media;

public class w5_2 {
    public g2_2 received;

    public void a(g2_2 error) {
        received = error;
    }
}
