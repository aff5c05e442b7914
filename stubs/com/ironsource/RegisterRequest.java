// Stand-in for ironSource's register request callback.
package com.ironsource;

public class RegisterRequest {
    public interface Callback {
        void onSessionEvent(RegisterResponse response);
    }
}
