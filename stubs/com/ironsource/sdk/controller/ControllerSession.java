// Stand-in for ironSource's controller session: keeps the last session event.
package com.ironsource.sdk.controller;

import com.ironsource.RegisterResponse;

public class ControllerSession {
    public RegisterResponse lastEvent;

    public static void a(ControllerSession session, RegisterResponse response) {
        session.lastEvent = response;
    }
}
