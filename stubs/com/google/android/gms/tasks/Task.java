// Stand-in for Play services' task: completed through a TaskCompletionSource.
package com.google.android.gms.tasks;

public class Task {
    boolean complete;
    Object result;
    Exception exception;

    public boolean isSuccessful() { return complete && exception == null; }

    public Object getResult() { return result; }

    public Exception getException() { return exception; }
}
