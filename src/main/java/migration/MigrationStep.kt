package migration

/** One run of the data migrations: each migration, and the cleanups that they leave to run after the update. */
class MigrationStep(
    @JvmField val migrations: List<Any?>,
    @JvmField val cleanups: MutableList<suspend () -> Unit>,
    @JvmField val previous: MigrationStep?
)
