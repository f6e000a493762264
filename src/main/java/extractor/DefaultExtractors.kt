package extractor

import java.lang.reflect.Constructor

/** The extractors that come by default, and those that extensions may add. */
class DefaultExtractors private constructor() {
    class ExtensionLoader private constructor() {
        /** Finds the constructor of an extension's extractor, or null when the extension can't be used. */
        fun interface ConstructorSupplier {
            fun createFlacExtractorConstructor(): Constructor<*>?
        }
    }
}
