/*
 * Defines a logging sink with two raw append entry points, plus default helpers that route each
 * named level to the structured append. The error and failure variants attach a throwable under a
 * "cause" key. Their Throwable-only forms fall back to "Unknown Error" when the message is null.
 */
package logging

interface Appender {
    fun append(level: LogLevel, msg: String, vararg data: Pair<String, Any>)
    fun append(vararg o: Any)

    /**
     * Plain objects go through obj to the untyped append, not the level-based one.
     */
    fun log(vararg o: Any) = obj(*o)
    fun log(msg: String, vararg data: Pair<String, Any>) = append(LogLevel.DEBUG, msg, *data)
    fun debug(msg: String, vararg data: Pair<String, Any>) = append(LogLevel.DEBUG, msg, *data)
    fun info(msg: String, vararg data: Pair<String, Any>) = append(LogLevel.INFO, msg, *data)
    fun warn(msg: String, vararg data: Pair<String, Any>) = append(LogLevel.WARNING, msg, *data)
    fun error(msg: String, c: Throwable?, vararg data: Pair<String, Any>) = append(LogLevel.ERROR, msg, *data, *cause(c))
    fun error(msg: String, vararg data: Pair<String, Any>) = append(LogLevel.ERROR, msg, *data)
    fun error(c: Throwable?) {
        val message = c?.message ?: "Unknown Error"
        error(message, c)
    }
    fun failure(msg: String, c: Throwable?, vararg data: Pair<String, Any>) = append(LogLevel.FAILURE, msg, *data, *cause(c))
    fun failure(msg: String, vararg data: Pair<String, Any>) = append(LogLevel.FAILURE, msg, *data)
    fun failure(c: Throwable?) {
        val message = c?.message ?: "Unknown Error"
        failure(message, c)
    }

    fun obj(vararg obj: Any) = append(*obj)
    /**
     * A null throwable yields an empty array, so no cause entry is added.
     */
    private fun cause(c: Throwable?) = c?.let { arrayOf("cause" to it) }.orEmpty()

}
