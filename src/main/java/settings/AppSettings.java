package settings;

/**
 * The crash reporter's settings, handed to the report-sending continuations once they are
 * loaded; a null value means no settings could be read.
 */
public class AppSettings {
}
