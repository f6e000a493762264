package P;

import java.lang.reflect.Method;

/* A reflected method that MyRecyclerView reads, and leaves unused, when it takes the paging slop; nothing looks one up, so it stays null. */
public final class K {
    public static Method a;
}
