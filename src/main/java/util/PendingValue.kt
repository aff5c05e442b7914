package util

import java.util.concurrent.CompletableFuture

/** A value still to come. */
class PendingValue : CompletableFuture<Any?>()
