package app.feedback2;

public final class ThemeAttrs {
    public static final int[] attrs = {2130968644, 2130969011, 2130969364, 2130969365, 2130969366, 2130969453, 2130969627};
}
