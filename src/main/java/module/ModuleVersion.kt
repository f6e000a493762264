package module

/** One version of the explore modules: the product's config, the explore config, its texts and its image folder. */
class ModuleVersion(
    @JvmField val productId: Int,
    @JvmField val allConfig: String,
    @JvmField val exploreConfig: String?,
    @JvmField val resources: String?,
    @JvmField val imagePath: String
)
