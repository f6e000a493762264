package migration

/** Stored data that a migration step updates. */
interface DataUpdater {
    suspend fun updateData(step: MigrationStep)
}
