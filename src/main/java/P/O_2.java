package P;

/* The property animator kept per view in I_2's map; the map is read only for its presence. */
public final class O_2 {
}
