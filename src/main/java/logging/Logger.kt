/*
 * Fans every call out to a fixed list of appenders, prefixing each structured call's data with
 * context pairs gathered through with.
 */
package logging

class Logger(vararg appenders: Appender): Appender {

    private val appenders: List<Appender> = appenders.toList()

    private val extra: MutableMap<String, Any> = mutableMapOf()

    /**
     * Returns a new Logger sharing the same appenders; the given pairs are put last, so they
     * override context entries with the same key.
     */
    fun with(vararg data: Pair<String, Any>): Logger {
        return Logger(*this.appenders.toTypedArray()).also {
            it.extra.putAll(this.extra)
            it.extra.putAll(data.toMap())
        }
    }

    fun with(map: Map<String, Any>): Logger = this.with(*map.toList().toTypedArray())

    override fun append(level: LogLevel, msg: String, vararg data: Pair<String, Any>) {
        appenders.forEach {
            val pairs = (extra.toList() + data.toList()).toTypedArray()
            it.append(level, msg, *pairs)
        }
    }

    override fun append(vararg o: Any) {
        appenders.forEach { it.append(*o) }
    }
}
