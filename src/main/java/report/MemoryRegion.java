package report;

/** A memory region of a crash report: its name, uuid (may be null), base address and size. */
public final class MemoryRegion {
    public final String name;
    public final String uuid;
    public final long baseAddress;
    public final long size;

    public MemoryRegion(String name, String uuid, long baseAddress, long size) {
        this.name = name;
        this.uuid = uuid;
        this.baseAddress = baseAddress;
        this.size = size;
    }
}
