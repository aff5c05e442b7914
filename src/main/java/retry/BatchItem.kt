package retry

/** An event waiting to be sent again, with its request parameters. */
class BatchItem {
    @JvmField
    val params = HashMap<String, String>()
}
