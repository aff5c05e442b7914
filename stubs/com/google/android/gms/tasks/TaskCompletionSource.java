// Stand-in for Play services' task completion source: completes its task once.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    private final Task task = new Task();

    public Task getTask() { return task; }

    public boolean trySetResult(Object result) {
        if (task.complete) return false;
        task.complete = true;
        task.result = result;
        return true;
    }

    /**
     * Null is accepted here, whereas Play services throws NullPointerException for a null
     * exception.
     */
    public boolean trySetException(Exception exception) {
        if (task.complete) return false;
        task.complete = true;
        task.exception = exception;
        return true;
    }
}
