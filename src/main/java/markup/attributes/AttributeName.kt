package markup.attributes

/** Common markup attribute names; [UNKNOWN] stands for any other name. */
enum class AttributeName {
    ID, CLASS, STYLE, NAME, TYPE, VALUE, HREF, SRC, UNKNOWN;

    companion object {
        /** Never null: a name not listed gives [UNKNOWN]. */
        @JvmStatic
        fun fromName(name: String?): AttributeName =
            entries.firstOrNull { it != UNKNOWN && it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
    }
}
