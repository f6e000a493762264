package text.token;

public final class FragmentToken extends BaseToken {

    public FragmentToken(final String str) {
        super(str);
    }
}
