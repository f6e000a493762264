package app.log

/**
 * 类似Crash等基础异常处理结构
 */
abstract class BaseExceptionHandler : Thread.UncaughtExceptionHandler
