package components;

/** Gives a component's value, here an executor, from the registry. */
public interface ExecutorSupplier {
    Object get(ComponentRegistry componentRegistry);
}
