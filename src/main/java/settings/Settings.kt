package settings

/** Settings; [Defaults.VALUE] holds the defaults. */
class Settings {
    object Defaults {
        @JvmField
        val VALUE = Settings()
    }
}
