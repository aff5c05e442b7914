// Stand-in for an InMobi sender: keeps the id and payload it got.
package com.inmobi.media;

public class l5_2 {
    public String id;
    public String payload;

    public void c(String id, String payload) {
        this.id = id;
        this.payload = payload;
    }
}
