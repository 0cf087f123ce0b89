/*
 * Tests a Logger that forwards every call to two Recorder appenders, and checks that both receive
 * the same entries. The checks cover the level each method sets, metadata merged from chained
 * context, message and cause taken from a throwable, and raw object calls passed through
 * unchanged.
 */
package logging

import kotlin.test.Test
import kotlin.test.assertEquals

class Recorder : Appender {
    val logs = mutableListOf<Log>()
    val objects = mutableListOf<List<Any>>()

    override fun append(level: LogLevel, msg: String, vararg data: Pair<String, Any>) {
        // mapOf keeps pair order, so the tests can compare metadata as an ordered list.
        logs += Log(level, msg, mapOf(*data))
    }

    override fun append(vararg o: Any) {
        objects += o.toList()
    }
}

class LoggerTest {
    private val a = Recorder()
    private val b = Recorder()
    private val logger = Logger(a, b)

    @Test
    fun levels() {
        logger.debug("d", "k" to 1)
        logger.info("i")
        logger.warn("w")
        logger.error("e")
        logger.failure("f")
        // log with a single string is recorded at DEBUG, as the last expected level shows.
        logger.log("l")
        val levels = listOf(LogLevel.DEBUG, LogLevel.INFO, LogLevel.WARNING, LogLevel.ERROR, LogLevel.FAILURE, LogLevel.DEBUG)
        for (r in listOf(a, b)) {
            assertEquals(levels, r.logs.map { it.level })
            assertEquals(listOf("d", "i", "w", "e", "f", "l"), r.logs.map { it.message })
            assertEquals(mapOf("k" to 1), r.logs[0].metadata)
        }
    }

    @Test
    fun context() {
        // Context pairs come before call pairs. The base logger gains no context, as the empty
        // metadata of the second entry shows.
        logger.with("source" to "db").with(mapOf("k" to 1)).info("m", "x" to 2)
        logger.info("p")
        for (r in listOf(a, b)) {
            assertEquals(listOf("source" to "db", "k" to 1, "x" to 2), r.logs[0].metadata.toList())
            assertEquals("db", r.logs[0].source)
            assertEquals(emptyMap(), r.logs[1].metadata)
        }
    }

    @Test
    fun throwables() {
        val e = IllegalStateException("boom")
        val x = RuntimeException()
        logger.error(e)
        logger.failure(null)
        logger.error(x)
        // A null throwable yields "Unknown Error", as does one without a message. Otherwise its
        // message is used, and it goes under "cause" after any call pairs.
        logger.failure("f", e, "k" to 1)
        val expected = listOf(Log(LogLevel.ERROR, "boom", mapOf("cause" to e)), Log(LogLevel.FAILURE, "Unknown Error", mapOf()),
            Log(LogLevel.ERROR, "Unknown Error", mapOf("cause" to x)), Log(LogLevel.FAILURE, "f", mapOf("k" to 1, "cause" to e)))
        // This compares string forms, so the check rests on Log's toString.
        for (r in listOf(a, b)) assertEquals(expected.toString(), r.logs.toString())
    }

    @Test
    fun objects() {
        logger.obj("x", 3)
        logger.log(1, 2)
        for (r in listOf(a, b)) assertEquals(listOf(listOf<Any>("x", 3), listOf<Any>(1, 2)), r.objects)
    }
}
