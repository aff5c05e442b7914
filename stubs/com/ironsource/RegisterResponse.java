// Stand-in for ironSource's register response.
package com.ironsource;

public class RegisterResponse {}
