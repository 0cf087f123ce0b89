/*
 * Lists the five severity levels passed to Appender.append.
 */
package logging

enum class LogLevel {
    DEBUG, INFO, WARNING, ERROR, FAILURE
}
