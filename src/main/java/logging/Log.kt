/*
 * Holds one log record; source reads the metadata "source" entry, null when absent.
 */
package logging

data class Log(
    val level: LogLevel,
    val message: String,
    val metadata: Map<String, Any>) {
    val source: Any? get() = metadata["source"]
}
